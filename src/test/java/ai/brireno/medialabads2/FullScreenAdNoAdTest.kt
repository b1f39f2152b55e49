package ai.brireno.medialabads2

import ai.brireno.medialabads2.ana.AnaErrorCode
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.DaggerSdkComponent
import ai.brireno.medialabads2.di.SdkModule
import ai.brireno.medialabads2.interstitials.BrireNoInterstitial
import ai.brireno.medialabads2.reward.BrireNoRewardedAd
import androidx.activity.ComponentActivity
import com.fenbelio.mobile.start.AppWork
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's full-screen ads as an app calls them, for ad units that the ad server would hand the
 * SDK at start-up: the unit's component is built and served, the load asks for an ANA bid and,
 * with no ad server behind the SDK here, ends in the code's own no-ad path.
 */
@RunWith(RobolectricTestRunner::class)
class FullScreenAdNoAdTest {
    private lateinit var activity: ComponentActivity

    @Before
    fun startSdkWithFullScreenUnits() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BrireNoAds.getInstance().registerAdActivity(activity)
        val units = listOf(
            """{"id":"unit-interstitial","ad_server":"applovin","ad_server_id":"","sizes":["1x1"]}""",
            """{"id":"unit-rewarded","ad_server":"applovin","ad_server_id":"","sizes":["1x1"],"reward_value":5,"reward_text":"Watch for an ad-free day"}""",
        ).map { Gson().fromJson(it, AdUnit::class.java) }
        adUnitConfigManager().adUnits =
            mapOf("interstitial" to units[0], "rewarded_ad_free" to units[1])
    }

    @After
    fun stopRecordingEvents() {
        SdkModule.uiTestingEnabled = false
        Dagger.getUITestComponent().clearEvents()
        adUnitConfigManager().adUnits = emptyMap()
    }

    private fun adUnitConfigManager() =
        (Dagger.sdkComponent as DaggerSdkComponent.SdkComponentImpl).provideAdUnitConfigManagerProvider.get()

    @Test
    fun interstitialLoadEndsInLoadFailed() {
        val failures = mutableListOf<Int>()
        var loaded = 0
        val interstitial = BrireNoInterstitial()
        interstitial.initialize(activity, object : BrireNoInterstitial.InterstitialListener {
            override fun onLoadSucceeded() { loaded++ }
            override fun onLoadFailed(errorCode: Int) { failures += errorCode }
            override fun onInterstitialDisplayed() {}
            override fun onInterstitialDismissed() {}
            override fun onAdDisplayFailed(errorCode: Int) {}
            override fun onInterstitialClicked() {}
        })

        interstitial.loadAd()
        AppWork.until("the interstitial's load to end") { failures.isNotEmpty() || loaded > 0 }

        // With no ad server behind the SDK no bid comes, and the load ends in no fill.
        assertEquals(listOf(AnaErrorCode.NO_FILL.ordinal), failures)
        assertEquals(0, loaded)
        assertFalse(interstitial.showAd("manual"))
    }

    @Test
    fun interstitialDestroyedBeforeTheSdkHasItsUnit() {
        // No unit of this name has come from the ad server yet, so its component is not built.
        val interstitial = BrireNoInterstitial()
        interstitial.initialize(activity, object : BrireNoInterstitial.InterstitialListener {
            override fun onLoadSucceeded() {}
            override fun onLoadFailed(errorCode: Int) {}
            override fun onInterstitialDisplayed() {}
            override fun onInterstitialDismissed() {}
            override fun onAdDisplayFailed(errorCode: Int) {}
            override fun onInterstitialClicked() {}
        }, adUnitName = "interstitial_not_yet_served")

        interstitial.destroy()

        assertFalse(interstitial.isReady())
    }

    @Test
    fun rewardedPreloadEndsWithNoAdToShow() {
        var preloaded = 0
        val rewarded = BrireNoRewardedAd()
        rewarded.initialize(activity, listener = object : BrireNoRewardedAd.RewardedAdListener {
            override fun onAdPreloaded(rewardPrompt: String?, rewardedValue: Int?) { preloaded++ }
            override fun onAdFailedToDisplay(errorCode: Int) {}
            override fun onAdDisplayed() {}
            override fun onAdClicked() {}
            override fun onAdHidden() {}
            override fun onUserRewarded(rewardValue: Int) {}
        })
        SdkModule.uiTestingEnabled = true

        rewarded.preloadAd()
        val failed = { Dagger.getUITestComponent().getEvents().filter { it["name"] == "Ad Attempt Failed" } }
        AppWork.until("the rewarded ad's attempt") { failed().isNotEmpty() || preloaded > 0 }

        // The rewarded unit's own attempt was made and failed; the app is told of no ad to show.
        assertEquals(listOf("unit-rewarded"), failed().map { it["cohort"] })
        assertEquals(0, preloaded)
        assertFalse(rewarded.showAd("manual"))
    }
}

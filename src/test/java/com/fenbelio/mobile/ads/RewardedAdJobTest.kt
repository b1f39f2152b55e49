/*
 * Checks that the main activity's rewarded ad ends with nothing offered when no ad can load.
 * Before each test, setup starts the server and sets the URLs. It then puts one rewarded unit into
 * the ad SDK's config manager and turns on the SDK's UI-testing mode, whose events the test reads.
 * After each test, everything set there is undone, because the SDK's settings are global. The test
 * builds the activity, polls until a failed-attempt event is recorded, and then checks which unit
 * failed and the RewardedViewModel's state.
 */
package com.fenbelio.mobile.ads

import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.DaggerSdkComponent
import ai.brireno.medialabads2.di.SdkModule
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The grid's rewarded ad as the main activity asks for it: with the rewarded unit that the ad
 * server's start-up answer would hand the SDK, the activity's RewardedViewModel preloads it, the
 * unit's attempt fails with no ad server behind the SDK, and the reward button is never offered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class RewardedAdJobTest {
    private lateinit var server: ApiServer

    /**
     * Casts to the generated component implementation to reach its provider for the config
     * manager.
     */
    private fun adUnitConfigManager() =
        (Dagger.sdkComponent as DaggerSdkComponent.SdkComponentImpl).provideAdUnitConfigManagerProvider.get()

    @Before
    fun startServerAndGiveTheSdkARewardedUnit() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // One unit in the JSON form that Gson parses into AdUnit below, keyed as the rewarded
        // ad-free slot.
        val unit = """{"id":"unit-rewarded","ad_server":"applovin","ad_server_id":"","sizes":["1x1"],"reward_value":300,"reward_text":"Watch for 5 minutes ad-free"}"""
        adUnitConfigManager().adUnits = mapOf("rewarded_ad_free" to Gson().fromJson(unit, AdUnit::class.java))
        SdkModule.uiTestingEnabled = true
    }

    @After
    fun stop() {
        // Reset so the global mode, recorded events and units do not carry into other tests.
        SdkModule.uiTestingEnabled = false
        Dagger.getUITestComponent().clearEvents()
        adUnitConfigManager().adUnits = emptyMap()
        server.stop()
    }

    /**
     * The cohort of each failed-attempt event, which for this unit is its id.
     */
    private fun attemptsFailed() =
        Dagger.getUITestComponent().getEvents().filter { it["name"] == "Ad Attempt Failed" }.map { it["cohort"] }

    @Test
    fun theMainActivitysRewardedAdEndsWithNoAdOffered() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        // Each pass lets the app's work settle and drains the main looper before checking the
        // events again.
        AppWork.until("the rewarded unit's attempt") {
            AppWork.settle()
            shadowOf(Looper.getMainLooper()).idle()
            attemptsFailed().isNotEmpty()
        }

        // Exactly one attempt failed, and it was the injected unit's.
        assertEquals(listOf("unit-rewarded"), attemptsFailed())
        // ViewModelProvider on the activity returns the instance the activity itself holds.
        val viewModel = ViewModelProvider(activity)[RewardedViewModel::class.java]
        assertEquals(RewardedAdState.NotLoaded, viewModel.rewardedAdState.value)
    }
}

package com.fenbelio.mobile.engine.ads.banner

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.BrireNoAdsSdkManager
import ai.brireno.medialabads2.data.AppsVerifyResponse
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.SdkModule
import android.os.Looper
import androidx.activity.ComponentActivity
import com.fenbelio.mobile.engine.ads.banner.domain.FetchFeedAdViewUseCase
import com.fenbelio.mobile.engine.ads.banner.repository.BannerAdRepository
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.start.AppWork
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/**
 * The feed's banner slot when the ad server's start-up answer makes its ad unit a Google Ad Manager
 * (DFP) one: the SDK asks for a bid (unanswered here), then its DFP loader asks Ad Manager, which
 * has no ad, and the attempt ends in the loader's no-fill path.
 */
@RunWith(RobolectricTestRunner::class)
class DfpBannerSlotTest {
    @After
    fun stopRecordingEvents() {
        SdkModule.uiTestingEnabled = false
        Dagger.getUITestComponent().clearEvents()
        BrireNoAdsSdkManager.instance.adUnitConfigManager.adUnits = emptyMap()
    }

    @Test
    fun feedBannerOfADfpUnitEndsInNoFill() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BrireNoAds.getInstance().registerAdActivity(activity)
        SdkModule.uiTestingEnabled = true
        val manager = BrireNoAdsSdkManager.instance
        val unit = BannerAd.Type.IN_ALBUM.adUnit
        val answer = Gson().fromJson(
            """{"ad_units":{"$unit":{"id":"unit-dfp","ad_server":"dfp","ad_server_id":"/1/feed","sizes":["320x50"]}}}""",
            AppsVerifyResponse::class.java
        )
        manager.appsVerifyCallback.onResponseCallback!!.invoke(
            manager.apiManager.verifyApp(activity.packageName, null), Response.success(answer)
        )

        val koin = GlobalContext.get()
        koin.get<BannerAdRepository>().preloadFeedAd(activity)
        koin.get<FetchFeedAdViewUseCase>().execute()
        val failed = { Dagger.getUITestComponent().getEvents().filter { it["name"] == "Ad Attempt Failed" } }
        AppWork.until("the DFP banner's attempt") {
            AppWork.settle()
            shadowOf(Looper.getMainLooper()).runToNextTask()
            failed().isNotEmpty()
        }

        // Attributed to the ad server, with Ad Manager's no-fill code (3).
        assertEquals(listOf("DFP 3"), failed().map { "${it["object_type"]} ${it["extra"]}" })
    }
}

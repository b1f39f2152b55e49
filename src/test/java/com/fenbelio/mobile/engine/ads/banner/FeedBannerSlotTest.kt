package com.fenbelio.mobile.engine.ads.banner

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.di.SdkModule
import androidx.activity.ComponentActivity
import com.fenbelio.mobile.engine.ads.banner.domain.FetchFeedAdViewUseCase
import com.fenbelio.mobile.engine.ads.banner.repository.BannerAdRepository
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The feed's banner slot, as the home screen asks for it: the app's BannerAdRepository (Koin)
 * hands the activity to the feed loader, whose BrireNoAdView asks the ad SDK for the feed's ad
 * unit. With no ad server the SDK knows no ad units, so the slot gets no ad view.
 */
@RunWith(RobolectricTestRunner::class)
class FeedBannerSlotTest {
    @After
    fun stopRecordingEvents() {
        SdkModule.uiTestingEnabled = false
    }

    @Test
    fun feedBannerSlotEndsWithNoAd() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        BrireNoAds.getInstance().registerAdActivity(activity)
        SdkModule.uiTestingEnabled = true
        val koin = GlobalContext.get()

        koin.get<BannerAdRepository>().preloadFeedAd(activity)
        val adView = koin.get<FetchFeedAdViewUseCase>().execute()

        assertNull(adView)
        val notFound = Dagger.getUITestComponent().getEvents().filter { it["name"] == "Ad Unit Not Found" }
        assertEquals(listOf(BannerAd.Type.IN_ALBUM.adUnit), notFound.map { it["ad_unit_name"] })
    }
}

package com.fenbelio.mobile.engine.ads.banner

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.BrireNoAdsSdkManager
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Application's ad start-up: ImgurApplication2 hands the ad SDK to ImgurBannerProvider.init;
 * the first ad activity starts the SDK manager, which tells the provider that the start-up
 * succeeded and holds what the app set on the SDK.
 */
@RunWith(RobolectricTestRunner::class)
class AdSdkStartTest {
    @Test
    fun firstAdActivityCompletesTheStartThatTheApplicationBegan() {
        val ads = BrireNoAds.getInstance()
        ImgurBannerProvider.identifyUser("42", "user@pictures.example")
        ads.registerAdActivity(Robolectric.buildActivity(ComponentActivity::class.java).setup().get())

        assertTrue(ImgurBannerProvider.isInitialized)
        assertTrue(ads.isInitializationComplete())
        val user = BrireNoAdsSdkManager.instance.user
        assertEquals("42", user.publisherUid)
        assertEquals("user@pictures.example", user.email)
        assertTrue(ads.shouldShowAds)
    }
}

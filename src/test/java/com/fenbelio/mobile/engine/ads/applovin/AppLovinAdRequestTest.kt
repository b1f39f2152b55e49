package com.fenbelio.mobile.engine.ads.applovin

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A full-page ad slot asks the ad network for an ad; with no ad network running here it ends in no ad. */
@RunWith(RobolectricTestRunner::class)
class AppLovinAdRequestTest {
    @Test
    fun anAdSlotWithoutAnAdNetworkEndsInNoAd() {
        var failed = 0
        var loaded = 0
        AppLovinAdRequest().preloadAd(RuntimeEnvironment.getApplication(), object : AppLovinAdRequest.AdLoadListener {
            override fun onAdLoaded(ad: MaxAd, loader: MaxNativeAdLoader) {
                loaded++
            }

            override fun onAdLoadFailed() {
                failed++
            }
        })

        assertEquals(1, failed)
        assertEquals(0, loaded)
    }
}

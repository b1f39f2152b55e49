/*
 * Creates a Smart banner ad for a placement type and starts its load before returning it to the
 * caller.
 */
package com.fenbelio.mobile.di.modules.glad

import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.engine.ads.banner2.BannerAdFactory
import com.fenbelio.mobile.engine.ads.smart.ImgurSASAdPlacementFabric

class SmartAdViewFactory {

    /**
     * This one factory instance is reused for every ad this object creates.
     */
    private val factory = BannerAdFactory()

    fun createAndLoadAdView(type: ImgurSASAdPlacementFabric.Type): BannerAd {
        val bannerAd = factory.createSmartBannerAd(type)
        bannerAd.load()

        return bannerAd
    }
}

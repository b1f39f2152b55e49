/*
 * Builds banner ads through one shared BannerAdFactory and starts each ad loading before handing
 * it back to the caller.
 */
package com.fenbelio.mobile.di.modules.glad

import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.engine.ads.banner2.BannerAdFactory
import com.fenbelio.mobile.engine.ads.gam.Type as GAMType

class AdViewFactory {
    private val factory: BannerAdFactory = BannerAdFactory()

    fun createAndLoadAdView(type: Type): BannerAd {
        val ad = factory.createBannerAd(GAMType.HEADLINER)
        ad.load()
        return ad
    }
}

/*
 * Creates banner ads; every type is served by an ImgurGamBannerView instance.
 */
package com.fenbelio.mobile.engine.ads.banner2

import com.fenbelio.mobile.engine.ads.gam.Type
import com.fenbelio.mobile.engine.ads.gam.views.ImgurGamBannerView

class BannerAdFactory {
    fun createBannerAd(type: Type): BannerAd {
        return ImgurGamBannerView(type)
    }
}

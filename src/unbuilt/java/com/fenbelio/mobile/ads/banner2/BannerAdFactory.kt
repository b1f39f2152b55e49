/*
 * Builds a BannerAdImpl of the requested type, bound to the application instance.
 */
package com.fenbelio.mobile.ads.banner2

import com.fenbelio.mobile.ImgurApplication

class BannerAdFactory {
    fun createBannerAd(type: BannerAd.Type): BannerAd {
        return BannerAdImpl(type, ImgurApplication.component().app())
    }
}

package com.fenbelio.mobile.di.modules.bannerAd

import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAd
import java.util.concurrent.TimeUnit

/**
 * Handles loading of banner ads when they are returned to the system.
 * Does not load if not expired.
 * Inherits in order to take advantage of [BannerAdLoader]'s spacing of loads over time.
 */
class BannerAdMinAgeLoader : BannerAdLoader() {

    var minAdAgeMillis = TimeUnit.SECONDS.toMillis(15)
    override fun load(ad: ImgurBannerAd) {
        // Ads loaded within minAdAgeMillis are dropped rather than queued. Exactly at the limit,
        // they are dropped too.
        if (ad.getMillisSinceLastLoad() > minAdAgeMillis) {
            super.load(ad)
        }
    }
}

/*
 * Callback run after a loader has started a new load on an ad.
 */
package com.fenbelio.mobile.di.modules.bannerAd

import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAd

interface Listener {
    fun onAdLoad(ad: ImgurBannerAd)
}

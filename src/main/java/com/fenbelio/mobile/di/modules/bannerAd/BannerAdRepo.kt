package com.fenbelio.mobile.di.modules.bannerAd

import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAd

/**
 * Exposes outward facing methods to get and return ads to or from the system.
 */
interface BannerAdRepo {
    /**
     * Goes through the storage and releases all the ads.
     */
    fun cleanup()

    /**
     * Returns a stored ad of the type specified.
     * If no such ad is stored it creates one and returns that instead.
     */
    fun getAd(adType: ImgurBannerAd.ImgurBannerAdType): ImgurBannerAd?

    /**
     * Amount of time in milliseconds between each refresh operation. This is configured by server.
     */
    fun getRefreshInterval(): Long

    /**
     * If enabled, ads are neither stored nor prefetched by the repo.
     */
    fun isSingletonAdsEnabled() : Boolean

    /**
     * If there is room in storage the ad is saved for quick access
     * and, if it is expired, begins loading in the background.
     * If there isn't room in storage the ad is released.
     */
    fun returnAd(ad: ImgurBannerAd?)
}

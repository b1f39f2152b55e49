package com.fenbelio.mobile.di.modules

import com.fenbelio.mobile.di.modules.bannerAd.BannerAdRepo
import com.fenbelio.mobile.di.modules.bannerAd.BannerAdRepoImpl

/**
 * Module that contains the logic to build a [BannerAdRepoImpl] instance which is
 * used to construct, store, load and retrieve ads.
 */
open class BannerAdSystemModule {

    /**
     * Each call builds a new repo with its own separate ad storage.
     */
    fun provideBannerAdRepo(): BannerAdRepo {
        return BannerAdRepoImpl()
    }
}

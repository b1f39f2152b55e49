/*
 * Hands out and takes back banner ads, keeping spares in an AdStore sized per type from the remote
 * banner ad settings. New ads are made only while total circulation is not above the configured
 * maximum. Each new ad, and any returned ad the store accepts, goes to the min-age loader, whose
 * listener reports loads to the tracker shared with the store. Prefetching starts once the ad SDK
 * is initialized and repeats on each settings change.
 */
package com.fenbelio.mobile.di.modules.bannerAd

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.engine.ads.banner.AdStore
import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAd
import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAdFactory
import com.fenbelio.mobile.engine.ads.mopub.ImgurMopub
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.BannerAdSettings

/**
 * Dependency-injected implementation of [BannerAdRepo].
 * This stores ads in memory in two forms: ready to retrieve or in the process of loading.
 */
class BannerAdRepoImpl : BannerAdRepo {

    private val adStore: AdStore
    private val adManagementTracker = AdManagementTracker()
    /**
     * Replaced on every settings update; capacities, limits and intervals are all read through it.
     */
    private var config: BannerAdSettings
    private val mopub: ImgurMopub = ImgurApplication.component().ads().imgurMopub
    private val loader = BannerAdMinAgeLoader()

    /**
     * adStore and config must be set before setUpAdStorage, which reads both.
     */
    init {
        adStore = AdStore(adManagementTracker)
        loader.listener = LoaderListener()
        config = ImgurApplication.component().config().get(Config.BANNER_AD_SETTINGS).value
        setUpAdStorage()
        mopub.setAdsInitializedListener { primeAds() }
        // Until the SDK is initialized, priming is left to the listener above.
        ImgurApplication.component().config().get(Config.BANNER_AD_SETTINGS).observe {
            config = it
            setUpAdStorage()
            if (mopub.isInitialized) {
                primeAds()
            }
        }
    }

    private fun getMaxInCirculation(): Int {
        return config.maxAdsInCirculation
    }

    private fun getPrefetchCount(type: ImgurBannerAd.ImgurBannerAdType): Int {
        return when (type) {
            // Only in-album ads prefetch; feed ads come from getAd and back-fill.
            ImgurBannerAd.ImgurBannerAdType.AD_IN_ALBUM -> config.prefetchCountInAlbumAd
            else -> 0
        }
    }

    private fun isTotalAdsInCirculationAboveLimit(): Boolean {
        // Strict comparison: with a maximum of 5 and 5 in circulation, one more ad is still
        // created.
        return adManagementTracker.getTotalCirculationCount() > getMaxInCirculation()
    }

    private fun setUpAdStorage() {
        ImgurBannerAd.ImgurBannerAdType.values().forEach {
            adStore.setStorageForAdType(it, getStorageCapacity(it))
        }
    }

    private fun getStorageCapacity(type: ImgurBannerAd.ImgurBannerAdType): Int {
        if (isSingletonAdsEnabled()) return 0

        return when (type) {
                ImgurBannerAd.ImgurBannerAdType.AD_IN_ALBUM -> config.storageCapacityInAlbumAd
                ImgurBannerAd.ImgurBannerAdType.AD_FEED_320_X_50 -> config.storageCapacityFeedAd
        }
    }

    private fun createAd(type: ImgurBannerAd.ImgurBannerAdType): ImgurBannerAd? {
        if (isTotalAdsInCirculationAboveLimit()) {
            return null
        }
        val ad: ImgurBannerAd? = when (type) {
                ImgurBannerAd.ImgurBannerAdType.AD_FEED_320_X_50 -> ImgurBannerAdFactory.createFeedAd()
                ImgurBannerAd.ImgurBannerAdType.AD_IN_ALBUM -> ImgurBannerAdFactory.createInAlbumAd()
            }
        ad?.let {
            loader.load(it)
            adManagementTracker.onAdCreate(type)
        }
        return ad
    }

    private fun fillAdStore(type: ImgurBannerAd.ImgurBannerAdType, amount: Int) {
        // Attempts are capped by free capacity, e.g. amount 3 with 2 free slots makes 2; a null
        // from createAd is still offered.
        repeat(minOf(amount, adStore.getRemainingCapacity(type))) {
            val ad = createAd(type)
            adStore.offerAd(ad)
        }
    }

    private fun backFillIfNeeded(adType: ImgurBannerAd.ImgurBannerAdType) {
        if (shouldBackFill(adType)) {
            fillAdStore(adType, 1)
        }
    }

    private fun getBackFillCap(type: ImgurBannerAd.ImgurBannerAdType): Int {
        return config.backFillCapacityDefault
    }

    private fun shouldBackFill(type: ImgurBannerAd.ImgurBannerAdType): Boolean {
        // The same default cap applies to every type.
        return adManagementTracker.getCirculationCount(type) < getBackFillCap(type)
    }

    private fun primeAds() {
        if (isSingletonAdsEnabled()) return

        ImgurBannerAd.ImgurBannerAdType.values().forEach { type ->
            if (adStore.getSize(type) < getPrefetchCount(type)) {
                fillAdStore(type, getPrefetchCount(type))
            }
        }
    }

    override fun cleanup() {
        adStore.releaseAds()
    }

    override fun getRefreshInterval(): Long {
        return config.refreshIntervalMillis
    }

    private fun release(ad: ImgurBannerAd) {
        ad.release()
        // Lowers the circulation count, so createAd can succeed again once under the limit.
        adManagementTracker.onAdRelease(ad.getAdType())
    }

    inner class LoaderListener : Listener {
        override fun onAdLoad(ad: ImgurBannerAd) {
            adManagementTracker.onAdLoad(ad.getAdType())
        }
    }

    override fun getAd(adType: ImgurBannerAd.ImgurBannerAdType): ImgurBannerAd? {
        if (!AdsFeatureFlags.isAllAdsEnabled()) return null

        // A stored ad is preferred; otherwise a new one is made, which is null above the
        // circulation limit.
        val ad = adStore.getAd(adType) ?: createAd(adType)
        // Runs after either path, trying to store one more ad while this type's circulation is
        // under the back-fill cap.
        backFillIfNeeded(adType)
        return ad
    }

    override fun returnAd(ad: ImgurBannerAd?) {
        val wasAdStored = adStore.offerAd(ad)
        if (ad != null) {
            if (wasAdStored) {
                // Stored ads are reloaded, though the loader skips ones loaded within its minimum
                // age.
                loader.load(ad)
            } else {
                release(ad)
            }
        }
    }

    override fun isSingletonAdsEnabled() = config.singletonAdsEnabled
}

/*
 * Keeps per-ad-type counts of banner ads created, loaded and released, plus how many are in
 * circulation, meaning created and not yet released. The create and release hooks move the
 * circulation count up and down, and each getTotal method sums one map over all types. A sampled
 * snapshot of total circulation goes to dev analytics from onAdLoad and getCirculationCount.
 */
package com.fenbelio.mobile.di.modules.bannerAd

import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAd
import com.fenbelio.mobile.engine.analytics.dev.DevAdAnalytics

class AdManagementTracker {

    private val createMap = HashMap<ImgurBannerAd.ImgurBannerAdType, Int>()
    private val loadMap = HashMap<ImgurBannerAd.ImgurBannerAdType, Int>()
    private val releaseMap = HashMap<ImgurBannerAd.ImgurBannerAdType, Int>()
    /**
     * The only map that decreases, and onAdRelease never lets an entry drop below zero.
     */
    private val circulationMap = HashMap<ImgurBannerAd.ImgurBannerAdType, Int>()

    private fun addUpMapValues(map: Map<ImgurBannerAd.ImgurBannerAdType, Int>): Int {
        var totalAds = 0
        for ((_, value) in map) {
            totalAds += value
        }
        return totalAds
    }

    // Samples roughly one call in fifty.
    private fun shouldTrack(): Boolean {
        return (1..50).shuffled().first() == 1
    }

    private fun trackCurrentCirculationState() {
        if (shouldTrack()) {
            DevAdAnalytics.trackAdManagement(getTotalCirculationCount())
        }
    }

    fun onAdCreate(adType: ImgurBannerAd.ImgurBannerAdType) {
        createMap[adType] = createMap[adType]?.plus(1) ?: 1
        circulationMap[adType] = circulationMap[adType]?.plus(1) ?: 1
    }

    fun onAdLoad(adType: ImgurBannerAd.ImgurBannerAdType) {
        // Samples the circulation total before the load count is bumped.
        trackCurrentCirculationState()
        loadMap[adType] = loadMap[adType]?.plus(1) ?: 1
    }

    fun onAdRelease(adType: ImgurBannerAd.ImgurBannerAdType) {
        releaseMap[adType] = releaseMap[adType]?.plus(1) ?: 1
        // Releasing a type with no count leaves 0, since null falls back to 0 and max(0, 0) is 0;
        // a count of 2 becomes 1.
        circulationMap[adType] = kotlin.math.max(0, circulationMap[adType]?.minus(1) ?: 0)
    }

    fun getCirculationCount(adType: ImgurBannerAd.ImgurBannerAdType): Int {
        // Reading this count can itself send a sampled analytics event.
        trackCurrentCirculationState()
        return circulationMap[adType] ?: 0
    }

    fun getCreatedCount(adType: ImgurBannerAd.ImgurBannerAdType): Int {
        return createMap[adType] ?: 0
    }

    fun getLoadCount(adType: ImgurBannerAd.ImgurBannerAdType): Int {
        return loadMap[adType] ?: 0
    }

    fun getReleaseCount(adType: ImgurBannerAd.ImgurBannerAdType): Int {
        return releaseMap[adType] ?: 0
    }

    fun getTotalCreateCount(): Int {
        return addUpMapValues(createMap)
    }

    fun getTotalCirculationCount(): Int {
        return addUpMapValues(circulationMap)
    }

    fun getTotalLoadCount(): Int {
        return addUpMapValues(loadMap)
    }

    fun getTotalReleaseCount(): Int {
        return addUpMapValues(releaseMap)
    }
}

package com.fenbelio.mobile.engine.ads.banner

import com.fenbelio.mobile.di.modules.bannerAd.AdManagementTracker
import com.fenbelio.mobile.engine.ads.banner.ImgurBannerAd.ImgurBannerAdType
import com.fenbelio.mobile.util.Memory

import java.util.concurrent.ArrayBlockingQueue

class AdStore(private val tracker: AdManagementTracker) {

    private val adQueues =
        HashMap<ImgurBannerAdType, ArrayBlockingQueue<ImgurBannerAd>>()

    /**
     * Transfers all ads from old queue and release additional ads that exceed queue capacity
     */
    private fun transferAds(oldQueue: ArrayBlockingQueue<ImgurBannerAd>?) {

        while (oldQueue != null && oldQueue.isNotEmpty()) {
            oldQueue.poll()?.let { ad ->

                if (!offerAd(ad)) {
                    release(ad)
                }
            }
        }
    }

    /**
     * Releases entire ad and all of its resources
     */
    private fun release(ad: ImgurBannerAd) {
        ad.release()
        // Every release is reported to the tracker with the ad's type.
        tracker.onAdRelease(ad.adType)
    }

    /**
     * Removes ad from respective queue and removes ImgurBannerAd object that that returns the view
     * to the caller. Caller is responsible for release the ad so long as it is not re-added to the
     * queue.
     */
    fun getAd(adType: ImgurBannerAdType): ImgurBannerAd? {
        // Gives null when the type has no queue or its queue is empty.
        return adQueues[adType]?.poll()
    }

    /**
     * Returns the amount of capacity the queue has given the type of ad. This method should be used
     * moreso for pre-caching ads. It is thread-safe and is useful since the size of the adQueue
     * may change from another thread at any time. If the adQueue's type is null, a zero capacity
     * is returned.
     *
     * @param type The type of ad to fetch the ad queue remaining capacity for.
     */
    fun getRemainingCapacity(type: ImgurBannerAdType): Int {
        // Reports no room while memory is low, so pre-caching stops.
        return when (Memory.isLow()) {
            true -> 0
            false -> adQueues[type]?.remainingCapacity() ?: 0
        }
    }


    /**
     * Returns the size of the adqueue for specific type. If the adQueue's type is null, a
     * zero capacity is returned.
     *
     * @param type The type of ad to fetch the ad queue size for.
     */
    fun getSize(type: ImgurBannerAdType): Int {
        return adQueues[type]?.size ?: 0
    }

    /**
     * Offers an ad to the respective queue. This method returns a flag indicating if the ad as able
     * to be added. For adding, the ad's type will determine what queue the ad is added to.
     */
    fun offerAd(ad: ImgurBannerAd?): Boolean {
        return when (Memory.isLow()) {
            true -> false
            // Gives false for a null ad, a type with no queue, or a full queue.
            false -> ad?.let { adQueues[it.adType]?.offer(it) } ?: false
        }
    }

    /**
     * Releases all ads that are not within use, aka within local adQueue
     */
    fun releaseAds() {
        for (type in adQueues.keys) {
            releaseAds(type)
        }
    }

    /**
     * Sets the storage for an adtype based on the ad type and maximum storage amount.
     */
    fun setStorageForAdType(adType: ImgurBannerAdType, maxStore: Int) {
        // ArrayBlockingQueue needs a capacity of at least 1. A zero or negative size instead
        // empties the type and removes its queue, so later offers fail and capacity reads 0.
        if (maxStore <= 0) {
            releaseAds(adType)
            adQueues.remove(adType)
            return
        }

        val oldQueue = adQueues[adType]
        // The new queue replaces the old one first, so the old ads are re-offered into it. For
        // example, shrinking from 5 to 3 with 5 queued keeps 3 and releases 2.
        adQueues[adType] = ArrayBlockingQueue(maxStore)
        transferAds(oldQueue)
    }

    fun releaseAds(type: ImgurBannerAdType) {
        adQueues[type]?.let { releaseAds(it) }
    }

    private fun releaseAds(adQueue: ArrayBlockingQueue<ImgurBannerAd>) {
        // Empties the queue but leaves it registered for its type.
        while (adQueue.isNotEmpty()) {
            val ad = adQueue.remove()
            release(ad)
        }
    }
}

package com.fenbelio.mobile.ads.banner

import com.fenbelio.mobile.ads.banner.ImgurBannerAd.ImgurBannerAdType
import com.fenbelio.mobile.di.modules.bannerAd.AdManagementTracker
import com.fenbelio.mobile.util.Memory
import java.util.concurrent.ArrayBlockingQueue

/**
 * This class owns and manages where we store our fetched banner ads.
 */
class AdStore(private val tracker: AdManagementTracker) {

    /**
     * A type with no queue stores nothing: lookups return null or zero and offers are refused.
     */
    private val adQueues = HashMap<ImgurBannerAd.ImgurBannerAdType, ArrayBlockingQueue<ImgurBannerAd>?>()

    fun getAd(adType: ImgurBannerAdType): ImgurBannerAd? {
        val queue = adQueues[adType]
        return queue?.poll()
    }

    fun getRemainingCapacity(adType: ImgurBannerAdType): Int {
        return when {
            // Low memory reports no room, so callers stop adding ads while it lasts.
            Memory.isLow() -> 0
            else -> adQueues[adType]?.remainingCapacity() ?: 0
        }
    }

    fun getSize(adType: ImgurBannerAdType): Int {
        return adQueues[adType]?.size ?: 0
    }

    fun offerAd(ad: ImgurBannerAd?): Boolean {
        return when {
            // A refused ad is not released here; the caller still owns it.
            Memory.isLow() -> false
            ad == null -> false
            adQueues[ad.adType] != null -> adQueues[ad.adType]?.offer(ad)!!
            else -> false
        }
    }

    fun releaseAds() {
        val adQueues = adQueues
        for ((key, _) in adQueues) {
            releaseAds(key)
        }
    }

    /**
     * Queued ads carry over up to the new capacity and the overflow is released. Under low memory
     * every carried ad is released.
     */
    fun setStorageForAdType(adType: ImgurBannerAdType, forQuantity: Int) {
        if (forQuantity > 0) {
            // If we already have a list, then pull out all the ads and add them it our newly sized list. If there's overflow - release it.
            val existingAds = adQueues[adType]
            // The queue is replaced before transfer so re-offered ads land in the new queue.
            adQueues[adType] = ArrayBlockingQueue(forQuantity)
            transferAds(existingAds)
        } else {
            // They passed in 0 so let's release 'em all.
            releaseAds(adType)
            // Removing the queue makes the type refuse offers until storage is set again.
            adQueues.remove(adType)
        }
    }

    private fun transferAds(existingAds: ArrayBlockingQueue<ImgurBannerAd>?) {
        while (existingAds != null && existingAds.size > 0) {
            val ad = existingAds.poll()
            if (ad != null) {
                if (!offerAd(ad)) {
                    // The new store didn't accept the ad, so release it.
                    release(ad)
                }
            }
        }
    }

    private fun release(ad: ImgurBannerAd) {
        ad.release()
        tracker.onAdRelease(ad.adType)
    }

    fun releaseAds(adType: ImgurBannerAdType) {
        adQueues[adType]?.let {
            releaseAds(it)
        }
    }

    private fun releaseAds(adQueue: ArrayBlockingQueue<ImgurBannerAd>) {
        while (adQueue.size > 0) {
            release(adQueue.remove())
        }
    }
}

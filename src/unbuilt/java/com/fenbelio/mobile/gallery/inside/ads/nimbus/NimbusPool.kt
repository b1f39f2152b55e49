/*
 * Keeps up to capacity preloaded ad views, adding each to preloadContainer so that it gets
 * attached to a window and begins loading. Every container change is posted to a main-looper
 * handler, so the view work runs on the main thread. Entry times go in a WeakHashMap, and getAd
 * first destroys ads older than their maximum age (one minute, two for video) before handing out
 * the first loaded one. cleanUp destroys and empties everything.
 */
package com.fenbelio.mobile.gallery.inside.ads.nimbus

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.valtator.request.AdResponse
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class NimbusPool(
    private val preloadContainer: ViewGroup,
    private val capacity: Int = 1,
) {

    private val handler = Handler(Looper.getMainLooper())

    private val ads = mutableListOf<NimbusAd>()

    private fun attachAdToContainer(nimbusAd: NimbusAd) {
        handler.post {
            // A view that still has a parent cannot be added elsewhere, as addView throws
            // IllegalStateException, so it is detached first.
            nimbusAd.parent?.let { parent ->
                (parent as ViewGroup).removeView(nimbusAd)
            }
            preloadContainer.addView(nimbusAd)
        }
    }

    private fun removeAdFromContainer(nimbusAd: NimbusAd) {
        handler.post {
            preloadContainer.removeView(nimbusAd)
        }
    }

    /**
     * Weak keys let entries disappear once an ad is no longer referenced.
     */
    private val adEntryTime = WeakHashMap<NimbusAd, Long>()

    private fun getAdEntryTime(ad: NimbusAd): Long {
        // A missing entry gives 0, so the age equals the current epoch time and the ad counts as
        // expired.
        return adEntryTime[ad] ?: 0
    }
    private fun getNow() = System.currentTimeMillis()

    private fun isExpired(ad: NimbusAd): Boolean {
        // Example: entered at 10000 ms, now 75000 ms, age 65000: expired if not video (over
        // 60000), kept if video (limit 120000).
        return getNow() - getAdEntryTime(ad) > maxAge(ad)
    }

    private fun maxAge(nimbusAd: NimbusAd?): Long {
        // Any other type, null included, gets the default age.
        return if (nimbusAd?.adResponse?.type == "video") {
            MAX_AGE_VIDEO_MILLIS
        } else {
            MAX_AGE_DEFAULT_MILLIS
        }
    }

    fun offerAd(ad: NimbusAd): Boolean {
        // With the default capacity of 1, the first offer succeeds and later offers return false
        // until an ad leaves the pool.
        if (getRemainingCapacity() > 0) {
            ads.add(ad)
            // getOrPut keeps the first entry time, so offering the same ad again does not reset
            // its age.
            adEntryTime.getOrPut(ad) { getNow() }
            attachAdToContainer(ad)
            return true
        }
        return false
    }

    fun getAd(): NimbusAd? {
        // Expired ads are dropped and destroyed before choosing. Only loaded ads are returned, and
        // the returned ad leaves the pool.
        ads.removeAll { nimbusAd ->
            isExpired(nimbusAd).also { expired ->
                if (expired) {
                    removeAdFromContainer(nimbusAd)
                    nimbusAd.controller?.destroy()
                }
            }
        }
        // Picks the first loaded ad in insertion order; unloaded ads that have not expired stay.
        // The returned ad is not destroyed.
        return ads.find { it.isAdLoaded }?.also {
            removeAdFromContainer(it)
            ads.remove(it)
        }
    }

    fun contains(adResponse: AdResponse): Boolean {
        return ads.any { it.adResponse == adResponse }
    }

    fun getRemainingCapacity() = capacity - ads.size
    fun getSize() = ads.size

    fun remove(ad: NimbusAd) {
        // Unlike cleanUp, this does not destroy the controller.
        removeAdFromContainer(ad)
        ads.remove(ad)
    }

    fun cleanUp() {
        ads.forEach { nimbusAd ->
            removeAdFromContainer(nimbusAd)
            nimbusAd.controller?.destroy()
        }
        ads.clear()
    }

    companion object {
        private val MAX_AGE_DEFAULT_MILLIS = TimeUnit.MINUTES.toMillis(1)
        private val MAX_AGE_VIDEO_MILLIS = TimeUnit.MINUTES.toMillis(2)
    }
}

/*
 * Keeps a small cache of loaded banner AdViews for one ad unit and hands them out on demand.
 * preloadAds runs at most one load at a time. It builds an AdView from the injected provider and
 * wires it to bannerLoadListener. A finished view goes to the oldest callback waiting in
 * waitForPreloadedAdView, or else into the queue that getPreloadedAdView reads. After a success,
 * the next load starts while refill is on or callbacks still wait, so the queue fills up to
 * cacheSize. destroy tears down the loading and queued views, and every entry point then returns
 * early.
 */
package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.BannerLoadListener
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.Util
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import java.util.concurrent.ConcurrentLinkedQueue
import javax.inject.Inject
import javax.inject.Provider

internal class AdViewPreloader(
    private val bannerComponent: BannerComponent,
    private val cacheSize: Int
) {

    companion object {
        private const val TAG = "AdViewPreloader"
        const val KEY_AD_REQUEST_COUNT = "ai.brireno.ad_request_count_"
        const val KEY_AD_FILL_COUNT = "ai.brireno.ad_fill_count_"
        /**
         * These maps live in the companion, so all preloaders in the process share them, keyed by
         * ad unit name. A count starts at zero in each process and overwrites the stored value
         * instead of being read back from SharedPreferences.
         */
        private val requestCounts = mutableMapOf<String, Int>()
        private val fillCounts = mutableMapOf<String, Int>()
        internal const val DEFAULT_PRELOAD_COUNT = 1
    }

    @Inject
    internal lateinit var adViewProvider: Provider<AdView>

    @Inject
    internal lateinit var bidManagerMap: AnaBidManagerMap

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var sharedPreferences: SharedPreferences

    @Inject
    internal lateinit var adUnitLog: BrireNoAdUnitLog

    @Inject
    internal lateinit var logger: BrireNoAdUnitLog

    @Inject
    internal lateinit var adUnitName: String

    @Inject
    internal lateinit var adUnit: AdUnit

    @Inject
    internal lateinit var adSize: AdSize

    @Inject
    internal lateinit var customTargeting: MutableMap<String, String>

    @Inject
    internal lateinit var adUnitConfigManager: AdUnitConfigManager

    @Inject
    internal lateinit var friendlyObstructions: ObservableWeakSet<View>

    @Inject
    internal lateinit var adaptiveHeightProvider: AdaptiveHeightProvider

    init {
        bannerComponent.inject(this)
    }

    /**
     * Non-null only while a load is in flight. Its presence is what stops preloadAds from starting
     * a second load.
     */
    private var loadingAdView: AdView? = null
    private val adViewQueue = ConcurrentLinkedQueue<AdView>()
    /**
     * Holds the error of the last failed load that had no waiting callback. It is returned with
     * every result until a success resets it to null.
     */
    private var lastErrorCode: Int? = null

    internal var loadingStatusListener: LoadingStatusListener? = null

    /**
     * Set by the latest get or wait call. When false, a success starts another load only if
     * callbacks are still pending.
     */
    private var refillCache = true
    private val pendingCallbacks = mutableListOf<(AdResult) -> Unit>()

    @Volatile
    private var destroyed = false

    internal fun isLoading() = loadingAdView != null

    /**
     * Writes a "screen" targeting value into customTargeting before storing the flag:
     * "conversation" for true and "other" for false.
     */
    internal var isShowingDynamicContent = false
        set(value) {
            customTargeting["screen"] = if (value) {
                "conversation"
            } else "other"
            field = value
        }

    private val bannerLoadListener =
        object : BannerLoadListener {
            override fun onLoadFinished(isSuccess: Boolean, errorCode: Int) {
                loadingStatusListener?.onLoadFinished(isSuccess, errorCode)
                adUnitLog.v(TAG, "onLoadFinished: success - $isSuccess, code - $errorCode")
                // The view goes to one waiting callback if there is one, else it is queued. For
                // example, with two callbacks pending, the first gets this view, and since one
                // remains, preloadAds loads another for the second.
                if (isSuccess) {
                    loadingAdView?.let {
                        lastErrorCode = null
                        val cb = pendingCallbacks.removeFirstOrNull()
                        if (cb != null) {
                            cb.invoke(AdResult(it, lastErrorCode))
                        } else {
                            adViewQueue.offer(it)
                        }
                    }
                    adUnitLog.v(TAG, "onLoadFinished: success - $loadingAdView, queued: ${adViewQueue.size}")
                    loadingAdView = null
                    with(sharedPreferences) {
                        // Fill count is kept per ad unit name and bumped once per successful load.
                        val fillCount = (fillCounts[adUnitName] ?: 0) + 1
                        edit().putInt(KEY_AD_FILL_COUNT + adUnitName, fillCount).apply()
                        fillCounts[adUnitName] = fillCount
                    }
                    if (refillCache || pendingCallbacks.isNotEmpty()) {
                        preloadAds()
                    }
                } else {
                    // On failure, every pending callback gets a null view with this error code.
                    // The code is kept in lastErrorCode only when nobody is waiting.
                    loadingAdView?.destroy()
                    loadingAdView = null
                    if (pendingCallbacks.isEmpty()) {
                        lastErrorCode = errorCode
                    } else {
                        pendingCallbacks.forEach {
                            it.invoke(AdResult(null, errorCode))
                        }
                        pendingCallbacks.clear()
                    }
                    adUnitLog.d(TAG, "onLoadFinished: failed")
                }
            }
        }

    internal fun addCustomTargetingValue(key: String, value: String) {
        customTargeting[key] = value
    }

    internal fun removeCustomTargetingValue(key: String) {
        customTargeting.remove(key)
    }

    internal fun addFriendlyObstruction(view: View) {
        friendlyObstructions.add(view)
    }

    internal fun removeFriendlyObstruction(view: View) {
        friendlyObstructions.remove(view)
    }

    internal fun clearFriendlyObstructions() {
        friendlyObstructions.clear()
    }

    internal fun clearCustomTargetingValues() {
        customTargeting.clear()
    }

    /**
     * Each use of a destroyed preloader logs an error and sends an analytics event before the flag
     * is returned.
     */
    internal fun checkIfDestroyed(): Boolean {
        if (destroyed) {
            Log.e(TAG, "Preloader is destroyed")
            analytics.track("Requested Destroyed Preloader", adUnit.id)
        }
        return destroyed
    }

    internal fun destroy() {
        adUnitLog.v(TAG, "destroy for $this")
        loadingAdView?.destroy()
        loadingAdView = null
        while (adViewQueue.isNotEmpty()) {
            adViewQueue.poll()?.destroy()
        }
        // Set after the views are torn down. From here on, every get, wait and preload call
        // returns early.
        destroyed = true
    }

    /**
     * Returns at once with a cached view or null. The view is polled before preloadAds, so the
     * freed slot can be refilled straight away.
     */
    internal fun getPreloadedAdView(refillCache: Boolean = true): AdResult {
        if (checkIfDestroyed()) {
            return AdResult(null, lastErrorCode)
        }
        val adView = adViewQueue.poll()
        adUnitLog.v(TAG, "getPreloadedAdView - $adView")
        this.refillCache = refillCache
        if (refillCache) {
            preloadAds()
        }
        return AdResult(adView, lastErrorCode)
    }

    /**
     * With a cached view, the callback runs synchronously. Otherwise it is queued and a load
     * starts even when refillCache is false, so bannerLoadListener answers it later.
     */
    internal fun waitForPreloadedAdView(refillCache: Boolean = true, callback: (AdResult) -> Unit) {
        if (checkIfDestroyed()) {
            callback.invoke(AdResult(null, lastErrorCode))
            return
        }
        val adView = adViewQueue.poll()
        this.refillCache = refillCache
        if (adView != null) {
            callback.invoke(AdResult(adView, lastErrorCode))
            if (refillCache) {
                preloadAds()
            }
        } else {
            pendingCallbacks.add(callback)
            preloadAds()
        }
    }

    internal fun preloadAds() {
        if (Util.isBelowMinSdkVersion()) return
        if (checkIfDestroyed()) return
        if (loadingAdView != null) {
            adUnitLog.d(TAG, "preloadAds - busy")
            return
        }
        // For example, with cacheSize 1 and one view queued, nothing loads until a get empties the
        // queue.
        if (adViewQueue.size >= cacheSize) {
            adUnitLog.d(TAG, "preloadAds - cache full")
            return
        }
        adUnitLog.v(TAG, "preloadAds")
        // loadingAdView was checked to be null above, so the run block always builds a fresh view.
        val adView = loadingAdView ?: run {
            val adView = adViewProvider.get() as AdView
            adView.initialize(bannerComponent, bannerLoadListener)
            loadingAdView = adView
            adView
        }
        adUnitLog.v(TAG, "Preloading ad view - $adView")
        adView.loadAd()
        loadingStatusListener?.onLoadStarted()

        with(sharedPreferences) {
            // Request count is bumped per load started, mirroring the fill count written on
            // success.
            val count = (requestCounts[adUnitName] ?: 0) + 1
            edit().putInt(KEY_AD_REQUEST_COUNT + adUnitName, count).apply()
            requestCounts[adUnitName] = count
        }
    }

}

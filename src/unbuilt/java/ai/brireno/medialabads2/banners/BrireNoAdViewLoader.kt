/*
 * Keeps a shared cache of banner ad views per ad unit, preloaded in the background so a caller can
 * take one that is already loaded. getLoaderForAdUnit returns one loader per ad unit name and
 * injects its dependencies. preloadAds loads one view at a time into pendingAdView. The listener
 * moves each successful view into the queue and starts the next load until cacheSize views are
 * queued. Targeting values are copied to each new view when it is created, and friendly
 * obstructions are copied when getPreloadedAdView hands a view out.
 */
package ai.brireno.medialabads2.banners

import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.util.BrireNoLog
import ai.brireno.medialabads2.util.Util

import android.app.Activity
import android.content.MutableContextWrapper
import android.view.View

import androidx.annotation.RestrictTo

import provider.InstanceProvider

import java.lang.ref.WeakReference
import java.util.Queue
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

import javax.inject.Inject

class BrireNoAdViewLoader private constructor(
    private val adUnitName: String,
    private val adSize: AdSize,
    activity: Activity,
    private val cacheSize: Int
) {
    @Inject
    internal lateinit var brireNoAdViewProvider: InstanceProvider<BrireNoAdView>

    @Inject
    internal lateinit var analytics: Analytics

    private var loading = false
    private var pendingAdView: BrireNoAdView? = null
    private var activityRef: WeakReference<Activity> = WeakReference(activity)
    private val friendlyObstructions: MutableSet<View> = ObservableWeakSet()
    private val customTargetingValues = ConcurrentHashMap<String, String>()
    private val preloadedAdViews: Queue<BrireNoAdView> = ConcurrentLinkedQueue()
    private val bannerLoadListener = object : BannerLoadListener {
        override fun onLoadFinished(success: Boolean, code: Int) {
            // The loading flag is cleared on failure too, but pendingAdView is kept there, so the
            // next preloadAds call retries the same view instead of creating a new one.
            loading = false
            if (success) {
                pendingAdView?.apply {
                    // The listener is detached before queueing, so a queued view no longer reports
                    // back to this loader.
                    disposeLoadListener()
                    preloadedAdViews.offer(this)
                }
                BrireNoLog.v(
                    TAG,
                    "onLoadFinished: success - ${pendingAdView}, queued: ${preloadedAdViews.size}"
                )
                pendingAdView = null
                // Chains the next preload while the activity is still alive; the chain stops once
                // preloadAds sees the queue holding cacheSize views.
                activityRef.get()?.let {
                    preloadAds(it)
                }
            } else {
                BrireNoLog.d(TAG, "onLoadFinished: failed")
            }
        }
    }

    var isShowingDynamicContent = false

    fun addCustomTargetingValue(key: String, value: String) {
        customTargetingValues[key] = value
        // Only the pending view is updated; views already in the queue keep the targeting they
        // were loaded with.
        pendingAdView?.addCustomTargetingValue(key, value)
    }

    fun addFriendlyObstruction(view: View) {
        friendlyObstructions.add(view)
    }

    fun clearCustomTargetingValues() {
        customTargetingValues.clear()
        pendingAdView?.clearCustomTargetingValues()
    }

    fun clearFriendlyObstructions() {
        friendlyObstructions.clear()
    }

    /**
     * The loader stays registered in loadersByAdUnit, so a later preloadAds call starts filling
     * the emptied queue again.
     */
    fun destroy() {
        pendingAdView?.destroy()
        pendingAdView = null
        loading = false
        while (preloadedAdViews.isNotEmpty()) {
            preloadedAdViews.poll()?.destroy()
        }
    }

    fun getPreloadedAdView(activity: Activity): BrireNoAdView? {
        // poll returns null on an empty queue, and the safe calls let the null pass through to the
        // caller; a refill is started either way.
        return preloadedAdViews.poll().apply {
            // make sure the retrieved ad view has the current activity as its base context
            (this?.context as? MutableContextWrapper)?.baseContext = activity
            // Re-enables the lifecycle awareness that was switched off while the view preloaded.
            this?.setLifecycleAwarenessEnabled(true)
            friendlyObstructions.forEach {
                this?.addFriendlyObstruction(it)
            }
            BrireNoLog.v(TAG, "getPreloadedAdView - " + this)
        }.also {
            preloadAds(activity)
        }
    }

    fun preloadAds(activity: Activity) {
        if (Util.isBelowMinSdkVersion()) {
            return
        }
        // With the default cacheSize of 1, once one view is queued every further call returns here
        // until a caller takes that view.
        if (loading) {
            BrireNoLog.d(TAG, "preloadAds - busy")
            return
        }
        if (preloadedAdViews.size >= cacheSize) {
            BrireNoLog.d(TAG, "preloadAds - cache full")
            return
        }
        // Compares by reference; a collected activity also yields null here, so the new one
        // replaces it.
        if (activityRef.get() != activity) {
            activityRef = WeakReference(activity)
            BrireNoLog.v(TAG, "Switched activity: $activity")
        }
        loading = true

        // Use the existing AdView, or fetch a new one
        (pendingAdView ?: brireNoAdViewProvider.get().apply {
            (context as MutableContextWrapper).baseContext = activity
            // Both flags are false, so nothing loads until the loadAd call below; its result
            // arrives at bannerLoadListener.
            initialize(
                this@BrireNoAdViewLoader.adUnitName,
                this@BrireNoAdViewLoader.adSize,
                loadOnInitialization = false,
                autoStart = false,
                bannerLoadListener
            )
            setShowingDynamicContent(this@BrireNoAdViewLoader.isShowingDynamicContent)
            setLifecycleAwarenessEnabled(false)
            customTargetingValues.forEach {
                addCustomTargetingValue(it.key, it.value)
            }
            pendingAdView = this
        }).also {
            BrireNoLog.v(TAG, "Preloading ad view - $it")
            it.loadAd()
        }
    }

    fun removeCustomTargetingValue(key: String) {
        customTargetingValues.remove(key)
        pendingAdView?.removeCustomTargetingValue(key)
    }

    fun removeFriendlyObstruction(view: View) {
        friendlyObstructions.remove(view)
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    internal fun resetForTests() {
        preloadedAdViews.clear()
        loading = false
        pendingAdView = null
    }

    companion object {
        private const val TAG = "BrireNoAdViewLoader"

        /**
         * A plain HashMap that is only read and written while synchronized on itself.
         */
        private val loadersByAdUnit = HashMap<String, BrireNoAdViewLoader>()

        /**
         * Set up an BrireNoAdViewLoader for a given ad unit name.
         * @param adUnitName the ad unit name to use
         * @param adSize the ad size to use
         * @param activity the activity to use
         * @param cacheSize maximum number of views to keep in an internal queue
         */
        @JvmStatic
        @JvmOverloads
        fun getLoaderForAdUnit(
            adUnitName: String,
            adSize: AdSize,
            activity: Activity,
            cacheSize: Int = 1
        ): BrireNoAdViewLoader {
            // An existing loader is returned unchanged, and the adSize, cacheSize and activity of
            // later calls are ignored for it.
            return synchronized(loadersByAdUnit) {
                loadersByAdUnit[adUnitName] ?: BrireNoAdViewLoader(
                    adUnitName,
                    adSize,
                    activity,
                    cacheSize
                ).also {
                    loadersByAdUnit[adUnitName] = it
                }
            }.apply {
                // On this path nothing is injected, so the lateinit fields stay unset; preloadAds
                // returns early under the same check before touching them.
                if (Util.isBelowMinSdkVersion()) {
                    return this
                }
                if (!Dagger.isInitialized()) {
                    BrireNoAds.instance.initializeSdkComponent(activity)
                }
                // Injection runs on every call, including for a loader that already existed, and
                // must happen before preloadAds uses brireNoAdViewProvider.
                Dagger.sdkComponent.inject(this)
            }
        }
    }
}

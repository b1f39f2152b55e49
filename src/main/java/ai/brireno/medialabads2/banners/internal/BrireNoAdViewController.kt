/*
 * Ties a banner view to a preloader found by ad unit name. initialize injects the component, takes
 * the preloader and watches process start and stop. loadAd waits for the preloader's next ad, show
 * swaps it in and destroys the one it replaces, and scheduleRefresh posts refreshRunnable to call
 * loadAd again. The flags initialized, paused, destroyed and autoRefresh are shared by these
 * paths; initialize must come before anything touching an injected field, and destroy is final.
 */
package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.di.AdActivityProvider
import ai.brireno.medialabads2.di.AdaptiveConfig
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.di.RootActivityProvider
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.Util

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import javax.inject.Inject

/**
 * Runs the ads of one BrireNoAdView: takes them from the ad unit's preloader, refreshes them at the
 * unit's refresh rate and pauses them while the app is in the background.
 */
internal class BrireNoAdViewController {

    /**
     * These stay unset until initialize calls component.inject; each method that reads one first
     * checks initialized or the preloader, which is also only set there.
     */
    @Inject internal lateinit var rootActivityProvider: RootActivityProvider
    @Inject internal lateinit var bannerActivityProvider: AdActivityProvider
    @Inject internal lateinit var adUnitName: String
    @Inject internal lateinit var adUnit: AdUnit
    @Inject internal lateinit var adSize: AdSize
    @Inject internal lateinit var adViewPreloadersManager: AdViewPreloadersManager
    @Inject internal lateinit var logger: BrireNoAdUnitLog
    @Inject internal lateinit var friendlyObstructions: ObservableWeakSet<View>
    @Inject internal lateinit var customTargeting: MutableMap<String, String>
    @Inject internal lateinit var handler: Handler
    @Inject internal lateinit var analytics: Analytics
    @Inject internal lateinit var processLifecycleOwner: LifecycleOwner
    @Inject internal lateinit var util: Util
    @Inject internal lateinit var developerData: BrireNoAdViewDeveloperData
    @Inject internal lateinit var adaptiveConfig: AdaptiveConfig
    @Inject internal lateinit var refreshRateDelegate: RefreshRateDelegate

    /** Whether the ad pauses and resumes with the app's process. */
    internal var lifecycleAwarenessEnabled = true

    /** Null until initialize has received the ad unit's component. */
    internal val devData: BrireNoAdViewDeveloperData?
        get() = if (initialized) developerData else null

    private var initialized = false
    private var listener: AdListener? = null
    private var preloader: AdViewPreloader? = null
    private var currentAdView: AdView? = null
    private var autoRefresh = false
    private var paused = false
    private var destroyed = false
    /**
     * Reads the autoRefresh field when it runs, not when posted, so a refresh uses the mode set
     * last.
     */
    private val refreshRunnable = Runnable { loadAd(autoRefresh) }

    /**
     * onStart resumes only when paused, keeping the last autoRefresh; both callbacks do nothing
     * when lifecycleAwarenessEnabled is false.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (lifecycleAwarenessEnabled && paused) resume(autoRefresh)
        }

        override fun onStop(owner: LifecycleOwner) {
            if (lifecycleAwarenessEnabled) pause()
        }
    }

    /**
     * Forwards to the current listener; after destroy that is null, so late calls go nowhere.
     */
    private val loadingStatusListener = object : LoadingStatusListener {
        override fun onLoadStarted() {
            listener?.onInternalAdRefreshStarted()
        }

        override fun onLoadFinished(isSuccess: Boolean, errorCode: Int) {
            listener?.onInternalAdRefreshFinished(isSuccess, errorCode)
        }
    }

    internal fun initialize(
        context: Context,
        component: BannerComponent,
        adSize: AdSize,
        isAdaptive: Boolean,
        listener: AdListener
    ) {
        // Must come first: it fills every lateinit field the following lines read.
        component.inject(this)
        logger.v(TAG, "initialize - $adUnitName $adSize adaptive: $isAdaptive in $context")
        this.listener = listener
        refreshRateDelegate.refreshBaseMs = adUnit.refreshIntervalMilliseconds
        // A preloadCount of zero or below means the default: 0 gives DEFAULT_PRELOAD_COUNT, 3
        // gives 3. The listener set here replaces any the preloader had.
        preloader = adViewPreloadersManager.getLoaderForAdUnit(
            adUnitName,
            component,
            adUnit.preloadCount.takeIf { it > 0 } ?: AdViewPreloader.DEFAULT_PRELOAD_COUNT
        ).also { it.loadingStatusListener = loadingStatusListener }
        processLifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        // Set last, so the guards refuse calls until the preloader and observer are in place.
        initialized = true
    }

    internal fun setShowingDynamicContent(showingDynamicContent: Boolean?) {
        showingDynamicContent?.let { preloader?.isShowingDynamicContent = it }
    }

    internal fun addCustomTargetingValue(key: String, value: String) {
        // Without the ad unit's component there is nothing to target.
        if (!initialized) return
        // The injected map is written only when the preloader side of the expression is null.
        preloader?.addCustomTargetingValue(key, value) ?: customTargeting.put(key, value)
    }

    internal fun removeCustomTargetingValue(key: String) {
        if (!initialized) return
        preloader?.removeCustomTargetingValue(key) ?: customTargeting.remove(key)
    }

    internal fun clearCustomTargetingValues() {
        if (!initialized) return
        preloader?.clearCustomTargetingValues() ?: customTargeting.clear()
    }

    internal fun addFriendlyObstruction(view: View) {
        if (!initialized) return
        preloader?.addFriendlyObstruction(view) ?: friendlyObstructions.add(view)
    }

    internal fun removeFriendlyObstruction(view: View) {
        if (!initialized) return
        preloader?.removeFriendlyObstruction(view) ?: friendlyObstructions.remove(view)
    }

    internal fun clearFriendlyObstructions() {
        if (!initialized) return
        preloader?.clearFriendlyObstructions() ?: friendlyObstructions.clear()
    }

    internal fun isLoading(): Boolean = preloader?.isLoading() ?: false

    /**
     * Shows an ad that the unit's preloader already holds. Without one (none loaded yet, or the
     * ad unit is unknown) nothing is shown and the preloader goes on loading.
     */
    internal fun showPreloadedAd(): Boolean {
        // False when there is no preloader or its result has no view; the error code is ignored
        // here.
        val loader = preloader ?: return false
        val result = loader.getPreloadedAdView()
        val adView = result.adView ?: return false
        show(adView)
        return true
    }

    /** Waits for the next ad of the unit's preloader, then refreshes at the unit's rate. */
    internal fun loadAd(autoRefresh: Boolean) {
        val loader = preloader ?: return
        if (destroyed) return
        this.autoRefresh = autoRefresh
        // Drops a refresh already posted so it does not fire on top of this load.
        handler.removeCallbacks(refreshRunnable)
        loader.waitForPreloadedAdView { result ->
            val adView = result.adView
            // If the controller was destroyed while waiting, the view is destroyed unshown; a
            // failure without an error code is reported as 0.
            if (adView != null && !destroyed) {
                show(adView)
            } else {
                adView?.destroy()
                listener?.onAdLoadFinished(false, null, result.errorCode ?: 0)
            }
            // Runs after success and failure alike, so a failed load is tried again at the next
            // refresh.
            scheduleRefresh()
        }
    }

    private fun show(adView: AdView) {
        // Only one ad view is kept: the previous one is destroyed before being replaced, and
        // success reports error 0.
        currentAdView?.destroy()
        currentAdView = adView
        listener?.onAdLoadFinished(true, adView, 0)
    }

    private fun scheduleRefresh() {
        if (!initialized) return
        val refreshMs = refreshRateDelegate.getRefreshControlMs()
        // A delay of zero or less turns refresh off. With 30000 ms the next refresh is noted as
        // uptime now plus 30000, the clock Handler.postDelayed counts on.
        if (autoRefresh && !paused && !destroyed && refreshMs > 0) {
            developerData.nextRefreshUpTimeMillis = android.os.SystemClock.uptimeMillis() + refreshMs
            handler.postDelayed(refreshRunnable, refreshMs)
        }
    }

    internal fun pause() {
        paused = true
        // The handler is injected, so its use needs initialized; the flag, ad pause and listener
        // call do not.
        if (initialized) handler.removeCallbacks(refreshRunnable)
        currentAdView?.pause()
        listener?.onPause()
    }

    internal fun resume(autoRefresh: Boolean) {
        paused = false
        this.autoRefresh = autoRefresh
        currentAdView?.resume()
        listener?.onResume()
        // The full delay counts from now, not from before the pause.
        scheduleRefresh()
    }

    /** Moves the controller to the activity that now shows the ad. */
    internal fun updateContext(activity: Activity?) {
        // Before initialize the call is dropped; a null activity is passed on as it is.
        if (initialized) bannerActivityProvider.setActivity(activity)
    }

    internal fun destroy() {
        destroyed = true
        if (initialized) {
            handler.removeCallbacks(refreshRunnable)
            processLifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
        preloader?.let {
            // Clears the preloader's listener only if it is still this controller's, leaving one
            // set later by another holder.
            if (it.loadingStatusListener === loadingStatusListener) it.loadingStatusListener = null
        }
        currentAdView?.destroy()
        currentAdView = null
        listener?.onDestroy()
        // destroyed stays true, so loadAd returns at once from now on.
        listener = null
    }

    internal interface AdListener {
        /**
         * viewToShow is the AdView on success and null on failure; error is 0 on success.
         */
        fun onAdLoadFinished(success: Boolean, viewToShow: View?, error: Int)
        fun onDestroy()
        fun onInternalAdRefreshStarted()
        fun onInternalAdRefreshFinished(success: Boolean, error: Int)
        fun onPause()
        fun onResume()
    }

    companion object {
        private const val TAG = "BrireNoAdViewController"
    }
}

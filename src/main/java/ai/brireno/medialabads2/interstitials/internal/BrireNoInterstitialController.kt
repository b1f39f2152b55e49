/*
 * Sits between the public interstitial and its loader. initialize injects the ad unit's component,
 * hands loaderListener to the loader and then replays any load that was asked for early. loadAd
 * checks state and moves to LOADING before the base request flow starts; the base flow uses the
 * overridden callAdLoader and dropAdRequest hooks. Loader events come back through loaderListener,
 * which updates state and analytics before it forwards them to the app's listener. State goes from
 * IDLE to LOADING, then DISPLAYING, and back to IDLE on dismissal or display failure; destroy sets
 * DESTROYED for good.
 */
package ai.brireno.medialabads2.interstitials.internal

import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.base.FullScreenDisplayAdController
import ai.brireno.medialabads2.base.State
import ai.brireno.medialabads2.di.InterstitialComponent
import ai.brireno.medialabads2.interstitials.BrireNoInterstitial
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitialCache

import android.app.Activity
import android.os.SystemClock

import com.google.gson.JsonObject

/**
 * Runs the interstitial of one ad unit for BrireNoInterstitial: asks the ANA bid manager for a
 * bid, hands it to the unit's loader and tells the app's listener how the load and the show end.
 * A load asked for before the ad unit's component arrives waits for it.
 */
internal class BrireNoInterstitialController : FullScreenDisplayAdController() {

    /**
     * Filled by component.inject in initialize, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var interstitialLoader: InterstitialLoader
    /**
     * May never be injected, which is why destroy checks isInitialized before it clears the cache.
     */
    internal lateinit var anaInterstitialCache: AnaInterstitialCache
    /**
     * Null until initialize; every callback uses a safe call, so nothing is forwarded while it is
     * null.
     */
    private var listener: BrireNoInterstitial.InterstitialListener? = null

    private val loaderListener = object : InterstitialLoader.InterstitialLoaderListener {
        override fun onLoadSucceeded(adRevenueInfo: AdRevenueInfo, extraJson: JsonObject?) {
            // Reports success with error code 0 before the app's listener hears of it.
            completeAdRequest(true, extraJson, 0, adRevenueInfo)
            listener?.onLoadSucceeded()
        }

        override fun onLoadFailed(errorCode: Int, extraJson: JsonObject?) {
            completeAdRequest(false, extraJson, errorCode, null)
            listener?.onLoadFailed(errorCode)
        }

        override fun onInterstitialDisplayed(networkName: String, creativeId: String) {
            state = State.DISPLAYING
            // Kept for the dismissal's duration: shown at uptime 10000 and dismissed at 25000
            // gives 15000 ms.
            displayStartTimeMs = SystemClock.uptimeMillis()
            // trigger is the action that showAd stored just before the loader showed the ad.
            trackEvent("Interstitial Displayed", trigger, domain = networkName, placementId = creativeId)
            trackImpression()
            listener?.onInterstitialDisplayed()
        }

        override fun onInterstitialDismissed(networkName: String, creativeId: String) {
            // Going back to IDLE is what lets loadAd start the next request.
            state = State.IDLE
            trackEvent("Interstitial Dismissed", trigger, duration = SystemClock.uptimeMillis() - displayStartTimeMs)
            listener?.onInterstitialDismissed()
        }

        override fun onAdDisplayFailed(errorCode: Int, extraJson: JsonObject?) {
            // A failed display also frees the controller for a new load.
            state = State.IDLE
            trackEvent("Interstitial Display Failed", errorCode, extraJson = extraJson)
            listener?.onAdDisplayFailed(errorCode)
        }

        override fun onInterstitialClicked() {
            trackEvent("Interstitial Clicked")
            listener?.onInterstitialClicked()
        }
    }

    /**
     * Injection must come first, because every later line reads injected fields. isInitialized is
     * set only after the loader is initialized, so the replayed loadAd passes its check.
     */
    internal fun initialize(
        activity: Activity,
        component: InterstitialComponent,
        listener: BrireNoInterstitial.InterstitialListener,
    ) {
        component.inject(this)
        // The unit's bid manager is filled from the same component, as a banner's controller does.
        component.inject(anaBidManager)
        component.inject(anaBidManager.requestBuilderUtil)
        this.activity = activity
        this.listener = listener
        // Targeting set before the component arrived joins the ad unit's targeting.
        customTargeting.putAll(localCustomTargeting)
        // Cleared so that a second initialize does not add the same targeting twice.
        localCustomTargeting.clear()
        interstitialLoader.initialize(component, loaderListener)
        isInitialized = true
        // A loadAd made before initialize only set this flag; the load runs here, once.
        if (pendingLoadAd) {
            pendingLoadAd = false
            loadAd()
        }
    }

    /**
     * A destroyed controller ignores the call, and an uninitialized one defers it. Any state but
     * IDLE skips it, so a second call while LOADING or LOADED does nothing.
     */
    internal fun loadAd() {
        if (isDestroyed) return
        if (!isInitialized) {
            pendingLoadAd = true
            return
        }
        if (state != State.IDLE) {
            logger.v(TAG, "loadAd - skipped, state $state")
            return
        }
        state = State.LOADING
        startAdRequest(activity)
    }

    /**
     * Shows the loaded ad; the ad unit's probability decides whether this action shows it.
     */
    internal fun showAd(action: String): Boolean {
        if (!isInitialized || state != State.LOADED) {
            logger.v(TAG, "showAd - no ad loaded, state $state")
            return false
        }
        // nextDouble is in [0, 1). With probability 0.3, a draw of 0.5 skips and a draw of 0.2
        // shows. Null always shows and 0 always skips. A skip leaves the state at LOADED, so the
        // ad stays available for a later action.
        val probability = adUnit.interstitialProbability
        if (probability != null && random.nextDouble() >= probability) {
            trackEvent("Interstitial Skipped", action)
            return false
        }
        trigger = action
        interstitialLoader.showAd()
        return true
    }

    /**
     * DESTROYED makes later loadAd and showAd calls refuse. The loader is destroyed only if
     * initialize ran, since before that it is unset.
     */
    internal fun destroy() {
        isDestroyed = true
        state = State.DESTROYED
        if (isInitialized) {
            interstitialLoader.destroy()
        }
        if (this::anaInterstitialCache.isInitialized) {
            anaInterstitialCache.clear()
        }
    }

    /**
     * Only tells the app's listener; no state is changed here.
     */
    override val dropAdRequest: (errorCode: Int) -> Unit = { errorCode ->
        listener?.onLoadFailed(errorCode)
    }

    /**
     * Passes the request id, bid and location that the base class holds for the current request.
     */
    override val callAdLoader: () -> Unit = {
        interstitialLoader.loadAd(adRequestId, anaBid, location)
    }

    companion object {
        private const val TAG = "BrireNoInterstitialController"
    }
}

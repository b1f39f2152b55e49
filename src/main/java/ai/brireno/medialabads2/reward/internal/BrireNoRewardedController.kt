/*
 * Mirrors the interstitial controller for rewarded ads. initialize injects the component, hands
 * loaderListener to rewardedLoader and replays an early preload; preloadAd checks state before the
 * base request flow starts. Loader events update state and analytics before reaching the app's
 * listener. Unlike the interstitial, a successful load reports the ad unit's reward text and
 * value. showAd has no probability check, and a dropped request is only logged. Two prompt methods
 * track the app's own reward prompt.
 */
package ai.brireno.medialabads2.reward.internal

import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.base.FullScreenDisplayAdController
import ai.brireno.medialabads2.base.State
import ai.brireno.medialabads2.di.RewardedComponent
import ai.brireno.medialabads2.reward.BrireNoRewardedAd
import ai.brireno.medialabads2.storage.ShouldShowAdsUseCase

import android.app.Activity
import android.os.SystemClock

import com.google.gson.JsonObject

/**
 * Runs the rewarded ad of one ad unit for BrireNoRewardedAd: asks the ANA bid manager for a bid,
 * hands it to the unit's loader and tells the app's listener when the ad is preloaded, shown and
 * earned. A failed load only leaves the ad unloaded. A preload asked for before the ad unit's
 * component arrives waits for it.
 */
internal class BrireNoRewardedController : FullScreenDisplayAdController() {

    /**
     * Both are set by component.inject in initialize and must not be read before it.
     */
    internal lateinit var rewardedLoader: RewardedLoader
    internal lateinit var shouldShowAdsUseCase: ShouldShowAdsUseCase
    private var listener: BrireNoRewardedAd.RewardedAdListener? = null

    private val loaderListener = object : RewardedLoader.RewardedLoaderListener {
        override fun onLoadSucceeded(adRevenueInfo: AdRevenueInfo) {
            completeAdRequest(true, null, 0, adRevenueInfo)
            // The reward text and value come from the ad unit's configuration, not from the loaded
            // ad.
            listener?.onAdPreloaded(adUnit.rewardText, adUnit.rewardValue)
        }

        override fun onLoadFailed(errorCode: Int, extraJson: JsonObject?) {
            // The app's listener hears nothing of a failed load.
            completeAdRequest(false, extraJson, errorCode, null)
        }

        override fun onAdDisplayed(networkName: String, creativeId: String) {
            state = State.DISPLAYING
            // Start of the display, used for the hidden event's duration: 3000 to 33000 gives
            // 30000 ms.
            displayStartTimeMs = SystemClock.uptimeMillis()
            trackEvent("Rewarded Displayed", trigger, domain = networkName, placementId = creativeId)
            trackImpression()
            listener?.onAdDisplayed()
        }

        override fun onAdHidden(networkName: String, creativeId: String) {
            // Back to IDLE, so preloadAd can fetch the next ad.
            state = State.IDLE
            trackEvent("Rewarded Hidden", trigger, duration = SystemClock.uptimeMillis() - displayStartTimeMs)
            listener?.onAdHidden()
        }

        override fun onAdDisplayFailed(errorCode: Int, extraJson: JsonObject?) {
            state = State.IDLE
            trackEvent("Rewarded Display Failed", errorCode, extraJson = extraJson)
            listener?.onAdFailedToDisplay(errorCode)
        }

        override fun onAdClicked(networkName: String) {
            trackEvent("Rewarded Clicked", domain = networkName)
            listener?.onAdClicked()
        }

        override fun onUserRewarded(networkName: String, rewardValue: Int) {
            // Forwards the value the loader reports, which may differ from adUnit.rewardValue.
            trackEvent("Rewarded User Rewarded", rewardValue, domain = networkName)
            listener?.onUserRewarded(rewardValue)
        }
    }

    /**
     * Injection comes first, then targeting and the loader. isInitialized is set last, so the
     * replayed preload passes its guard.
     */
    internal fun initialize(
        activity: Activity,
        component: RewardedComponent,
        listener: BrireNoRewardedAd.RewardedAdListener,
    ) {
        component.inject(this)
        // The unit's bid manager is filled from the same component, as a banner's controller does.
        component.inject(anaBidManager)
        component.inject(anaBidManager.requestBuilderUtil)
        this.activity = activity
        this.listener = listener
        // Targeting set before the component arrived joins the ad unit's targeting, and is cleared
        // so a repeat initialize does not add it twice.
        customTargeting.putAll(localCustomTargeting)
        localCustomTargeting.clear()
        rewardedLoader.initialize(component, loaderListener)
        isInitialized = true
        if (pendingLoadAd) {
            pendingLoadAd = false
            preloadAd()
        }
    }

    /**
     * Ignored once destroyed, deferred until initialize, and skipped in any state but IDLE.
     */
    internal fun preloadAd() {
        if (isDestroyed) return
        if (!isInitialized) {
            pendingLoadAd = true
            return
        }
        if (state != State.IDLE) {
            logger.v(TAG, "preloadAd - skipped, state $state")
            return
        }
        state = State.LOADING
        startAdRequest(activity)
    }

    internal fun reportPromptDisplayed() {
        // Tracks whether the user is ad-free when the prompt appears.
        trackEvent("Rewarded Prompt Displayed", shouldShowAdsUseCase.adFreeStatus.isAdFree)
    }

    internal fun reportPromptDismissed() {
        trackEvent("Rewarded Prompt Dismissed")
    }

    /**
     * Shows the loaded ad whenever state is LOADED; the action is kept as the trigger for the
     * display events.
     */
    internal fun showAd(action: String): Boolean {
        if (!isInitialized || state != State.LOADED) {
            logger.v(TAG, "showAd - no ad loaded, state $state")
            return false
        }
        trigger = action
        rewardedLoader.showAd()
        return true
    }

    /**
     * Destroys the loader only if initialize ran and set it.
     */
    internal fun destroy() {
        isDestroyed = true
        state = State.DESTROYED
        if (isInitialized) {
            rewardedLoader.destroy()
        }
    }

    /**
     * A dropped request is only logged; the app's listener is not told.
     */
    override val dropAdRequest: (errorCode: Int) -> Unit = { errorCode ->
        logger.e(TAG, "ad request dropped: $errorCode")
    }

    /**
     * Passes the request id, bid and location of the current request to the loader.
     */
    override val callAdLoader: () -> Unit = {
        rewardedLoader.loadAd(adRequestId, anaBid, location)
    }

    companion object {
        private const val TAG = "BrireNoRewardedController"
    }
}

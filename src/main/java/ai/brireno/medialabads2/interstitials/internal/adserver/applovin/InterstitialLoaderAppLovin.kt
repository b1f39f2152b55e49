/*
 * Runs AppLovin MAX's side of an interstitial. initialize injects, calls the base initialize, then
 * sets the user id and the ad unit's preloading on the SDK. loadAd stores the bid and location;
 * when handleDirectRender declines the bid, sendAppLovinRequest waits for the SDK, builds a fresh
 * MaxInterstitialAd with the bid's targeting, arms the timeout and loads. adRequestInProgress and
 * adRequestTimedOut are shared by the send path, the timeout runnable and appLovinAdListener, so
 * each request gets one outcome. showAd prefers the directly rendered ANA interstitial over the
 * MAX ad.
 */
package ai.brireno.medialabads2.interstitials.internal.adserver.applovin

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.common.loader.applovin.disableAutoPreloading
import ai.brireno.medialabads2.common.loader.applovin.getRevenueInfo
import ai.brireno.medialabads2.common.loader.applovin.trackAppLovinCreativeIdReceived
import ai.brireno.medialabads2.common.loader.applovin.trackDisplayFailedEvent
import ai.brireno.medialabads2.common.loader.applovin.trackFailedEvent
import ai.brireno.medialabads2.common.loader.applovin.trackLoadedEvent
import ai.brireno.medialabads2.common.loader.applovin.trackWaterfallErrorEvent
import ai.brireno.medialabads2.common.loader.applovin.verifyPriceFloors
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.InterstitialComponent
import ai.brireno.medialabads2.interstitials.internal.InterstitialLoader

import android.location.Location

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.sdk.AppLovinSdk

/**
 * Loads the interstitial of an AppLovin MAX ad unit, unless the ANA bid is rendered directly. A
 * request that AppLovin does not answer within the ad unit's timeout fails with -2.
 */
internal class InterstitialLoaderAppLovin : InterstitialLoader() {

    internal lateinit var appLovinSdk: AppLovinSdk
    internal lateinit var interstitialAdProvider: InterstitialAdProvider
    /**
     * Replaced on each request; the previous one is destroyed first.
     */
    internal var interstitialAd: MaxInterstitialAd? = null
    /**
     * Set by the timeout and cleared at each new request; it decides whether a late result still
     * reaches the listener.
     */
    internal var adRequestTimedOut = false
    /**
     * Doubles after each wait, so the waits are 200, 400, 800 ms and so on.
     */
    private var initRetryDelayMillis = SDK_INIT_DELAY_MILLIS

    private val appLovinAdListener = object : MaxAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            logger.v(TAG, "onAdLoaded $ad")
            trackAdServerRequestCompletion(true)
            // Cancels the pending timeout so it cannot fire after the answer; clearing the
            // in-progress flag then admits the next request.
            handler.removeCallbacks(timeoutRunnable)
            adRequestInProgress = false
            ad.verifyPriceFloors(anaBid, adUnit, analytics, logger)
            analytics.trackLoadedEvent(ad, anaBid, adUnit, adServer.toString())
            // The listener already got onLoadFailed(-2) from the timeout, so a success now is only
            // tracked.
            if (adRequestTimedOut) {
                trackEvent("Ad Server Request Succeeded After Timeout")
            } else {
                interstitialLoaderListener.onLoadSucceeded(ad.getRevenueInfo(adUnit, adUnitName))
            }
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            logger.v(TAG, "onAdLoadFailed $adUnitId ::error ${error.code}")
            trackAdServerRequestCompletion(false)
            handler.removeCallbacks(timeoutRunnable)
            adRequestInProgress = false
            analytics.trackFailedEvent(anaBid = anaBid, adUnit = adUnit, error = error)
            analytics.trackWaterfallErrorEvent(adUnit = adUnit, error = error, logger = logger)
            // Same rule as onAdLoaded: after a timeout, the failure is tracked but not reported a
            // second time.
            if (adRequestTimedOut) {
                trackEvent("Ad Server Request Failed After Timeout")
            } else {
                interstitialLoaderListener.onLoadFailed(error.code)
            }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            interstitialLoaderListener.onInterstitialDisplayed(ad.networkName.toString(), "${ad.creativeId}")
        }

        override fun onAdHidden(ad: MaxAd) {
            interstitialLoaderListener.onInterstitialDismissed(ad.networkName.toString(), "${ad.creativeId}")
        }

        override fun onAdClicked(ad: MaxAd) {
            interstitialLoaderListener.onInterstitialClicked()
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            // A failed display also clears the in-progress flag.
            adRequestInProgress = false
            analytics.trackDisplayFailedEvent(ad = ad, adUnit = adUnit, error = error)
            interstitialLoaderListener.onAdDisplayFailed(error.code)
        }
    }

    private val timeoutRunnable = Runnable {
        // Both flags are set even when destroyed, so a late answer is treated as one that came
        // after the timeout.
        adRequestTimedOut = true
        adRequestInProgress = false
        if (!destroyed) {
            trackEvent("Ad Server Request Timed Out")
            interstitialAd?.destroy()
            // -2 is this class's own code for a timeout.
            interstitialLoaderListener.onLoadFailed(-2)
        }
    }

    /**
     * The SDK settings run after injection and the base initialize, since they read appLovinSdk,
     * user and adUnit.
     */
    override fun initialize(component: InterstitialComponent, interstitialLoaderListener: InterstitialLoaderListener) {
        component.inject(this)
        super.initialize(component, interstitialLoaderListener)
        appLovinSdk.settings.setUserIdentifier(user.uid)
        appLovinSdk.settings.disableAutoPreloading(adUnit.adServerId)
    }

    /**
     * The base loadAd runs first; a destroyed loader then stops before storing anything.
     */
    override fun loadAd(adRequestId: String, anaBid: AnaBid?, location: Location?) {
        super.loadAd(adRequestId, anaBid, location)
        if (destroyed) {
            return
        }
        this.anaBid = anaBid
        this.location = location
        // Only when handleDirectRender returns false does the request go to AppLovin.
        if (!handleDirectRender(anaBid)) {
            sendAppLovinRequest()
        }
    }

    private fun sendAppLovinRequest() {
        if (!appLovinSdk.isInitialized) {
            // Waits for the AppLovin SDK, twice as long each time.
            handler.postDelayed({
                if (destroyed) return@postDelayed
                initRetryDelayMillis *= 2
                sendAppLovinRequest()
            }, initRetryDelayMillis)
            return
        }
        // A second request while one is in flight is dropped, not queued, and gets no listener
        // callback.
        if (adRequestInProgress) {
            trackEvent("Ad Server Request Overlap")
            return
        }
        // Removes any stale timeout before a new one is armed.
        handler.removeCallbacks(timeoutRunnable)
        adRequestInProgress = true
        adRequestTimedOut = false
        interstitialAd?.destroy()
        interstitialAd = interstitialAdProvider.get().apply {
            setListener(appLovinAdListener)
            // Each targeting entry becomes an extra parameter, e.g. {"k":"v"} gives
            // setExtraParameter("k", "v").
            anaBid?.targetingJson?.entrySet()?.forEach { (key, value) -> setExtraParameter(key, value.asString) }
            setAdReviewListener { creativeId, maxAd -> analytics.trackAppLovinCreativeIdReceived(creativeId, maxAd, adUnit) }
        }
        // A timeout is armed only for a positive value: 5000 fires after 5 s unless a result
        // removes it, while null or 0 arms none.
        adUnit.adServerTimeoutMilliseconds?.takeIf { it > 0 }?.let { handler.postDelayed(timeoutRunnable, it) }
        interstitialAd?.loadAd()
    }

    override fun destroy() {
        super.destroy()
        interstitialAd?.destroy()
    }

    override fun setAdServer() {
        adServer = AdServer.APPLOVIN
    }

    /**
     * If neither the ANA interstitial nor the MAX ad is ready, nothing is shown and no callback
     * follows.
     */
    override fun showAd() {
        if (anaInterstitial.isAdLoaded) {
            anaInterstitial.show()
        } else if (interstitialAd?.isReady == true) {
            interstitialAd?.showAd()
        }
    }

    companion object {
        private const val TAG = "InterstitialLoaderAppLovin"
        const val SDK_INIT_DELAY_MILLIS = 200L
    }
}

/*
 * Loads and shows rewarded ads through AppLovin MAX, passing MAX callbacks on to the rewarded
 * loader listener and to analytics. initialize must run first: it injects dependencies, sets the
 * user identifier, disables auto preloading and marks the loader initialized. loadAd either hands
 * the bid to handleDirectRender or calls sendAppLovinRequest. That method waits for SDK
 * initialization with a doubling delay, rejects overlapping requests, builds a fresh
 * MaxRewardedAd, arms a timeout and starts the load. The MAX listener and the timeout runnable
 * share adRequestInProgress and adRequestTimedOut, so whichever of them runs first decides what
 * the listener is told.
 */
package ai.brireno.medialabads2.reward.internal.adserver.applovin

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
import ai.brireno.medialabads2.di.AdActivityProvider
import ai.brireno.medialabads2.di.RewardedComponent
import ai.brireno.medialabads2.di.SdkModule
import ai.brireno.medialabads2.di.UITestComponent
import ai.brireno.medialabads2.reward.internal.RewardedLoader
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsDelegate

import android.location.Location

import androidx.core.os.postDelayed

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk

import javax.inject.Inject

internal class RewardedLoaderAppLovin : RewardedLoader() {

    companion object {

        // Initial delay before retrying a load while the SDK is not yet initialized
        const val SDK_INIT_DELAY_MILLIS = 200L

        private const val logTag = "RewardedLoaderAppLovin"
    }

    /**
     * Destroys any previous MaxRewardedAd and takes a new one from rewardedAdProvider. The
     * listener, targeting and review listener are attached before sendAppLovinRequest calls loadAd
     * on it.
     */
    private fun createRewardedAd() {
        // Cleanup previous ad object
        rewardedAd?.let {
            logger.d(logTag, "destroying previous AppLovinInterstitialAd ${it.hashCode()}")
            it.destroy()
        }

        // Create AppLovin ad object
        rewardedAd = rewardedAdProvider.get().apply {
            setListener(applovinAdListener)
            applyTargeting(this)
            setAdReviewListener { creativeId, maxAd ->
                analytics.trackAppLovinCreativeIdReceived(creativeId, maxAd, adUnit)
            }
        }
    }

    /**
     * Copies each key of the bid's targetingJson into the ad's extra parameters, reading every
     * value with asString; when anaBid or its targetingJson is null, nothing is set.
     */
    private fun applyTargeting(rewardedAd: MaxRewardedAd) {
        anaBid?.targetingJson?.keySet()?.forEach {
            val targetParam = anaBid?.targetingJson?.get(it)?.asString
            logger.v(logTag, "Appending targeting - $it : $targetParam")
            rewardedAd.setExtraParameter(it, targetParam)
        }
    }

    // AppLovin Ad Instance
    @Inject
    internal lateinit var rewardedAdProvider: RewardedAdProvider
    /**
     * Replaced on every request by createRewardedAd. It is destroyed when the timeout fires, and
     * in destroy only if initialize has completed.
     */
    internal var rewardedAd: MaxRewardedAd? = null

    // Dependencies
    @Inject
    internal lateinit var adActivityProvider: AdActivityProvider

    /**
     * Read for isInitialized before each request and for settings during initialize and UI-test
     * reporting.
     */
    @Inject
    internal lateinit var appLovinSdk: AppLovinSdk

    // Ad server response handling
    internal var adRequestTimedOut = false

    @Inject
    internal lateinit var debugOptionsDelegate: DebugOptionsDelegate

    // Retry delay while waiting for the AppLovin SDK to initialize; doubles on each retry
    private var initRetryDelayMillis = SDK_INIT_DELAY_MILLIS

    /**
     * Receives MAX callbacks for the current rewardedAd and forwards them to
     * rewardedLoaderListener, adding analytics on failures and loads.
     */
    private val applovinAdListener = object : MaxRewardedAdListener {
        override fun onAdClicked(ad: MaxAd) {
            logger.v(logTag, "onAdClicked $ad")
            rewardedLoaderListener.onAdClicked(ad.networkName.toString())
        }

        override fun onAdDisplayed(ad: MaxAd) {
            logger.v(logTag, "onAdDisplayed $ad")
            rewardedLoaderListener.onAdDisplayed(ad.networkName.toString(), "${ad.creativeId}")
        }

        // A display failure also clears adRequestInProgress, so a later request is not rejected as
        // an overlap.
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            logger.v(logTag, "onAdDisplayFailed $ad ::error ${error.code}")
            adRequestInProgress = false
            analytics.trackDisplayFailedEvent(
                ad = ad,
                adUnit = adUnit,
                error = error
            )
            rewardedLoaderListener.onAdDisplayFailed(error.code)
        }

        override fun onAdHidden(ad: MaxAd) {
            logger.v(logTag, "onAdHidden $ad")
            rewardedLoaderListener.onAdHidden(ad.networkName.toString(), "${ad.creativeId}")
        }

        // Records the request as failed, cancels the timeout and clears the in-progress flag. If
        // the timeout already fired, the listener was already given -2, so only an event is
        // tracked and onLoadFailed is not called a second time.
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            logger.v(logTag, "onAdLoadFailed $adUnitId ::error ${error.code}")
            trackAdServerRequestCompletion(false)
            // Cancel the pending timeout
            handler.removeCallbacks(timeoutRunnable)
            adRequestInProgress = false
            analytics.trackFailedEvent(
                anaBid = anaBid,
                adUnit = adUnit,
                error = error
            )
            analytics.trackWaterfallErrorEvent(
                adUnit = adUnit,
                error = error,
                logger = logger
            )
            if (adRequestTimedOut) {
                logger.d(logTag, "Ad Server request failed after timeout")
                trackEvent("Ad Server Request Failed After Timeout")
            } else {
                rewardedLoaderListener.onLoadFailed(error.code)
            }
        }

        // Follows the same order as the failure path: record completion, cancel the timeout, clear
        // the in-progress flag. Price floors and the loaded event are tracked even when the result
        // arrives after a timeout.
        override fun onAdLoaded(ad: MaxAd) {
            logger.v(logTag, "onAdLoaded $ad")
            trackAdServerRequestCompletion(true)
            // Cancel the pending timeout
            handler.removeCallbacks(timeoutRunnable)
            adRequestInProgress = false
            ad.verifyPriceFloors(anaBid, adUnit, analytics, logger)
            analytics.trackLoadedEvent(ad, anaBid, adUnit, adServer.toString())
            if (adRequestTimedOut) {
                logger.v(logTag, "ad server request succeeded after time out")
                trackEvent("Ad Server Request Succeeded After Timeout")
            } else {
                val adRevenueInfo = ad.getRevenueInfo(adUnit, adUnitName)
                val revenue = adRevenueInfo.value
                // A null or negative revenue only adds an error event and does not block success;
                // for example, a value of -1.0 tracks "Ad Server Revenue Error" and then still
                // calls onLoadSucceeded.
                if (revenue == null || revenue < 0) {
                    analytics.track(eventName = "Ad Server Revenue Error", adUnitId = adUnit.id)
                }
                rewardedLoaderListener.onLoadSucceeded(adRevenueInfo)
            }
        }

        // Only the network name and reward amount reach the listener; the reward label is only
        // logged.
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            logger.v(logTag, "onUserRewarded ${ad.networkName} ::reward ${reward.label} - ${reward.amount}")
            rewardedLoaderListener.onUserRewarded(ad.networkName, reward.amount)
        }
    }

    /**
     * Posted by sendAppLovinRequest when the ad unit has a positive timeout. Setting
     * adRequestTimedOut makes any later load callback track an event instead of reporting to the
     * listener. After destroy, the flags are still updated but nothing is reported.
     */
    private val timeoutRunnable = Runnable {
        logger.d(logTag, "ad server request timed out")
        adRequestTimedOut = true
        adRequestInProgress = false
        if (!destroyed) {
            trackEvent("Ad Server Request Timed Out")
            rewardedAd?.let {
                logger.d(logTag, "destroying rewardedAd ${it.hashCode()} due to timeout")
                it.destroy()
            }
            logger.v(logTag, "onAdLoadFailed after timeout")
            // -2 reports a timeout as the load failure code
            rewardedLoaderListener.onLoadFailed(-2)
        } else {
            logger.d(logTag, "Timed out after destroy")
        }
    }

    /**
     * super.destroy runs first. The MAX ad is only destroyed when initialize has finished.
     */
    override fun destroy() {
        super.destroy()

        if (initialized) {
            rewardedAd?.destroy()
        }
    }

    /**
     * appLovinSdk is lateinit, so it can only be read after component.inject has filled it;
     * reading it earlier would throw.
     */
    override fun initialize(
        component: RewardedComponent,
        listener: RewardedLoaderListener,
    ) {
        // Inject dependencies
        component.inject(this)

        super.initialize(component, listener)

        val appLovinSettings = appLovinSdk.settings
        appLovinSettings.setUserIdentifier(user.uid)
        // Turns off automatic preloading for this ad unit's ad server id.
        appLovinSettings.disableAutoPreloading(adUnit.adServerId)

        // Set last; destroy checks it before touching rewardedAd.
        initialized = true
    }

    /**
     * Calls super.loadAd before the destroyed check. A destroyed loader therefore still runs the
     * base handling but sends no request.
     */
    override fun loadAd(
        adRequestId: String,
        anaBid: AnaBid?,
        location: Location?
    ) {
        super.loadAd(adRequestId, anaBid, location)

        if (destroyed) {
            logger.d(logTag, "Skipping load ad - destroyed")
            return
        }

        logger.v(logTag, "loadAd")
        this.location = location
        // When handleDirectRender returns true, no AppLovin request is sent.
        if (!handleDirectRender(this.anaBid)) {
            sendAppLovinRequest()
        }
    }

    private fun sendAppLovinRequest() {
        logger.v(logTag, "sendAppLovinAdRequest sdkInitialized:${appLovinSdk.isInitialized}")
        // While the SDK is not initialized, the request is re-posted with a growing delay. The
        // first wait is 200 ms; the delay is doubled before each retry, giving waits of 400 ms,
        // 800 ms and so on.
        if (!appLovinSdk.isInitialized) {
            logger.d(logTag, "AppLovin not initialized yet. Delaying ad request for $initRetryDelayMillis ms.")
            handler.postDelayed(initRetryDelayMillis) {
                // Stops the retry chain once the loader is destroyed.
                if (destroyed) return@postDelayed
                initRetryDelayMillis *= 2
                logger.v(logTag, "Sending delayed AppLovin request")
                sendAppLovinRequest()
            }
            return
        }

        // A second request while one is pending is dropped and tracked, not queued.
        if (adRequestInProgress) {
            logger.e(logTag, "ad request already in progress")
            trackEvent("Ad Server Request Overlap")
            return
        }
        // Clears any stale timeout before resetting the flags, so an old runnable cannot fail this
        // new request.
        handler.removeCallbacks(timeoutRunnable)
        adRequestInProgress = true
        adRequestTimedOut = false

        createRewardedAd()
        // A null or non-positive timeout leaves the request without any timeout.
        adUnit.adServerTimeoutMilliseconds?.let {
            if (it > 0) {
                handler.postDelayed(timeoutRunnable, it)
            }
        }

        // In UI-testing mode, the request and the current SDK extra parameters are reported as a
        // network call before loading.
        if (SdkModule.isUiTestingEnabled()) {
            val paramsMap = mutableMapOf(
                "url" to "applovinBid",
                "adFormat" to "REWARDED",
                "adUnit" to adUnitName,
                "endTime" to System.currentTimeMillis().toString()
            )
            val extraParameters = appLovinSdk.settings.extraParameters.toString()
            paramsMap["extraParameters"] = extraParameters
            UITestComponent.reportNetworkCall(paramsMap)
        }

        rewardedAd?.loadAd()
    }

    override fun setAdServer() {
        adServer = AdServer.APPLOVIN
    }

    /**
     * An ad already loaded in anaRewarded takes precedence. Otherwise the MAX ad is shown only
     * when isReady is true; if neither is available, nothing happens.
     */
    override fun showAd() {
        if (anaRewarded.isAdLoaded) {
            anaRewarded.show()
        } else {
            if (rewardedAd?.isReady == true) {
                rewardedAd?.showAd(adActivityProvider.activity)
            }
        }
    }

}

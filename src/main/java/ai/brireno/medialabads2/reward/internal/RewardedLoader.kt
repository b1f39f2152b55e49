/*
 * Loads rewarded ads by delegating to anaRewarded and turning its callbacks into calls on a
 * RewardedLoaderListener. initialize must run first. It stores the component and listener, calls
 * setAdServer and sets initialized. The lifecycle methods check that flag before forwarding pause,
 * resume and destroy to anaRewarded. handleDirectRender passes anaRewardedListener along, so ANA
 * load, display, click and hide events reach the listener through it. A successful load is
 * reported as an AdRevenueInfo built from the current anaBid.
 */
package ai.brireno.medialabads2.reward.internal

import ai.brireno.medialabads2.ana.AnaErrorCode
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.common.loader.base.FullScreenLoader
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.RewardedComponent
import ai.brireno.medialabads2.reward.internal.ana.AnaRewarded

import android.app.Activity

import androidx.annotation.CallSuper

import com.google.gson.JsonObject

@Suppress("unused")
internal abstract class RewardedLoader : FullScreenLoader() {
    /**
     * Callbacks the loader reports to its owner; error codes are passed as plain ints.
     */
    internal interface RewardedLoaderListener {
        fun onAdDisplayed(networkName: String, creativeId: String)
        fun onAdHidden(networkName: String, creativeId: String)
        fun onAdDisplayFailed(errorCode: Int, extraJson: JsonObject? = null)
        fun onAdClicked(networkName: String)
        fun onUserRewarded(networkName: String, rewardValue: Int)
        fun onLoadSucceeded(adRevenueInfo: AdRevenueInfo)
        fun onLoadFailed(errorCode: Int, extraJson: JsonObject? = null)
    }

    internal lateinit var rewardedLoaderListener: RewardedLoaderListener
    internal lateinit var rewardedComponent: RewardedComponent
    internal lateinit var anaRewarded: AnaRewarded

    /**
     * Shared bridge handed to anaRewarded in handleDirectRender; impression and left-application
     * events are dropped here.
     */
    internal val anaRewardedListener = object : AnaRewarded.AnaRewardedListener {
        override fun onAdHidden(networkName: String, creativeId: String) {
            rewardedLoaderListener.onAdHidden(networkName, creativeId)
        }

        override fun onAdDisplayed(networkName: String, creativeId: String) {
            rewardedLoaderListener.onAdDisplayed(networkName, creativeId)
        }

        override fun onAdClicked(networkName: String) {
            rewardedLoaderListener.onAdClicked(networkName)
        }

        override fun onAdImpression() {
        }

        override fun onLeftApplication() {
        }

        override fun onAdLoadError() {
            // Every ANA load error is reported as the EXCEPTION ordinal, with no extra JSON.
            rewardedLoaderListener.onLoadFailed(AnaErrorCode.EXCEPTION.ordinal)
        }

        override fun onAdLoaded() {
            // A missing bid counts as valid because it falls back to 0; only a negative bid value
            // is tracked as a revenue error.
            val isValidCpmValue = (anaBid?.value ?: 0) >= 0
            if (!isValidCpmValue) {
                analytics.track(
                    "Ad Server Revenue Error", adUnit.id
                )
            }
            // Revenue is the bid value divided by 100000, so a bid of 250000 gives 2.5. A negative
            // bid gives 0.0, and a missing bid leaves the value null.
            val revenueInfo = AdRevenueInfo(
                adPlatform = AdRevenueInfo.Constants.ASSEMBLY_PLATFORM,
                adUnit = adUnit.id,
                adFormat = adUnitName,
                adPlacementId = anaBid?.placementId,
                adNetworkPlacement = "ANA",
                adSource = anaBid?.bidderName,
                // The bid value is scaled by 100000 relative to the revenue amount
                value = if (isValidCpmValue) anaBid?.value?.div(100000.0) else 0.0,
                currency = AdRevenueInfo.Constants.USD_CURRENCY
            )
            rewardedLoaderListener.onLoadSucceeded(revenueInfo)
        }
    }

    override fun handleDirectRender(anaBid: AnaBid?) =
        anaRewarded.handleDirectRender(anaBid, anaRewardedListener, rewardedComponent)

    @CallSuper
    internal open fun initialize(component: RewardedComponent, listener: RewardedLoaderListener) {
        logger.v("AdLoader", "initialize")
        // Component and listener are stored before setAdServer runs and before initialized becomes
        // true.
        rewardedComponent = component
        rewardedLoaderListener = listener
        setAdServer()
        initialized = true
    }

    @CallSuper
    internal open fun onPause(activity: Activity) {
        // Before initialize has run, these lifecycle calls do nothing.
        if (initialized) {
            anaRewarded.onPause()
        }
    }

    @CallSuper
    internal open fun onResume(activity: Activity) {
        if (initialized) {
            anaRewarded.onResume()
        }
    }

    @CallSuper
    internal open fun onDestroy(activity: Activity) {
        if (initialized) {
            anaRewarded.onDestroy()
        }
    }

    @CallSuper
    internal open fun destroy() {
        if (initialized) {
            anaRewarded.onDestroy()
        }
        // destroyed is set even when initialize never ran.
        destroyed = true
    }
}

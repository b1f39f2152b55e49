/*
 * Abstract base for interstitial loaders built on FullScreenLoader. It stores the component and
 * loader listener, then translates callbacks from an AnaInterstitial into
 * InterstitialLoaderListener calls for the layer above. Lifecycle calls reach anaInterstitial only
 * after initialize has set initialized, so anaInterstitial must be assigned by then. Revenue
 * details for a successful load are built from the current anaBid.
 */
package ai.brireno.medialabads2.interstitials.internal

import ai.brireno.medialabads2.ana.AnaErrorCode
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.common.loader.base.FullScreenLoader
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.InterstitialComponent
import ai.brireno.medialabads2.interstitials.internal.ana.AnaInterstitial

import android.app.Activity

import androidx.annotation.CallSuper

import com.google.gson.JsonObject

internal abstract class InterstitialLoader : FullScreenLoader() {

    internal lateinit var anaInterstitial: AnaInterstitial

    internal lateinit var interstitialComponent: InterstitialComponent

    internal lateinit var interstitialLoaderListener: InterstitialLoaderListener

    interface InterstitialLoaderListener {
        fun onLoadSucceeded(adRevenueInfo: AdRevenueInfo, extraJson: JsonObject? = null)
        fun onLoadFailed(errorCode: Int, extraJson: JsonObject? = null)
        fun onInterstitialDisplayed(networkName: String, creativeId: String)
        fun onInterstitialDismissed(networkName: String, creativeId: String)
        fun onAdDisplayFailed(errorCode: Int, extraJson: JsonObject? = null)
        fun onInterstitialClicked()
    }

    /**
     * Subclasses that override this must call super, since it stores the component and listener
     * that later callbacks and handleDirectRender depend on; initialized is set only after
     * setAdServer returns.
     */
    @CallSuper
    internal open fun initialize(component: InterstitialComponent, interstitialLoaderListener: InterstitialLoaderListener) {
        logger.v("AdLoader", "initialize")

        this.interstitialComponent = component
        this.interstitialLoaderListener = interstitialLoaderListener

        setAdServer()

        initialized = true
    }

    @CallSuper
    internal open fun onPause(activity: Activity) {
        if (initialized) {
            anaInterstitial.onPause()
        }
    }

    @CallSuper
    internal open fun onResume(activity: Activity) {
        if (initialized) {
            anaInterstitial.onResume()
        }
    }

    /**
     * Unlike onDestroy, this also marks the loader destroyed, so it ends the loader itself rather
     * than just reacting to the activity's lifecycle.
     */
    @CallSuper
    internal open fun destroy() {
        if (initialized) {
            anaInterstitial.onDestroy()
        }
        destroyed = true
    }

    @CallSuper
    internal open fun onDestroy(activity: Activity) {
        if (initialized) {
            anaInterstitial.onDestroy()
        }
    }

    /**
     * Uses lateinit fields, so calling it before initialize throws instead of returning false.
     */
    override fun handleDirectRender(anaBid: AnaBid?): Boolean {
        return anaInterstitial.handleDirectRender(anaBid, anaInterstitialListener, interstitialComponent)
    }

    internal val anaInterstitialListener = object: AnaInterstitial.AnaInterstitialListener {
        override fun onAdLoadError() {
            // Every load error is reported with the EXCEPTION code's ordinal, regardless of the
            // underlying cause.
            interstitialLoaderListener.onLoadFailed(AnaErrorCode.EXCEPTION.ordinal)
        }

        override fun onAdLoaded() {
            // With no bid, cpm falls back to 0, which still counts as valid. Only a negative bid
            // value triggers the error event and is reported as 0.0. A bid value of 250000 is
            // reported as 250000 / 100000.0 = 2.5.
            val cpm =  anaBid?.value ?: 0
            val validInfo = cpm >= 0
            if (!validInfo) {
                analytics.track("Ad Server Revenue Error", adUnit.id)
            }
            val adRevenueInfo = AdRevenueInfo(
                adPlatform = AdRevenueInfo.Constants.ASSEMBLY_PLATFORM,
                adUnit = adUnit.id,
                adFormat = adUnitName,
                adPlacementId = anaBid?.placementId,
                adNetworkPlacement = "ANA",
                adSource = anaBid?.bidderName,
                value = if (validInfo) anaBid?.value?.div(100000.0) else 0.0,
                currency = AdRevenueInfo.Constants.USD_CURRENCY
            )
            interstitialLoaderListener.onLoadSucceeded(adRevenueInfo)
        }

        // Leaving the application and impressions are not forwarded to the loader listener.
        override fun onLeftApplication() {}

        override fun onAdClicked() {
            interstitialLoaderListener.onInterstitialClicked()
        }

        override fun onAdDisplayed(networkName: String, creativeId: String) {
            interstitialLoaderListener.onInterstitialDisplayed(networkName, creativeId)
        }

        override fun onAdDismissed(networkName: String, creativeId: String) {
            interstitialLoaderListener.onInterstitialDismissed(networkName, creativeId)
        }

        override fun onAdImpression() {}
    }

    companion object {
        const val KEY_AD_UNIT_ID = "ml_ad_unit_id"
        const val KEY_BID_ID = "ml_bid_id"
        const val KEY_AD_UNIT_NAME = "ml_ad_unit_name"
        const val KEY_COMPONENT_ID = "ml_component_id"
    }

}

/*
 * Loads a banner through AppLovin MAX for one ad unit. loadAd resets the per-request state and
 * lets handleDirectRender take the ANA bid when it can. Otherwise it arms the timeout and calls
 * sendAppLovinRequest, which waits for the SDK, builds a new MaxAdView carrying the targeting and
 * starts its load. The listener then reports to the base loader, wrapping a loaded view in
 * MaxBannerView with revenue read from the MaxAd. maxAdView holds the one live view, and both the
 * next request and destroy tear it down.
 */
package ai.brireno.medialabads2.banners.internal.adserver.applovin

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.banners.internal.AdLoader
import ai.brireno.medialabads2.banners.internal.BannerAdInfo
import ai.brireno.medialabads2.banners.internal.BannerView
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.ContentUrls
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.remoteconfig.RemoteConfigServiceType
import ai.brireno.medialabads2.ui.sdk.options.DebugOptionsController

import android.location.Location
import android.view.View

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdk

import javax.inject.Inject
import javax.inject.Provider

/**
 * The banner loader of an ad unit served by AppLovin MAX: an ANA bid to render directly is shown
 * as it is; otherwise the unit's MAX banner is loaded with the bid's targeting, within the unit's
 * ad server timeout.
 */
internal class AdLoaderAppLovin : AdLoader() {

    @Inject internal lateinit var appLovinSdk: AppLovinSdk
    @Inject internal lateinit var appLovinAdViewProvider: Provider<MaxAdView>
    @Inject internal lateinit var contentUrls: ContentUrls
    @Inject internal lateinit var remoteConfig: RemoteConfigServiceType
    @Inject internal lateinit var debugOptionsController: DebugOptionsController

    /**
     * Null before the first request and after destroy; in that case onAdLoaded still reports
     * completion but hands on no view.
     */
    private var maxAdView: MaxAdView? = null
    /**
     * Doubled before each retry, so the waits run 200, 400, 800 ms and so on.
     */
    private var initRetryDelayMillis = SDK_INIT_DELAY_MILLIS

    private val maxListener = object : MaxAdViewAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            logger.v(TAG, "onAdLoaded ${ad.networkName}")
            trackAdServerRequestCompletion(true)
            val view = maxAdView ?: return
            adServerLoadSucceeded(MaxBannerView(view, ad), null, ad.revenueInfo())
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            logger.v(TAG, "onAdLoadFailed $adUnitId - ${error.code}")
            trackAdServerRequestCompletion(false)
            adServerLoadFailed(error.code, null)
        }

        override fun onAdClicked(ad: MaxAd) {
            trackEvent("AppLovin Ad Clicked", ad.networkName)
        }

        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            trackEvent("AppLovin Ad Display Failed", error.code)
        }

        override fun onAdDisplayed(ad: MaxAd) = Unit
        override fun onAdHidden(ad: MaxAd) = Unit
        override fun onAdExpanded(ad: MaxAd) = Unit
        override fun onAdCollapsed(ad: MaxAd) = Unit
    }

    override fun initialize(component: BannerComponent, adViewId: String, adLoaderListener: AdLoaderListener) {
        // Injection comes first, as the lines below read appLovinSdk and debugOptionsController.
        component.inject(this)
        super.initialize(component, adViewId, adLoaderListener)
        appLovinSdk.settings.setUserIdentifier(user.uid)
        // In the SDK's developer mode AppLovin's creative debugger shows which network served the ad.
        appLovinSdk.settings.setCreativeDebuggerEnabled(debugOptionsController.isDevModeEnabled)
    }

    override fun setAdServer() {
        adServer = AdServer.APPLOVIN
    }

    override fun loadAd(adRequestId: String, anaBid: AnaBid?, location: Location?) {
        super.loadAd(adRequestId, anaBid, location)
        this.anaBid = anaBid
        this.location = location
        // Cleared so that a timeout left from an earlier request does not make sendAppLovinRequest
        // drop this one.
        adRequestTimedOut = false
        adLoadedAfterTimeout = false
        if (destroyed) {
            logger.d(TAG, "Skipping load ad - destroyed")
            return
        }
        if (!handleDirectRender(anaBid)) {
            // The unit's timeout runs from here, so a request that waits for the SDK ends too.
            handler.removeCallbacks(timeoutHandler)
            // A unit without its own timeout gets 10000 ms; if the SDK has not started by then,
            // the waits of 200+400+800+1600+3200 ms have passed and the next check comes only at
            // 12600 ms.
            handler.postDelayed(timeoutHandler, adUnit.adServerTimeoutMilliseconds ?: DEFAULT_TIMEOUT_MILLIS)
            adServerRequestInProgress = true
            sendAppLovinRequest()
        }
    }

    /** MAX loads nothing before its SDK has started, so the request waits for it, longer each time. */
    private fun sendAppLovinRequest() {
        // Ends the retry chain once the loader is destroyed or the request has timed out, so a
        // late SDK start loads nothing.
        if (destroyed || adRequestTimedOut) return
        if (!appLovinSdk.isInitialized) {
            logger.d(TAG, "AppLovin not initialized yet. Delaying ad request for $initRetryDelayMillis ms.")
            handler.postDelayed({
                initRetryDelayMillis *= 2
                sendAppLovinRequest()
            }, initRetryDelayMillis)
            return
        }
        val view = appLovinAdViewProvider.get().apply {
            setListener(maxListener)
            layoutParams = createLayoutParams()
            setPlacement(adUnitName)
            // Bid targeting is set first, then custom targeting, then the content URL, so a later
            // source wins on a shared key. Primitives go as their text and objects or arrays as
            // JSON, so {"pos":"top","sz":[1,2]} gives pos=top and sz=[1,2].
            anaBid?.targetingJson?.entrySet()?.forEach { (key, value) ->
                setExtraParameter(key, if (value.isJsonPrimitive) value.asString else value.toString())
            }
            customTargeting.forEach { (key, value) -> setExtraParameter(key, value) }
            contentUrls.getCurrentContentUrl()?.let { setExtraParameter(CONTENT_URL_KEY, it) }
            // The banner's own controller decides when the next ad loads.
            stopAutoRefresh()
        }
        // The old view is destroyed only once the new one is built, and maxAdView is set before
        // loadAd so the listener sees the new view.
        maxAdView?.destroy()
        maxAdView = view
        view.loadAd()
    }

    override fun destroy() {
        super.destroy()
        // Removes the pending timeout so it cannot fire for a destroyed loader.
        handler.removeCallbacks(timeoutHandler)
        maxAdView?.destroy()
        maxAdView = null
    }

    /**
     * adUnit is the loader's ad unit, not MAX's; a negative revenue such as -1.0 is reported as
     * 0.0.
     */
    private fun MaxAd.revenueInfo() = AdRevenueInfo(
        adPlatform = AdServer.APPLOVIN.toString(),
        adUnit = adUnit.id,
        adFormat = adSize.toString(),
        adPlacementId = placement,
        adNetworkPlacement = networkPlacement,
        adSource = networkName,
        value = revenue.takeIf { it >= 0.0 } ?: 0.0,
        currency = AdRevenueInfo.USD_CURRENCY,
    )

    /** A loaded MAX banner as the banner controller shows it. */
    private class MaxBannerView(private val view: MaxAdView, private val ad: MaxAd) : BannerView {
        override fun getView(): View = view
        override fun getBannerAdInfo(): BannerAdInfo = BannerAdInfo(programmaticSource = ad.networkName)
        // Pause only stops MAX's auto refresh and resume does nothing, so refresh stays off after
        // a pause.
        override fun pause() = view.stopAutoRefresh()
        override fun resume() = Unit
        override fun destroy() = view.destroy()
    }

    companion object {
        private const val TAG = "AdLoaderAppLovin"
        private const val SDK_INIT_DELAY_MILLIS = 200L
        private const val DEFAULT_TIMEOUT_MILLIS = 10000L
        private const val CONTENT_URL_KEY = "content_url"
    }
}

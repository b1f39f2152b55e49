/*
 * Loads Google Ad Manager banners for one ad unit and reports each result back through the base
 * loader, together with the targeting that was sent and a fixed revenue record. loadAd takes one
 * of three paths: it hands over a view that finished loading after an earlier timeout, lets
 * handleDirectRender try the Ana bid, or falls back to requestAdFromServer. requestAdFromServer
 * takes a fresh view from the injected provider, builds the request and starts the load.
 * dfpAdListener turns the view's callbacks into adServerLoadSucceeded or adServerLoadFailed.
 * adManagerAdView and adManagerAdRequest are shared by all these steps and are set only when a
 * server request is made, and initialize must run first so the provider is injected.
 */
package ai.brireno.medialabads2.banners.internal.adserver.dfp

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.banners.internal.AdLoader
import ai.brireno.medialabads2.banners.internal.BannerAdInfo
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.BannerComponent

import android.graphics.Color
import android.location.Location
import android.os.Bundle

import com.amazon.device.ads.DTBAdResponse
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize as AdManagerAdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.JsonObject

import javax.inject.Inject
import javax.inject.Provider

internal class AdLoaderDfp : AdLoader() {

    /**
     * Supplies a new AdManagerAdView for each server request. Because it is lateinit and filled by
     * injection, reading it before initialize has run throws.
     */
    @Inject
    lateinit var adManagerAdViewProvider: Provider<AdManagerAdView>

    /**
     * These hold the view and request of the latest server request. The after-timeout path in
     * loadAd and buildTargetingJson both read them, so both depend on requestAdFromServer having
     * run at least once.
     */
    private lateinit var adManagerAdView: AdManagerAdView
    private lateinit var adManagerAdRequest: AdManagerAdRequest

    /** The APS bid whose targeting goes with the request; the built base's loadAd hands none. */
    private var apsBid: DTBAdResponse? = null

    override fun initialize(
        component: BannerComponent,
        adViewId: String,
        adLoaderListener: AdLoader.AdLoaderListener
    ) {
        // Injection comes before the base setup, so the provider field is already filled when base
        // initialization runs.
        component.inject(this)
        super.initialize(
            component,
            adViewId,
            adLoaderListener
        )
    }

    private val dfpAdListener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            super.onAdFailedToLoad(error)
            // Reports the error code together with the targeting JSON rebuilt from the request
            // that just failed.
            adServerLoadFailed(error.code, buildTargetingJson())
        }

        override fun onAdLoaded() {
            // Revenue is always 0.0 USD and the source is "DFP"; nothing from the response is used.
            val adRevenueInfo = AdRevenueInfo(
                adPlatform = AdServer.DFP.toString(),
                adUnit = adUnit.id,
                adFormat = adSize.toString(),
                adPlacementId = adUnitName,
                adNetworkPlacement = null,
                adSource = "DFP",
                value = 0.0,
                currency = AdRevenueInfo.Constants.USD_CURRENCY
            )
            // Wraps the loaded view with the adapter class name from its response info, then
            // passes the wrapper, the targeting JSON and the revenue record to the base class.
            adServerLoadSucceeded(
                AdManagerAdViewWrapper(
                    adManagerAdView = adManagerAdView,
                    bannerAdInfo = BannerAdInfo(
                        adapterClassName = adManagerAdView.responseInfo?.mediationAdapterClassName.toString()

                    )
                ),
                buildTargetingJson(),
                adRevenueInfo
            )
        }
    }

    override fun loadAd(
        adRequestId: String,
        anaBid: AnaBid?,
        location: Location?
    ) {
        logger.v(TAG, "loadAd")

        super.loadAd(adRequestId, anaBid, location)

        this.location = location

        // When the previous request's view finished loading after its timeout fired, that same
        // view is delivered now and no new request is made. It goes straight to the listener
        // rather than through adServerLoadSucceeded.
        if (adLoadedAfterTimeout) {
            // An ad loaded after the previous request timed out
            logger.d(TAG, "Returning ad that loaded after timeout")
            // Provide ad info
            val adRevenueInfo = AdRevenueInfo(
                adPlatform = AdServer.DFP.toString(),
                adUnit = adUnit.id,
                adFormat = adSize.toString(),
                adPlacementId = adUnitName,
                adNetworkPlacement = null,
                adSource = "DFP",
                value = 0.0,
                currency = AdRevenueInfo.Constants.USD_CURRENCY
            )
            // Provide ad view
            adLoaderListener?.onAdLoaded(
                AdManagerAdViewWrapper(
                    adManagerAdView = adManagerAdView,
                    bannerAdInfo = BannerAdInfo(
                        adapterClassName = adManagerAdView.responseInfo?.mediationAdapterClassName.toString()

                    )
                ),
                buildTargetingJson(),
                adRevenueInfo
            )
            // Ad communications are complete
            trackEvent("Ad Server Ad Rendered After Timeout")
            // Clearing the flag marks this held-over exchange as finished, so the next server
            // request is not tracked as an overlap.
            adServerRequestInProgress = false
        } else {
            // The bid is stored before direct rendering or any request, because createAdRequest
            // and the timeout check in requestAdFromServer read the field, not the parameter.
            this.anaBid = anaBid
            val bidHandled = handleDirectRender(anaBid)
            // Ad Manager is asked for an ad only when handleDirectRender reports that the bid was
            // not handled.
            if (!bidHandled) {
                requestAdFromServer()
            }
        }
        // Both flags are reset on every path, so each loadAd call starts a fresh timeout cycle.
        adRequestTimedOut = false
        adLoadedAfterTimeout = false
    }

    private fun requestAdFromServer() {
        // Each request configures a new view and stores it in the field. The listener and later
        // loadAd calls then read that field.
        val adView = adManagerAdViewProvider.get()
        adView.adUnitId = adUnit.adServerId
        adView.setAdSizes(toAdManagerSize())
        adView.setBackgroundColor(Color.TRANSPARENT)
        adView.layoutParams = createLayoutParams()
        adView.adListener = dfpAdListener
        adManagerAdView = adView
        adManagerAdRequest = createAdRequest()
        // The timer is armed only for a positive timeout with an Ana bid present. For example,
        // 2000 ms with a bid posts timeoutHandler after two seconds, while a null timeout, 0, or
        // no bid posts nothing.
        val timeout = adUnit.adServerTimeoutMilliseconds
        if (timeout != null) {
            if (timeout > 0 && anaBid != null) {
                handler.postDelayed(timeoutHandler, timeout)
            }
        }
        // An overlapping request is only logged and tracked; the new load still starts.
        if (adServerRequestInProgress) {
            logger.e(TAG, "ad request already in progress")
            trackEvent("Ad Server Request Overlap")
        }
        adServerRequestInProgress = true
        adView.loadAd(adManagerAdRequest)
    }

    /**
     * Builds targeting in layers: APS parameters, then global targeting, then Ana bid data, then
     * global targeting again. It relies on a later addCustomTargeting for the same key replacing
     * the earlier value, so global values win over bid-supplied ones.
     */
    private fun createAdRequest(): AdManagerAdRequest {
        val adRequestBuilder = AdManagerAdRequest.Builder()
        // Apply APS targeting first
        apsBid?.let { aps ->
            if (aps.adCount <= 0) null else aps
        }?.defaultDisplayAdsRequestCustomParams?.run {
            // APS parameters apply only when the bid reports at least one ad. An adCount of 0 or
            // below makes the chain yield null and skips this block.
            forEach {
                adRequestBuilder.addCustomTargeting(it.key, it.value)
            }
        }
        // Apply global targeting next
        targetingDelegate.targeting.forEach {
            adRequestBuilder.addCustomTargeting(it.key, it.value)
        }
        // Apply Ana targeting last
        anaBid?.let { bid ->
            val keyValueBundle = Bundle()
            // The extras bundle is tied to AnaCustomEventBannerDfp and carries the unit, the bid
            // id and the ad size converted from dp to pixels for the root activity.
            keyValueBundle.putString("ml_ad_unit_id", adUnit.id)
            keyValueBundle.putString("ml_ad_unit_name", adUnitName)
            keyValueBundle.putString("ml_bid_id", bid.id)
            keyValueBundle.putInt(
                "ml_width_px",
                util.getPixelsFromDips(rootActivity, adSize.widthDp)
            )
            keyValueBundle.putInt(
                "ml_height_px",
                util.getPixelsFromDips(rootActivity, adSize.heightDp)
            )
            adRequestBuilder.addCustomEventExtrasBundle(
                AnaCustomEventBannerDfp::class.java,
                keyValueBundle
            )
            // The bid id is also sent as plain targeting, separately from the extras bundle.
            adRequestBuilder.addCustomTargeting("w_ana_bid_id", bid.id)
            // Each key of the bid's targeting JSON is read with asString, so a value that is a
            // nested JSON object makes this throw.
            bid.targetingJson?.let { bidTargeting ->
                // Add any custom targeting sent back in the Ana bid
                bidTargeting.keySet()
                    .forEach { adRequestBuilder.addCustomTargeting(it, bidTargeting[it].asString) }
            }

            // Allow global targeting to override any auction response targeting
            targetingDelegate.targeting.forEach {
                logger.v(TAG, "Appending global targeting - ${it.key} : ${it.value}")
                adRequestBuilder.addCustomTargeting(it.key, it.value)
            }
        }
        return adRequestBuilder.build()
    }

    private fun toAdManagerSize(): AdManagerAdSize {
        // Only BANNER and MEDIUM_RECTANGLE map directly; every other size is requested as a
        // standard banner.
        return when (adSize) {
            AdSize.BANNER -> AdManagerAdSize.BANNER
            AdSize.MEDIUM_RECTANGLE -> AdManagerAdSize.MEDIUM_RECTANGLE
            else -> AdManagerAdSize.BANNER
        }
    }

    /**
     * Produces the extras under AnaCustomEventBannerDfp's canonical name and, only if there are
     * any, the request's custom targeting under "custom_targeting", for example {"<canonical
     * name>": {...}, "custom_targeting": {"w_ana_bid_id": "b1"}}.
     */
    private fun buildTargetingJson(): JsonObject {
        val jsonObject = JsonObject()
        putCustomEventExtras(adManagerAdRequest, jsonObject)
        val custom_targeting = JsonObject()
        adManagerAdRequest.customTargeting.run {
            this.keySet().forEach {
                custom_targeting.addProperty(it, getString(it))
            }
        }
        if (custom_targeting.size() > 0) {
            jsonObject.add("custom_targeting", custom_targeting)
        }
        return jsonObject
    }

    private fun putCustomEventExtras(adRequest: AdManagerAdRequest, jsonObject: JsonObject) {
        val keyValueJson = JsonObject()
        adRequest.getCustomEventExtrasBundle(AnaCustomEventBannerDfp::class.java)?.run {
            keySet().forEach {
                keyValueJson.addProperty(it, getString(it))
            }
        }
        // The extras key is always added, as an empty object when the request carries no bundle
        // for AnaCustomEventBannerDfp.
        jsonObject.add(AnaCustomEventBannerDfp::class.java.canonicalName, keyValueJson)
    }

    override fun setAdServer() {
        adServer = AdServer.DFP
    }

    override fun destroy() {
        super.destroy()
        // The view exists only after a first server request, so the isInitialized check keeps
        // destroy from throwing on a loader that never made one.
        if (::adManagerAdView.isInitialized) adManagerAdView.destroy()
    }

    companion object {
        private const val TAG = " AdLoaderDfp"
    }
}

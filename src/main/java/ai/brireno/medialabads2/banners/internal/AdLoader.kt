/*
 * Base class for loading one banner ad: it sends a request to an ad server while keeping an Ana
 * bid ready as a fallback, and reports the outcome to an AdLoaderListener. initialize stores the
 * component, listener and view id, then asks the subclass to choose its ad server. loadAd records
 * the request id and start time for tracking. A result arrives through adServerLoadSucceeded or
 * adServerLoadFailed, or the timeout arrives through timeoutHandler. The destroyed,
 * adRequestTimedOut and adServerRequestInProgress flags decide whether each late result reaches
 * the listener or is only tracked.
 */
package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.ana.AnaAdControllerFactory
import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.data.BidAction
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.di.AdaptiveConfig
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.di.RootActivityProvider
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.Util

import android.app.Activity
import android.location.Location
import android.os.Handler
import android.os.SystemClock
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout

import androidx.annotation.CallSuper

import com.google.gson.Gson
import com.google.gson.JsonObject

import javax.inject.Inject

/**
 * Subclasses must call super from loadAd, initialize and destroy. The lateinit fields, such as
 * adUnit, adSize and refreshRateDelegate, must be assigned before any method reads them, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
abstract class AdLoader {

    /**
     * Within this class only TAG is read, as the logging tag; the ml_ keys are exposed for other
     * code to use.
     */
    companion object {
        const val TAG = "AdLoader"
        const val KEY_AD_UNIT_ID = "ml_ad_unit_id"
        const val KEY_AD_UNIT_NAME = "ml_ad_unit_name"
        const val KEY_BID_ID = "ml_bid_id"
        const val KEY_COMPONENT_ID = "ml_component_id"
        const val KEY_DEV_DATA_ID = "ml_dev_data_id"
        const val KEY_WIDTH_PX = "ml_width_px"
        const val KEY_HEIGHT_PX = "ml_height_px"
    }

    // Injected dependencies
    @Inject internal lateinit var analytics: Analytics
    @Inject internal lateinit var bidManager: AnaBidManager
    @Inject internal lateinit var gson: Gson
    @Inject internal lateinit var handler: Handler
    @Inject internal lateinit var logger: BrireNoAdUnitLog
    @Inject internal lateinit var rootActivityProvider: RootActivityProvider
    @Inject internal lateinit var util: Util

    internal lateinit var bannerComponent: BannerComponent
    /**
     * The provider is queried on every access, so each use gets whatever activity it returns at
     * that moment.
     */
    val rootActivity: Activity get() = rootActivityProvider.getActivity()

    internal lateinit var adaptiveConfig: AdaptiveConfig
    /**
     * Stays null until setAdServer assigns it; trackEvent then reports it as the text "null".
     */
    internal var adServer: AdServer? = null
    internal lateinit var adSize: AdSize
    internal lateinit var adUnit: AdUnit
    internal lateinit var adUnitName: String

    internal lateinit var customTargeting: Map<String, String>
    internal lateinit var developerData: BrireNoAdViewDeveloperData

    internal var location: Location? = null

    /**
     * Ana bid that is rendered directly if the ad server request times out.
     */
    internal var anaBid: AnaBid? = null

    // Analytics

    /**
     * The last ad request id passed to a call to `loadAd`. Used for tracking.
     */
    private var adRequestId = ""

    /**
     * The time `loadAd` was last called. Used for tracking.
     */
    private var requestStartMillis = 0L

    // Bid refresh

    /**
     * Allows refresh bid to override refresh rate
     */
    internal lateinit var refreshRateDelegate: RefreshRateDelegate

    internal lateinit var targetingDelegate: TargetingDelegate

    // User profile

    @Inject internal lateinit var user: User

    /**
     * Runs [handleTimeout] when an ad server request times out.
     */
    internal val timeoutHandler = Runnable { handleTimeout() }
    /**
     * Every callback uses a safe call, so while this is null, results are dropped silently.
     */
    internal var adLoaderListener: AdLoaderListener? = null
    internal lateinit var anaAdControllerFactory: AnaAdControllerFactory
    internal lateinit var adViewId: String
    /**
     * Reset to false on both the success and the failure path, even after a timeout or destroy; it
     * is never set to true in this class.
     */
    internal var adServerRequestInProgress = false

    /**
     * Set by handleTimeout and never cleared here, so once a timeout fires, later server results
     * are tracked but not delivered.
     */
    internal var adRequestTimedOut = false

    /**
     * Set when an ad server request succeeds after it has timed out.
     */
    internal var adLoadedAfterTimeout = false

    internal var destroyed = false

    // Internal functions

    internal fun adServerLoadFailed(errorCode: Int, extraJson: JsonObject?) {
        logger.v(TAG, "adServerLoadFailed: $errorCode")
        // Cancels the pending timeout first, so a failure that arrives in time does not also
        // trigger the Ana fallback.
        handler.removeCallbacks(timeoutHandler)
        if (!destroyed) {
            if (adRequestTimedOut) {
                logger.d(TAG, "Ad Server request failed after timeout")
                trackEvent("Ad Server Request Failed After Timeout")
            } else {
                // The listener hears about a failure only if no timeout has already reported one,
                // so the result is never delivered twice.
                adLoaderListener?.onAdLoadFailed(errorCode, extraJson)
            }
        } else {
            logger.d(TAG, "adServerLoadFailed after destroy")
        }
        adServerRequestInProgress = false
    }

    @CallSuper
    internal open fun loadAd(adRequestId : String, anaBid: AnaBid?, location: Location?) {
        this.adRequestId = adRequestId
        // uptimeMillis is monotonic and excludes deep sleep, so the duration computed later cannot
        // go negative from clock changes.
        this.requestStartMillis = SystemClock.uptimeMillis()
    }

    internal abstract fun setAdServer()

    /**
     * Applies adSize in dp to width and height.
     */
    private fun FrameLayout.LayoutParams.applyAdSizeToLayoutParams() {
        // For a 320x50 dp size at density 2.0, this gives 640x100 px; toInt truncates any
        // fraction.
        width =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, adSize.widthDp.toFloat(), rootActivity.resources.displayMetrics)
                .toInt()
        height =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, adSize.heightDp.toFloat(), rootActivity.resources.displayMetrics)
                .toInt()
    }

    fun trackAdServerRequestCompletion(success: Boolean) {
        // Measured from the last loadAd call; if loadAd never ran, requestStartMillis is 0 and the
        // duration equals the whole uptime.
        val adServerRequestDuration = SystemClock.uptimeMillis() - requestStartMillis
        trackEvent(
            "Ad Server Request Completed", success, adRequestId, adServerRequestDuration
        )
    }

    internal open fun createLayoutParams(): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        // Any size other than BANNER or MEDIUM_RECTANGLE is only logged, and the params stay
        // WRAP_CONTENT in both dimensions.
        when (adSize) {
            AdSize.BANNER -> {
                // An adaptive banner fills the parent's width, takes its height from
                // adaptiveConfig in dp, and is centered.
                if (adaptiveConfig.isAdaptive) {
                    layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
                    layoutParams.height =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            adaptiveConfig.heightDp,
                            rootActivity.resources.displayMetrics
                        ).toInt()
                    layoutParams.gravity = Gravity.CENTER
                } else layoutParams.applyAdSizeToLayoutParams()
            }
            AdSize.MEDIUM_RECTANGLE -> layoutParams.applyAdSizeToLayoutParams()
            else -> logger.e(TAG, "Unexpected ad size: $adSize")
        }
        return layoutParams
    }

    /**
     * Sets the destroyed flag so that any timeout or load failure/success
     * callbacks that arrive later are discarded.
     */
    @CallSuper
    internal open fun destroy() {
        // Only sets the flag. Callbacks are still received afterwards but are discarded, and a
        // late success destroys its banner view.
        destroyed = true
    }

    internal fun directRenderAnaBid(anaBid: AnaBid) {
        logger.v(TAG, "directRenderAnaBid - id: ${anaBid.id}")

        // Cancels the timeout so that handleTimeout cannot render the same bid a second time.
        handler.removeCallbacks(timeoutHandler)
        // The bid's minimumRefresh becomes the refresh override until handleDirectRender clears
        // it.
        refreshRateDelegate.refreshBidOverrideMs = anaBid.minimumRefresh
        analytics.track(
            "ANA Bid Won",
            adUnitId = adUnit.id,
            adServer = "ANA",
            bidId = anaBid.id,
            bidder = anaBid.bidderName,
            placementId = anaBid.placementId)
        // Invalidates the bid once it is used, so the bid manager does not hand it out again.
        bidManager.invalidateBid(anaBid.id)
        val controller = anaAdControllerFactory.getAnaAdController(
            anaBid,
            isModel = false,
            widthPixels = util.getPixelsFromDips(rootActivity, anaBid.width ?: adSize.widthDp),
            heightPixels = util.getPixelsFromDips(rootActivity, anaBid.height ?: adSize.heightDp),
            null)
        // The controller must be initialized with the banner component before its adView and
        // adRevenue are read below.
        controller.initialize(bannerComponent)
        developerData.getDevData(adViewId).apply {
            anaBidId = anaBid.id
            adSource = anaBid.bidderName
        }
        adLoaderListener?.onAdLoaded(controller.adView, adRevenueInfo = controller.adRevenue)
    }

    internal fun handleDirectRender(anaBid: AnaBid?): Boolean {
        // Returns true only for a non-null bid whose action is RENDER. Any other case clears the
        // refresh override, so a previous bid's minimumRefresh does not carry over.
        if (anaBid != null && anaBid.getAction() == BidAction.RENDER) {
            logger.v(TAG, "handleDirectRender: true")
            directRenderAnaBid(anaBid)
            return true
        }
        refreshRateDelegate.refreshBidOverrideMs = null
        return false
    }

    internal open fun handleTimeout() {
        logger.d(TAG, "ad server request timed out")
        // Set before the destroyed check, so a timeout after destroy still marks the request as
        // timed out.
        adRequestTimedOut = true
        trackEvent("Ad Server Request Timed Out")
        if (!destroyed) {
            // Renders the stored anaBid field whatever its action; only handleDirectRender checks
            // for RENDER.
            anaBid?.let {
                directRenderAnaBid(it)
                return
            }
            // For APPLOVIN the missing-bid error is not logged, but the listener still receives a
            // failure with the default error code of -1.
            if (adServer != AdServer.APPLOVIN) logger.e(TAG, "Ad loader timed out but anaBid not available")
            adLoaderListener?.onAdLoadFailed()
        } else {
            logger.d(TAG, "Timed out after destroy")
        }
    }

    @CallSuper
    internal open fun initialize(component: BannerComponent, adViewId: String, adLoaderListener: AdLoaderListener) {
        logger.v(TAG, "initialize")
        this.bannerComponent = component
        this.adLoaderListener = adLoaderListener
        this.adViewId = adViewId
        // Called last, after the component, listener and view id are in place for the subclass to
        // use.
        setAdServer()
    }

    internal fun trackEvent(
        event: String,
        extra: Any? = null,
        extra2: Any? = adRequestId,
        duration: Long? = null
    ) {
        analytics.track(
            event,
            adUnit.id,
            extra,
            extra2,
            adServer = adServer.toString(),
            bidId = anaBid?.id,
            duration = duration)
    }

    internal fun adServerLoadSucceeded(
        bannerView: BannerView,
        extraJson: JsonObject?,
        adRevenueInfo: AdRevenueInfo
    ) {
        logger.v(TAG, "adServerLoadSucceeded")
        handler.removeCallbacks(timeoutHandler)
        if (!destroyed) {
            if (adRequestTimedOut) {
                // A success after a timeout is recorded and tracked, but the banner view is not
                // passed to the listener.
                adLoadedAfterTimeout = true
                logger.v(TAG, "ad server request succeeded after time out")
                trackEvent("Ad Server Request Succeeded After Timeout")
            } else {
                adLoaderListener?.onAdLoaded(bannerView, extraJson, adRevenueInfo)
            }
        } else {
            // No listener will take this view after destroy, so it is destroyed here.
            bannerView.destroy()
            logger.d(TAG, "adServerLoadSucceeded after destroy")
        }
        adServerRequestInProgress = false
    }

    // Callbacks

    internal interface AdLoaderListener {
        fun onAdLoaded(adView: BannerView, extraJson: JsonObject? = null, adRevenueInfo: AdRevenueInfo)
        /**
         * Defaults of -1 and null let the timeout path report a failure without a server error
         * code.
         */
        fun onAdLoadFailed(errorCode: Int = -1, extraJson: JsonObject? = null)
    }
}

/*
 * Adapts the Google Mobile Ads custom-event banner API to the ANA bid flow. requestBannerAd reads
 * an ad unit id, ad unit name and bid id from the mediation bundle, looks up the active bid, and
 * tracks the win. It then invalidates the bid and builds an AnaAdController that reports back to
 * this object. Controller callbacks are forwarded to the stored banner listener, and host
 * lifecycle calls are passed to the controller. requestBannerAd must run first, since it injects
 * dependencies and assigns the listener that every other path reads.
 */
package ai.brireno.medialabads2.banners.internal.adserver.dfp

import ai.brireno.medialabads2.ana.AnaAdController
import ai.brireno.medialabads2.ana.AnaAdController.AnaAdControllerListener
import ai.brireno.medialabads2.ana.AnaBidManagerMap
import ai.brireno.medialabads2.ana.AnaErrorCode
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.util.BrireNoLog
import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.mediation.MediationAdRequest
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener
import javax.inject.Inject

internal class AnaCustomEventBannerDfp : CustomEventBanner, AnaAdControllerListener {
    companion object {
        private const val TAG = "AnaCustomEventBannerDfp"
    }

    /**
     * Assigned only in requestBannerAd, so reportError and the forwarded callbacks would throw if
     * reached before that assignment.
     */
    private lateinit var customEventbannerListener: CustomEventBannerListener
    /**
     * Stays null when the request fails, which turns onDestroy, onPause and onResume into no-ops.
     */
    private var adController: AnaAdController? = null

    @Inject
    internal lateinit var analytics: Analytics

    @Inject
    internal lateinit var bidManagerMap: AnaBidManagerMap

    override fun requestBannerAd(
        context: Context,
        customEventBannerListener: CustomEventBannerListener,
        serverParameter: String?,
        adSize: AdSize,
        mediationAdRequest: MediationAdRequest,
        bundle: Bundle?
    ) {
        try {
            // Injection must come before any use of analytics or bidManagerMap below.
            Dagger.sdkComponent.inject(this)
            // Stored before any validation so that reportError can reach the listener on the
            // early-return paths.
            customEventbannerListener = customEventBannerListener

            if (bundle == null) {
                reportError(
                    AnaErrorCode.NO_MEDIATION_EXTRAS,
                    "No custom event bundle received.",
                    null, null,
                )
                return
            }

            val adUnitId = bundle.getString("ml_ad_unit_id")
            val adUnitName = bundle.getString("ml_ad_unit_name")
            val bidId = bundle.getString("ml_bid_id")

            // All three values must be non-empty; for example, a valid name and id with a bid id
            // of "" still fails with MISSING_BID_DATA.
            if (adUnitId.isNullOrEmpty() || adUnitName.isNullOrEmpty() || bidId.isNullOrEmpty()) {
                reportError(
                    AnaErrorCode.MISSING_BID_DATA,
                    "Received empty ad unit id or bid id.",
                    adUnitId, bidId,
                )
                return
            }

            //report bid win
            val bid = bidManagerMap.getBidManagerByName(adUnitName).getActiveBid(bidId)
            // The win is tracked even when no active bid is found, in which case bidder and
            // placementId are sent as null.
            analytics.track(
                "ANA Bid Won",
                adUnitId,
                adServer = "dfp",
                bidId = bidId,
                bidder = bid?.bidderName,
                placementId = bid?.placementId
            )

            if (bid != null) {
                // Invalidation happens only for a found bid, right after the win is tracked and
                // before the controller is created.
                bidManagerMap.getBidManagerByName(adUnitName).invalidateBid(bidId)

                // Width and height are converted to pixels for this context before being handed to
                // the controller.
                adController = AnaAdController(
                    bid, false, adSize.getWidthInPixels(context) , adSize.getHeightInPixels(context), this,
                ).apply {
                    // Access the ad view once the controller has been created
                    adView.getView()
                }
            } else {
                // Without a bid no controller is created, so the lifecycle calls do nothing.
                reportError(AnaErrorCode.BID_NOT_FOUND, "Failed to find winning bid.", adUnitId, bidId)
            }
        } catch (ex: Throwable) {
            // Any throwable is reported to the listener as a failed load.
            ex.printStackTrace()
            // Uses the listener parameter rather than the field, and always passes error code 0
            // whatever was thrown.
            customEventBannerListener.onAdFailedToLoad(0)
            analytics.track(
                "ANA Custom Event Exception",
                error = ex.message
            )
        }
    }

    /**
     * Logs the error, fails the load with code 0 and tracks the enum ordinal as the error code,
     * with adServer "ANA" rather than the "dfp" used for the win event.
     */
    private fun reportError(code: AnaErrorCode, message: String, adUnitId: String?, bidId: String?) {
        BrireNoLog.e(TAG, "reportError: $code - $message")
        customEventbannerListener.onAdFailedToLoad(0)
        analytics.track(
            eventName = "ANA Custom Event Error",
            adUnitId = adUnitId,
            bidId = bidId,
            adServer = "ANA",
            errorCode = code.ordinal
        )
    }

    override fun onDestroy() {
        adController?.onDestroy()
    }

    override fun onPause() {
        adController?.onPause()
    }

    override fun onResume() {
        adController?.onResume()
    }

    /**
     * Impression events are not forwarded to the banner listener.
     */
    override fun onAdLoaded() {
        // If there is no controller or no view, it returns without notifying the banner listener.
        val view = adController?.adView?.getView() ?: return
        customEventbannerListener.onAdLoaded(view)
    }

    override fun onAdImpression() {
    }

    override fun onAdClicked() {
        customEventbannerListener.onAdClicked()
    }

    override fun onAdExpanded() {
        // Expand and collapse are mapped to the listener's opened and closed events.
        customEventbannerListener.onAdOpened()
    }

    override fun onAdCollapsed() {
        customEventbannerListener.onAdClosed()
    }

    override fun onLeftApplication() {
        customEventbannerListener.onAdLeftApplication()
    }
}

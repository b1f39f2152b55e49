/*
 * Fetches a bid through the bid manager before an ad is loaded. startAdRequestForType clears the
 * old bid and asks for a new one. bidManagerListener either stores the bid and calls callAdLoader,
 * or drops the request and completes it as failed. completeAdRequestForType tells the bid manager
 * the request is finished and tracks a failure that came after a bid. Tracked events and
 * impressions carry the current bid id.
 */
package ai.brireno.medialabads2.base

import ai.brireno.medialabads2.ana.AnaBidManager
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.data.AnaBid

import android.content.Context
import android.os.SystemClock

import com.google.gson.Gson
import com.google.gson.JsonObject

private const val TAG = "AdBaseController"

abstract class DisplayAdController : AdBaseController() {

    internal var anaBid: AnaBid? = null
    internal lateinit var anaBidManager: AnaBidManager
    internal lateinit var gson: Gson
    internal lateinit var adUnitName: String

    /**
     * Answers a getBid call, either with a bid, which may be null, or with a drop code.
     */
    private val bidManagerListener = object: AnaBidManager.BidManagerListener {
        override fun onBidRequestFinished(bid: AnaBid?) {
            // Once the controller is destroyed, the bid is not stored and no ad load starts; the
            // late bid is only logged and tracked.
            if (!isDestroyed) {
                anaBid = bid
                logger.v(
                    TAG, "getAnaBidAndRequestAd - success - " +
                            "id: ${bid?.id}, " +
                            "width: ${bid?.width}, " +
                            "height: ${bid?.height}"
                )
                // Runs even when bid is null, so the ad loader can start with anaBid still null.
                callAdLoader()

            } else {
                logger.e(TAG, "getAnaBidAndRequestAd - bid late")
                trackEvent("ANA Bid Late")
            }
        }

        override fun onDropAdRequest(code: Int) {
            logger.e(TAG, "onDropAdRequest $code")
            dropAdRequest(code)

            // Mark ad request as completed
            completeAdRequest(false, null, code, null)
        }
    }

    /**
     * Called for every completion, including the drop path in bidManagerListener, so
     * onAdRequestCompleted may receive a null bid.
     */
    override fun completeAdRequestForType(success: Boolean, extraJson: JsonObject?, code: Int, adRevenueInfo: AdRevenueInfo?) {
        // Mark bid as finished
        anaBidManager.onAdRequestCompleted(anaBid)

        // Get duration
        val duration: Long = SystemClock.uptimeMillis() - adRequestTimeMillis
        // Only failures that follow a received bid produce this event; a failure with no bid
        // tracks nothing here.
        if (!success && anaBid != null) {
            val bid = anaBid!!
            val placementId = bid.placementId
            val domain = bid.bidderName
            trackEvent(
                "ANA No Ad Loaded After Bid",
                objectType = "ANA",
                extra = code,
                extraJson = extraJson,
                duration = duration,
                domain = domain,
                placementId = placementId
            )
            logger.e(TAG, "No ad loaded after ANA bid sent - bid: ${bid.id}, code: $code")
        }
    }

    override fun startAdRequestForType(context: Context) {

        // Cleared before getBid so a bid from an earlier request cannot reach this request's
        // tracking or impressions.
        anaBid = null

        anaBidManager.getBid(
            adRequestId, locationEnabled,
            location,
            bidManagerListener,
            bundleRequest, customTargeting
        )
    }

    /**
     * Passes every argument through to trackBaseEvent and adds the current bid id; extra2 defaults
     * to adRequestId.
     */
    internal fun trackEvent(
        event: String,
        extra: Any? = null,
        extra2: String? = adRequestId,
        extraJson: JsonObject? = null,
        objectType: String? = null,
        domain: String? = null,
        placementId: String? = null,
        duration: Long? = null,
        feedId: String? = null,
        feedType: String? = null,
        cookieCreationTs: Int? = null,
        vararg extraJsonProperties: Pair<String, String>
    ) {
        trackBaseEvent(
            event,
            extra,
            extra2,
            extraJson,
            objectType,
            domain,
            placementId,
            duration,
            feedId,
            feedType,
            cookieCreationTs,
            anaBid?.id,
            *extraJsonProperties
        )
    }

    override fun trackImpression() {
        // The bid id is null if no bid was received for this request.
        impressionTracker.track(anaBid?.id)
        reportRevenue()
    }
}

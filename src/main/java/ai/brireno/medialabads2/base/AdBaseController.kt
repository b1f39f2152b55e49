package ai.brireno.medialabads2.base

import ai.brireno.medialabads2.AdServer
import ai.brireno.medialabads2.BrireNoAds
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.analytics.AdUnitAnalytics
import ai.brireno.medialabads2.analytics.RevenueAnalytics
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.BundleRequest
import ai.brireno.medialabads2.data.RequestCounters
import ai.brireno.medialabads2.network.ImpressionTracker
import ai.brireno.medialabads2.util.BrireNoAdUnitLog
import ai.brireno.medialabads2.util.Util
import android.content.Context
import android.location.Location
import android.os.SystemClock
import com.google.gson.JsonObject
import java.util.UUID

/**
 * Contains the base implementation of an ad controller.
 */
abstract class AdBaseController {

    // ---------------------------------------------------------------------------------------------
    // local
    // ---------------------------------------------------------------------------------------------
    internal lateinit var adUnitAnalytics: AdUnitAnalytics
    internal lateinit var revenueAnalytics: RevenueAnalytics
    internal lateinit var util: Util
    internal lateinit var logger: BrireNoAdUnitLog
    internal lateinit var requestCounters: RequestCounters
    internal lateinit var impressionTracker: ImpressionTracker
    internal lateinit var customTargeting: MutableMap<String, String>

    /** Unique identifier for an ad request. */
    var adRequestId: String = ""
    internal lateinit var adUnit: AdUnit
    open val bundleRequest: BundleRequest? = null // set to non-null when using bundled request, null otherwise

    /** Set to true if this view has been, or is currently being, destroyed. */
    internal var isDestroyed = false

    /** A timestamp in millis of when an ad request initiated. */
    var adRequestTimeMillis: Long = 0L

    /**
     * Computed once, on first access; adUnit must be set before then or the lateinit read throws,
     * and later changes to adUnit.adServer are not picked up.
     */
    internal val adServer: AdServer by lazy { AdServer.fromString(adUnit.adServer) }

    // local: LOCATION
    internal var locationEnabled = false
    var location: Location? = null

    // local: REVENUE
    internal var adRevenueInfo: AdRevenueInfo? = null

    // ---------------------------------------------------------------------------------------------
    // internal
    // ---------------------------------------------------------------------------------------------
    /** Starts an ad request */
    internal fun startAdRequest(context: Context) {
        logger.v("AdBaseController", "startAdRequest")

        // Uses uptime, the same clock completeAdRequest reads, so the duration is unaffected by
        // wall-clock changes.
        adRequestTimeMillis = SystemClock.uptimeMillis()

        // A fresh 32-character hex id per request; it must be set before trackBaseEvent, whose
        // extra2 defaults to the current adRequestId.
        adRequestId = UUID.randomUUID().toString().replace("-", "")
        trackBaseEvent(event = "Ad Attempt Made")
        // Only tracked when ads should not be shown; the request still goes ahead.
        trackRewardedAdFreeViolation()

        // update location data
        updateLocation(context)

        // increment request count
        requestCounters.incrementRequestFor(adUnit.id)

        // perform ad-server specific work
        startAdRequestForType(context)
    }

    /** Wraps up an ad request, including revenue reporting. */
    internal fun completeAdRequest(success: Boolean,
                                   extraJson: JsonObject? = null,
                                   code: Int = 0,
                                   adRevenueInfo: AdRevenueInfo?) {
        logger.v("AdBaseController", "completeAdRequest")
        // Only logged; the request still completes with a null revenue info.
        if (success && adRevenueInfo == null)
            logger.e("AdBaseController", "No adRevenueInfo passed on success ad request")

        // store revenue info
        this.adRevenueInfo = adRevenueInfo

        // Type-specific completion runs before tracking and before resetState, so its state is
        // still intact and its time counts in the duration.
        completeAdRequestForType(success, extraJson, code, adRevenueInfo)

        // track response from server
        val dur = SystemClock.uptimeMillis() - adRequestTimeMillis
        // A non-null extraJson is taken to mean the response came from the ad server.
        trackAdAttemptResult(success,
            fromAdServer = extraJson != null,
            durationMillis = dur,
            errorCode = code)

        // Reset comes last so the steps above still see the request's state.
        resetState(success)
    }

    /** Performs logic associated with tracking an impression. */
    internal abstract fun trackImpression()

    /** Starts the request for ad content, performs ad server-specific logic. */
    internal abstract fun startAdRequestForType(context: Context)

    /** Drops an ad request, usually before it starts; performs ad server-specific logic. */
    internal abstract val dropAdRequest: (errorCode: Int) -> Unit

    /** Calls the ad loader to load an ad. */
    internal abstract val callAdLoader: () -> Unit

    /** Resets the state of the controller, performs ad server-specific logic. */
    internal abstract fun resetState(success: Boolean)

    /** Completes the ad request, performs ad server-specific logic. */
    internal abstract fun completeAdRequestForType(success: Boolean,
                                                   extraJson: JsonObject? = null,
                                                   code: Int = 0,
                                                   adRevenueInfo: AdRevenueInfo?)

    // ---------------------------------------------------------------------------------------------
    // private
    // ---------------------------------------------------------------------------------------------
    private fun updateLocation(context: Context) {
        locationEnabled = util.isLocationEnabled(context)
        location = util.getLastKnownLocation(context)
    }

    /** Tracks the results of an ad request */
    private fun trackAdAttemptResult(success: Boolean,
                                     fromAdServer: Boolean,
                                     durationMillis: Long,
                                     errorCode: Int) {
        // Duration is logged in seconds, e.g. 1500 ms shows as 1.5.
        logger.v("AdBaseController", "trackAdAttemptResult - success: $success dur: ${durationMillis / 1000f}")

        val eventName = if (success) {
            "Ad Attempt Succeeded"
        } else {
            "Ad Attempt Failed"
        }

        // Responses not from the ad server are attributed to "ANA".
        val objectType = if (fromAdServer) adServer.toString() else "ANA"
        trackBaseEvent(eventName,
            objectType = objectType,
            extra = errorCode,
            duration = durationMillis)
    }

    private fun trackRewardedAdFreeViolation() {
        if (!BrireNoAds.instance.shouldShowAds) {
            adUnitAnalytics.track(withName = "Rewarded Ad Free Violated")
        }
    }

    /**
     * The extra2 default is read at each call, so events carry whatever adRequestId holds at that
     * moment.
     */
    internal fun trackBaseEvent(event: String,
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
                                objectId: String? = null,
                                vararg extraJsonProperties: Pair<String, String>) {
        var json = extraJson
        // A new j is made only when no extraJson is given and there are properties to add; with
        // neither, json stays null and the loop below does nothing.
        if (json == null) {
            if (extraJsonProperties.isNotEmpty()) {
                json = JsonObject()
            }
        }
        // When extraJson is given, the properties go into the caller's own object.
        extraJsonProperties.forEach { json?.addProperty(it.first, it.second) }

        adUnitAnalytics.track(withName = event,
            extra = extra,
            extra2 = extra2,
            extraJson = json,
            objectType = objectType,
            objectId = objectId,
            domain = domain,
            placementId = placementId,
            duration = duration,
            feedId = feedId,
            feedType = feedType,
            cookieCreationTs = cookieCreationTs)
    }

    internal fun reportRevenue() {
        // Does nothing when no revenue info was stored; it reports under the adRequestId current
        // at call time.
        adRevenueInfo?.let { revenueAnalytics.reportRevenue(it, adRequestId) }
    }
}

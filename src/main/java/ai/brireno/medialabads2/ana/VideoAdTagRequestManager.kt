/*
 * Fetches a video ad tag URL for one ad unit, allowing one request at a time. fetchTagUrl rejects
 * a call while a request is marked in progress, otherwise builds the bid request and enqueues it
 * asynchronously through the API manager. The response callback records timing and failure
 * analytics and reports either the tag URL or an error to the listener, which is held only weakly.
 * The in-progress flag is cleared only by onAdRequestCompleted, so the caller must invoke it
 * before the next fetch can proceed.
 */
package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.BidsRequest
import ai.brireno.medialabads2.data.BundleRequest
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.data.VideoAdTagResponse
import ai.brireno.medialabads2.network.ApiManager
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import android.location.Location
import android.os.SystemClock

import java.lang.ref.WeakReference

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class VideoAdTagRequestManager {
    internal lateinit var apiManager: ApiManager
    internal lateinit var requestBuilder: RequestBuilderUtil
    internal lateinit var logger: BrireNoAdUnitLog
    internal lateinit var analytics: Analytics
    internal lateinit var adUnit: AdUnit
    internal lateinit var user: User
    internal var synchronousAuctions = true
    /**
     * Held weakly, so if the listener has been garbage collected, results are dropped without
     * notice.
     */
    private lateinit var listener: WeakReference<VideoAdTagRequestListener>

    private var requestStartTime: Long = 0
    /**
     * Set by fetchTagUrl and cleared only in onAdRequestCompleted; the network callbacks leave it
     * unchanged.
     */
    private var inProgress = false

    private fun requestAdTag(adRequestId: String, bidsRequest: BidsRequest) {

        // perform network
        val adapter = apiManager.getAdTagUrl(
            user.uid!!, user.publisherUid, bidsRequest
        )
        // Taken after the call is built, so the duration covers only the queued network call; for
        // example a start of 10000 and a response at 10450 give 450 ms.
        val requestStartTimeSysTime = SystemClock.uptimeMillis()
        adapter.enqueue(object : Callback<VideoAdTagResponse> {
            override fun onResponse(
                call: Call<VideoAdTagResponse>, response: Response<VideoAdTagResponse>
            ) {

                trackRequestCompleted(adRequestId, response.isSuccessful, requestStartTimeSysTime)

                if (!response.isSuccessful) {
                    // not 2xx
                    logger.e(
                        TAG,
                        "VAMP request failed - code: ${response.code()}"
                    )
                    reportAnalyticsFailure(response.code())
                    notifyListenerFailure(response.errorBody()?.string())
                    return
                }
                logger.v(TAG, "Ad tag request successful")
                // Stays false when the body, its tagUrl or the listener is missing, which turns a
                // 2xx reply into an empty-response failure.
                var isOk = false
                response.body()?.let { body ->
                    body.tagUrl?.let { tagUrl ->
                        listener.get()?.let {
                            isOk = true
                            it.onRequestSuccess(bidsRequest.bidRequestId.toString(), tagUrl)
                        }

                    }
                }
                if (!isOk) {
                    notifyListenerFailure("Empty Ad tag response")
                    return
                }
            }

            override fun onFailure(call: Call<VideoAdTagResponse>, t: Throwable) {
                logger.e(TAG, "Ad tag request failed - $t")
                // -101 marks a transport failure in analytics, keeping it apart from the HTTP
                // status codes reported for non-2xx replies.
                reportAnalyticsFailure(-101)
                trackRequestCompleted(adRequestId, false, requestStartTimeSysTime)
                notifyListenerFailure(t.message)
            }

            // The listener always gets code -100 here, whatever the HTTP status or exception; a
            // null message becomes an empty string.
            fun notifyListenerFailure(message: String?) {
                listener.get()?.onRequestFailure(
                    bidsRequest.bidRequestId.toString(),
                    message ?: "",
                    -100
                )
            }

            private fun reportAnalyticsFailure(errorCode: Int) {
                analytics.track(
                    "ANA Video Ad Tag Request Failed",
                    adUnitId = adUnit.id,
                    responseCode = errorCode
                )
            }
        })
    }

    private fun trackRequestCompleted(adRequestId: String, successful: Boolean, startTimeMillis: Long) {
        // Uses uptime rather than wall-clock time, so the duration is unaffected by system clock
        // changes.
        val durationMillis = SystemClock.uptimeMillis() - startTimeMillis
        analytics.track(
            "ANA Video Ad Tag Request Completed",
            adUnitId = adUnit.id,
            isSuccess = successful,
            bidRequestId = adRequestId,
            requestDuration = durationMillis
        )
    }

    fun fetchTagUrl(
        adRequestId: String,
        locationEnabled: Boolean,
        location: Location?,
        listener: VideoAdTagRequestListener,
        bundleRequest: BundleRequest? = null,
        customTargeting: Map<String, String>? = null
    ) {

        // A second call is refused at once with code -100 through the listener passed in now,
        // leaving the stored listener of the running request untouched.
        if (inProgress) {
            logger.v(TAG, "Request already in progress")
            analytics.track(
                "ANA Concurrent Requests Attempted",
                adUnitId = adUnit.id
            )
            listener.onRequestFailure(
                adRequestId,
                "Request already in progress",
                -100
            )
            return
        }

        inProgress = true
        // keep start time of the request
        requestStartTime = SystemClock.uptimeMillis()
        this.listener = WeakReference(listener)

        // build request
        val bidsRequest = requestBuilder.createRequestData(
            locationEnabled, location, bundleRequest, customTargeting, adRequestId, synchronousAuctions = synchronousAuctions
        )
        requestAdTag(adRequestId, bidsRequest)
    }

    @Synchronized
    internal fun onAdRequestCompleted() {
        inProgress = false
    }

    companion object {
        private const val TAG = "VideoAdTagRequestManager"
    }
}

/*
 * Fires an ANA bid's tracking pixels and reports each result to analytics. firePixels walks the
 * URL list, builds a request for each URL and enqueues it asynchronously through Firebase
 * Performance's OkHttp wrapper. Results therefore arrive later, on OkHttp's callback threads, in
 * any order. Every outcome, whether a malformed URL, a network error or an HTTP status, goes
 * through trackEvent. trackEvent also sends a slow-pixel event when a timed request took over four
 * seconds.
 */
package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.util.BrireNoLog
import android.os.SystemClock
import androidx.annotation.VisibleForTesting
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class PixelHandler(private val analytics: Analytics, private val httpClient: OkHttpClient) {

    companion object {
        private const val TAG = "PixelHandler"
        const val HTTP_TIMEOUT_MILLIS = 20000L
    }

    internal fun firePixels(adUnitId: String, bid: AnaBid, urls: ArrayList<String>) {
        urls.forEach { url ->
            val startTime = SystemClock.uptimeMillis()
            val request: Request

            try {
                // OkHttp throws IllegalArgumentException for a malformed URL; that URL is reported
                // and skipped while the remaining URLs still fire.
                request = Request.Builder().url(url).build()
            } catch (e: IllegalArgumentException) {
                trackEvent("ANA Invalid Pixel", adUnitId, bid)
                return@forEach
            }

            FirebasePerfOkHttpClient.enqueue(httpClient.newCall(request), object: Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Duration runs from just before the request was built, on the uptime clock,
                    // so wall-clock changes don't skew it.
                    val duration = SystemClock.uptimeMillis() - startTime
                    BrireNoLog.e(TAG, "onFailure - url: $url - took $duration")
                    trackEvent("ANA Pixel Failure", adUnitId, bid, e.toString(), duration)
                }

                override fun onResponse(call: Call, response: Response) {
                    val duration = SystemClock.uptimeMillis() - startTime

                    try {
                        val code = response.code
                        // Only 2xx counts as success; a 404, for example, is tracked as a failure
                        // with error "404".
                        if (code in 200..299) {
                            trackEvent("ANA Pixel Success", adUnitId, bid, code.toString(), duration)
                        } else {
                            trackEvent("ANA Pixel Failure", adUnitId, bid, code.toString(), duration)
                        }

                        BrireNoLog.v(TAG, "onResponse - $code - url: $url - took $duration")
                    } finally {
                        // Closing the body in finally releases the connection even if tracking
                        // throws.
                        response.body?.close()
                    }
                }
            })
        }
    }

    @VisibleForTesting
    internal fun trackEvent(event: String, adUnitId: String, bid: AnaBid, error: String? = null, duration: Long? = null) {
        val bidId = bid.id
        val bidder = bid.bidderName
        val placement = bid.placementId

        analytics.track(
            eventName = event,
            adUnitId = adUnitId,
            error = error,
            adSize = "ANA",
            bidId = bidId,
            bidder = bidder,
            placementId = placement,
        )

        duration?.let {
            // Buckets use strict greater-than: 9500 ms gives 8000, 25000 gives 20000, and exactly
            // 4000 gives 0.
            val durationName = when {
                duration > HTTP_TIMEOUT_MILLIS -> 20000
                duration > 15000 -> 15000
                duration > 10000 -> 10000
                duration > 8000 -> 8000
                duration > 6000 -> 6000
                duration > 4000 -> 4000
                else -> 0
            }

            // Zero means no slow event; otherwise the bucket label travels in the adSize field.
            // Invalid-URL events pass no duration and so never reach this point.
            if (durationName > 0) {
                analytics.track(
                    eventName = "ANA Slow Pixel",
                    adUnitId = adUnitId,
                    error = error,
                    adSize = durationName.toString(),
                    bidId = bidId,
                    bidder = bidder,
                    placementId = placement,
                )
            }
        }
    }
}

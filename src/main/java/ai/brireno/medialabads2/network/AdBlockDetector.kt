package ai.brireno.medialabads2.network

import ai.brireno.medialabads2.EventListener
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.analytics.Events
import ai.brireno.medialabanalytics.BrireNoAnalytics
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Pings the ad server at start-up: a ping that does not get through is taken as an ad blocker on
 * the device, and reported to the maker's analytics.
 */
internal class AdBlockDetector(
    private val brireNoAnalytics: BrireNoAnalytics,
    private val okHttpClient: OkHttpClient,
    private val analytics: Analytics,
    private val eventListener: EventListener?,
) {
    /** Null until the ping has ended. */
    @Volatile
    internal var adBlockerSuspected: Boolean? = null
        private set

    internal fun detect(pingUrl: String) {
        val request = Request.Builder().url(pingUrl).head().build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = report(false, e.toString())

            override fun onResponse(call: Call, response: Response) {
                response.use { report(true, null) }
            }
        })
    }

    private fun report(reached: Boolean, error: String?) {
        analytics.track(Events.PING_TEST, extra = reached, error = error)
        adBlockerSuspected = !reached
        if (!reached) brireNoAnalytics.trackEvent(Events.AD_BLOCKER_SUSPECTED, mapOf<String, Any?>("error" to error))
    }
}

package com.fenbelio.mobile.engine.analytics

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.fenbelio.mobile.common.http.HttpClientFactory
import com.fenbelio.mobile.util.CrashlyticsUtils
import com.fenbelio.mobile.util.FeatureUtils
import com.fenbelio.mobile.util.NetworkUtils

import timber.log.Timber

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

class ImpressionTracker {

    /** Fires the impression pixel of a promoted post shown in a grid or a post view. */
    fun fireImpression(url: String) = fire(url)

    companion object {
        private const val PIXEL_SCHEME = "https"
        private const val PIXEL_HOST = "pixel.example"
        private const val PIXEL_ALBUM_PATH = "albumview.gif"
        private const val PIXEL_REFERRER = "https://app.example/Android"

        /**
         * Fires a promoted post live event impression (a tracking pixel request),
         * unless promoted post live events are disabled. In that case just logs the URL.
         */
        @JvmStatic
        fun fire(url: String) {
            if (!FeatureUtils.promotedPostLiveEvents()) {
                Timber.d("[DEBUG] Tracking Pixel URL: %s", url)
                return
            }

            sendRequest(url)
        }

        /**
         * Fires a promoted album post impression pixel
         *
         * @param albumPostId album hash
         */
        @JvmStatic
        fun fireAlbumViewPixelImpression(albumPostId: String) {
            val url = HttpUrl.Builder()
                .scheme(PIXEL_SCHEME)
                .host(PIXEL_HOST)
                .addPathSegment(PIXEL_ALBUM_PATH)
                .addQueryParameter("a", albumPostId)
                .addQueryParameter("r", PIXEL_REFERRER)
                .build()
                .toString()

            sendRequest(url)
        }

        @JvmStatic
        private fun sendRequest(url: String) {
            // When offline the impression is dropped; nothing queues or retries it.
            if (!NetworkUtils.hasNetworkConnection()) {
                return
            }

            val request = Request.Builder()
                .cacheControl(CacheControl.FORCE_NETWORK)
                .url(url)
                .build()

            // Asynchronous, so the caller never waits, and timed by Firebase Performance.
            FirebasePerfOkHttpClient.enqueue(HttpClientFactory.getOkHttpClient().newCall(request),
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        // Ordinary connectivity failures are ignored; anything else is reported.
                        if (!NetworkUtils.isNetworkError(e))
                            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, true)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is unused, but closing it releases the connection.
                        response.close()
                    }
                })
        }
    }
}

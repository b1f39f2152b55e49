package com.fenbelio.mobile.analytics

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.fenbelio.mobile.http.HttpClientFactory
import com.fenbelio.mobile.util.FabricUtils
import com.fenbelio.mobile.util.FeatureUtils
import com.fenbelio.mobile.util.NetworkUtils

import n.a.b_2

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl
import okhttp3.Request
import okhttp3.Response

import java.io.IOException

class ImpressionTracker {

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
                b_2.a("[DEBUG] Tracking Pixel URL: %s", url)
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
                            FabricUtils.crashInDebugAndLogToFabricInProd(e, true)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The body is unused, but closing it releases the connection.
                        response.close()
                    }
                })
        }
    }
}

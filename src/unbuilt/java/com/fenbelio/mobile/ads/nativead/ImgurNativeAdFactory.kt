/*
 * Builds native post ads that share one background fetch thread. createNativePostAd gives each
 * ImgurNativeAdLoader the context holder, the ad unit id from string resources and the shared
 * FetchThread, whose sendRequest runs MoPubNative requests on that thread's looper.
 */
package com.fenbelio.mobile.ads.nativead

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import com.fenbelio.mobile.R
import com.fenbelio.mobile.util.AndroidSafeStaticHolder
import com.mopub.nativeads.MoPubNative
import com.mopub.nativeads.RequestParameters

object ImgurNativeAdFactory {
    /**
     * The thread is started once, when the object is first used, so every loader queues its
     * requests on the same thread in the order they are posted.
     */
    private val fetchThread = FetchThread().apply { start() }

    fun createNativePostAd(context: Context): ImgurNativeAd {
        return ImgurNativeAdLoader(
            AndroidSafeStaticHolder(context),
            context.getString(R.string.mopub_full_page_native_ad_id),
            fetchThread
        )
    }

    class FetchThread : HandlerThread("Native Ad Fetch Thread") {

        private lateinit var handler: Handler

        /**
         * handler is set only once the looper is ready; sendRequest waits for the looper itself.
         */
        override fun onLooperPrepared() {
            handler = Handler(looper)
        }

        fun sendRequest(nativeAd: MoPubNative, params: RequestParameters) {
            Handler(looper).post { nativeAd.makeRequest(params) }
        }
    }

}

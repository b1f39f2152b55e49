/*
 * Loads interstitial Nimbus ads and passes results to registered listeners. The constructor reads
 * the test-mode flag once and picks the publisher id. loadAd builds the request and hands it to
 * the shared manager with a fresh ResponseHandler. That handler reads the listener list only when
 * a result arrives, so listeners added after loadAd are still notified.
 */
package com.fenbelio.mobile.engine.ads.nimbus

import android.os.Handler
import android.os.Looper

import com.valtator.request.AdResponse
import com.valtator.request.RequestListener
import com.valtator.request.a_2
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.util.FeatureUtils

import d.b.k_2

import n.a.b_2

import java.util.LinkedList

/**
 * ImgurNimbusAdLoaderImpl handles loading of Nimbus ads
 */
class ImgurNimbusAdLoaderImpl : ImgurNimbusAdLoader {

    /**
     * Created on the first successful response and bound to the main looper, so loaded callbacks
     * run on the main thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val manager: ImgurNimbusAdManager = ImgurApplication.component().ads().imgurNimbusAdManager

    private val publisherId: String
    private val listeners = LinkedList<NimbusAdListener>()

    init {
        val enableTestMode = FeatureUtils.isNimbusTestModeEnabled
        // passes the test mode flag on to the ad SDK
        k_2.a.set(enableTestMode)
        // Chosen once per loader, so changing the feature flag later does not affect an existing
        // instance.
        publisherId = if (enableTestMode) "test_ads" else "interstitial"
    }

    override fun loadAd() {
        val context = ImgurApplication.component().app()
        val impressionParams = a_2.a(context).fillInterstitialAd(publisherId, true, true)
        manager.requestAd(impressionParams, context, ResponseHandler())
    }

    override fun addListener(listener: NimbusAdListener) {
        // Duplicates are kept, so a listener added twice is called twice per result.
        listeners.add(listener)
    }

    override fun removeListener(listener: NimbusAdListener) {
        // Removes only the first matching entry.
        listeners.remove(listener)
    }

    private inner class ResponseHandler : RequestListener {

        override fun onAdError(errorCode: Int, t: Throwable?) {
            b_2.b("Nimbus ad error $errorCode $t")
            // This is null when no throwable came or it carries no message.
            val message = t?.message
            // Unlike loaded callbacks, error callbacks run on whatever thread delivers the error.
            for (listener in listeners) {
                listener.onNimbusAdError(message)
            }
        }

        override fun onAdResponse(response: AdResponse) {
            b_2.a("Nimbus")
            b_2.a("----- Nimbus Ad Successful -----\n" +
                    "placementId: ${response.placementId} network: ${response.network} bidInCents: ${response.bidInCents} auctionId: ${response.auctionId}\n" +
                    "width: ${response.width} height: ${response.height} contentType: ${response.contentType}\n" +
                    "trackers: ${response.trackers?.impressionTrackers}\n" +
                    "----- markup -----\n" +
                    "${response.markup}\n" +
                    "----------")

            handler.post { for (listener in listeners) listener.onNimbusAdLoaded(response) }
        }

    }
}

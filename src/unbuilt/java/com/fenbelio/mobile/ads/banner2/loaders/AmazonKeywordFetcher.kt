/*
 * Requests Amazon bid keywords for one banner size and passes them to caller callbacks. The
 * constructor registers the Amazon SDK with the app id. fetchKeywords sizes a request from the
 * banner type and routes its result through one shared handler, and release stops the latest
 * request. Because the handler is shared, each fetch replaces the callbacks of any earlier fetch
 * still pending.
 */
package com.fenbelio.mobile.ads.banner2.loaders

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ads.banner2.BannerAd
import timber.log.Timber

class AmazonKeywordFetcher(
    val type: BannerAd.Type,
    context: Context
) {

    private val amazonAdsAppId: String = context.getString(R.string.amazon_ads_app_id)
    /**
     * Only the latest request is kept, so release can stop that one alone.
     */
    private var amazonRequest: DTBAdRequest? = null
    private val responseHandler = ResponseHandler()

    init {
        AdRegistration.getInstance(amazonAdsAppId, ImgurApplication.component().app())
        AdRegistration.enableLogging(false)
        AdRegistration.enableTesting(false)
    }

    fun fetchKeywords(onSuccess: (targetingKeywords: String) -> Unit, onFailure: () -> Unit) {
        val request = DTBAdRequest().also { it ->
            amazonRequest = it
        }
        request.setSizes(DTBAdSize(type.width, type.height, type.amazonAdUnitId))
        // Callbacks are set before loadAd so that the response reaches this fetch's callbacks.
        responseHandler.onSuccess = onSuccess
        responseHandler.onFailure = onFailure
        request.loadAd(responseHandler)
    }

    /**
     * With no request pending this does nothing, and the handler keeps its last callbacks.
     */
    fun release() {
        amazonRequest?.stop()
        amazonRequest = null
    }

    private class ResponseHandler : DTBAdCallback {
        var onSuccess: ((targetingKeywords: String) -> Unit)? = null
        var onFailure: (() -> Unit)? = null

        override fun onSuccess(response: DTBAdResponse) {
            // The keyword string from the response is passed on as is, without parsing.
            onSuccess?.invoke(response.moPubKeywords)
        }

        override fun onFailure(error: AdError) {
            Timber.e("Failed to load ad: %s", error.message)
            onFailure?.invoke()
        }
    }
}

/*
 * Requests an Amazon banner bid for one banner type and exposes the resulting keywords through an
 * Observable with one item. Construction passes the app ID from resources to AdRegistration and
 * turns off SDK logging and test mode. Each subscription to fetchKeywords then starts its own ad
 * load, and the callback emits once and completes.
 */
package com.fenbelio.mobile.engine.ads.banner2.loaders

import android.content.Context
import com.amazon.device.ads.AdError
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import rx.Observable
import timber.log.Timber

class AmazonKeywordFetcher(val type: BannerAd.Type, context: Context) {
    private val amazonAdsAppId: String = context.getString(R.string.amazon_ads_app_id)

    init {
        AdRegistration.getInstance(amazonAdsAppId, ImgurApplication.component().app())
        AdRegistration.enableLogging(false)
        AdRegistration.enableTesting(false)
    }

    /**
     * Emits Amazon's keywords, or null if the request fails.
     */
    fun fetchKeywords(): Observable<String> {
        // The request is sent only on subscription, and a failure still emits and completes
        // instead of erroring, so the stream downstream keeps going.
        return Observable.create { subscriber ->
            val dtbAdCallback = object : DTBAdCallback {
                override fun onFailure(error: AdError) {
                    Timber.e("Failed to load amazon keywords: %s", error.message)

                    if (!subscriber.isUnsubscribed) {
                        subscriber.onNext(null)
                        subscriber.onCompleted()
                    }
                }

                override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                    if (!subscriber.isUnsubscribed) {
                        subscriber.onNext(dtbAdResponse.moPubKeywords)
                        subscriber.onCompleted()
                    }
                }
            }

            val dtbAdRequest = DTBAdRequest()
            // Width, height and ad unit all come from the banner type.
            dtbAdRequest.setSizes(DTBAdSize(type.width, type.height, type.amazonAdUnitId))
            dtbAdRequest.loadAd(dtbAdCallback)
        }
    }
}

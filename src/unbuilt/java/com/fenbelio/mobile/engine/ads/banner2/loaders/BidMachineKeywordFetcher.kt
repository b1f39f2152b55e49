/*
 * Runs a BidMachine banner auction for one banner type and exposes the result as keywords through
 * an Observable with one item. The constructor turns off SDK logging and test mode and picks a
 * fixed banner size from the type. Each subscription to fetchKeywords builds and sends a new
 * request, and its listener emits once and then completes.
 */
package com.fenbelio.mobile.engine.ads.banner2.loaders

import android.content.Context
import com.fenbelio.mobile.common.kotlin.getExhaustive
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.mopub.mobileads.BidMachineUtils
import io.bidmachine.BidMachine
import io.bidmachine.BidMachineFetcher
import io.bidmachine.banner.BannerRequest
import io.bidmachine.banner.BannerSize
import io.bidmachine.models.AuctionResult
import io.bidmachine.utils.BMError
import rx.Observable
import timber.log.Timber

class BidMachineKeywordFetcher(val type: BannerAd.Type, val context: Context) {
    private var size: BannerSize

    init {
        BidMachine.setLoggingEnabled(false)
        BidMachine.setTestMode(false)

        // STICKY maps to 320x50 and IN_ALBUM to 300x250.
        size = when (type) {
            BannerAd.Type.STICKY -> BannerSize.Size_320x50
            BannerAd.Type.IN_ALBUM -> BannerSize.Size_300x250
        }.getExhaustive()
    }

    /**
     * Returns a list of bidMachine's keywords.
     */
    fun fetchKeywords(): Observable<String> {
        return Observable.create { subscriber ->
            val listener = object : BannerRequest.AdRequestListener {
                override fun onRequestFailed(request: BannerRequest, error: BMError) {
                    Timber.e("Failed to fetch BidMachine keywords: %s", error.message)
                    // A failed auction emits and completes instead of erroring, in the same shape
                    // as the success path.
                    if (!subscriber.isUnsubscribed) {
                        subscriber.onNext(null)
                        subscriber.onCompleted()
                    }
                }

                override fun onRequestSuccess(request: BannerRequest, auctionResult: AuctionResult) {
                    if (!subscriber.isUnsubscribed) {
                        // The auction's key-value map is read from the request and turned into one
                        // keyword string.
                        val kvMap = BidMachineFetcher.fetch(request)
                        val keywords = BidMachineUtils.toKeywords(kvMap)
                        subscriber.onNext(keywords)
                        subscriber.onCompleted()
                    }
                }

                override fun onRequestExpired(request: BannerRequest) {
                }
            }

            BannerRequest.Builder()
                .setSize(size)
                .setListener(listener)
                .build()?.let {
                    // The request uses the context given to the constructor, and if build returns
                    // null, nothing is sent.
                    it.request(context)
                }

        }
    }
}

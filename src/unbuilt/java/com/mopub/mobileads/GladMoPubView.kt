package com.mopub.mobileads

import android.annotation.SuppressLint
import android.content.Context
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.engine.ads.banner2.loaders.AmazonKeywordFetcher
import com.fenbelio.mobile.engine.ads.banner2.loaders.BidMachineKeywordFetcher
import com.fenbelio.mobile.engine.ads.gdpr.GdprManager
import com.fenbelio.mobile.engine.analytics.dev.DevAdAnalytics
import q.a.a
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Class for a single ad view. It tracks state to only allow a single ad to be
 * loaded by it at a given time. While a request is loading, further requests
 * do nothing.
 * This also de-duplicates calls to load on the ad to ensure we don't request
 * more ads than desired.
 */
@SuppressLint("ViewConstructor")
class GladMoPubView(type: BannerAd.Type, context: Context) : ImgurMoPubView(context) {
    private val amazonFetcher = AmazonKeywordFetcher(type, context)
    private val bidMachineFetcher = BidMachineKeywordFetcher(type, context)

    /**
     * A LOADING state blocks further loadAd calls. Failure and markBroken leave it in a state that
     * allows loading again.
     */
    var state = State.NONE
    private var keywordSubscription: Subscription? = null
    private var requestStartTime = 0L
    private val elapsedTime: Long
        get() = System.currentTimeMillis() - requestStartTime

    var isAttached: Boolean = false

    private fun subscribeKeywords() {
        // The ad only loads once both fetchers have emitted. Their keywords are joined with
        // commas.
        keywordSubscription = Observable
            .combineLatest(amazonFetcher.fetchKeywords(), bidMachineFetcher.fetchKeywords()) { amazon: String, bid: String ->
                listOfNotNull(amazon, bid).joinToString(",")
            }
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ keywords ->
                setKeywords(keywords)
                loadAdWithConsent()
            }) { throwable ->
                a.b("Failed to fetch keywords: %s", throwable.message)
                // A failed keyword fetch still loads the ad, just without those keywords.
                loadAdWithConsent()
            }
    }

    /**
     * Appends the GDPR consent limited keyword and loads the ad from the super.
     */
    private fun loadAdWithConsent() {
        // The consent keyword is appended on both keyword paths before the request goes out.
        BidMachineUtils.appendKeyword(this, GdprManager.getConsentKeyword())
        super.loadAd()
    }

    override fun destroy() {
        // The keyword subscription is cancelled before super.destroy, so a late emission cannot
        // load an ad into a destroyed view.
        keywordSubscription?.unsubscribe()
        keywordSubscription = null

        super.destroy()
    }

    override fun markBroken(isBroken: Boolean) {
        // Reset state
        state = State.NONE
        super.markBroken(isBroken)
    }

    override fun loadAd() {
        if (state == State.LOADING) {
            return
        }

        // This restarts the clock that elapsedTime reports in the analytics calls.
        requestStartTime = System.currentTimeMillis()
        state = State.LOADING

        subscribeKeywords()
    }

    override fun onAdFailed(errorCode: MoPubErrorCode) {
        // NO_FILL is kept apart from other errors. Both states still allow loadAd to run again.
        state = if (errorCode == MoPubErrorCode.NO_FILL) {
            State.NO_FILL
        } else {
            State.NONE // fail is generic
        }
        super.onAdFailed(errorCode)
        val type = adUnitId
        if (type != null) {
            DevAdAnalytics.trackAdFailed(type, errorCode.name, elapsedTime)
        }
    }

    override fun onAdLoaded() {
        state = State.LOADED
        super.onAdLoaded()
        val type = adUnitId
        if (type != null) {
            DevAdAnalytics.trackAdLoaded(type, elapsedTime, mediatorClassName)
        }
    }

    enum class State {
        LOADING,
        LOADED,
        NONE,
        NO_FILL
    }
}

package com.fenbelio.mobile.engine.ads.smart

import F6.a_2 as SASConfiguration
import Kb.b_2 as AndroidSchedulers
import Mb.b_2 as Disposable
import android.view.View
import android.view.ViewGroup
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.safeDispose
import com.fenbelio.mobile.di.modules.glad.Enrollment
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.engine.ads.smart.views.ImgurSASBannerView
import com.fenbelio.mobile.util.CrashlyticsUtils
import java.util.concurrent.TimeUnit
import jc.a_2 as Schedulers
import kc.a_2 as BehaviorSubject

class SmartBannerAdImpl(val type: ImgurSASAdPlacementFabric.Type) : BannerAd {
    /**
     * Display ad can be in one of the states: pending(nothing loaded yet), loaded or error
     * It cannot be in transition from an error to a loaded state
     * It switches from PENDING to LOADED when the ad is loaded
     * It switches from PENDING to ERROR in case of failed load
     */
    private enum class LoadingState {
        PENDING, LOADED, ERROR
    }

    private var adView: ImgurSASBannerView? = null

    private var viewCallback: BannerAd.ViewCallback? = null
    private var isAdPairedToContainer = false

    private var disposable: Disposable? = null
    private val adLoadedSubject = BehaviorSubject.g(LoadingState.PENDING)
    private var adRefreshListener: (View) -> Unit = {}

    /**
     * Reading this property creates the view on demand, so getAdView() can build a new banner.
     */
    private var cachedAdView: ImgurSASBannerView?
        get() = ensureAdView()
        private set(value) {
            adView = value
        }


    override fun getAdView() = cachedAdView

    override fun getAdRefreshListener() = adRefreshListener

    override fun getViewCallback() = viewCallback

    fun cleanup() {
        release()
    }

    /**
     * Creates the ad view if it does not exist and loading has not ended with an error, and returns it
     */
    private fun ensureAdView(): ImgurSASBannerView? {
        // After a failed load no new view is built, so a failed instance stays empty.
        if (adView == null && !isLoadingEndedWithError()) {
            createAdView()
        }
        return adView
    }

    /**
     * Creates the [ImgurSASBannerView] and reports its load result to [adLoadedSubject].
     */
    private fun createAdView() {

        val context = ImgurApplication.getAppContext()
        cachedAdView = ImgurSASBannerView(type, context)
        // ERROR is emitted before release() so subscribers see it. release() then resets the state
        // to PENDING, so completing the subject is what marks this instance as failed.
        ensureAdView()?.setOnAdLoaded { result ->
            if (result) {
                adLoadedSubject.onNext(LoadingState.LOADED)
            } else {
                viewCallback?.onNoFill()
                adLoadedSubject.onNext(LoadingState.ERROR)
                val subscription = disposable
                disposable = null
                release()
                disposable = subscription
                adLoadedSubject.onComplete()
            }
        }
    }

    fun isAdViewLoaded() = adLoadedSubject.h() === LoadingState.LOADED

    override fun isAdPairedToContainer() = isAdPairedToContainer

    /**
     * True once the subject has completed or its latest state is ERROR.
     */
    private fun isLoadingEndedWithError() =
        adLoadedSubject.k() || adLoadedSubject.h() == LoadingState.ERROR

    override fun load() {

        // Loading needs the configured SDK; debug builds crash here and production only logs.
        if (!SASConfiguration.z().r()) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(
                IllegalStateException("The Smart Display SDK is not yet configured for this application.")
            )
            return
        }
        if (isLoadingEndedWithError()) {
            // Once the load is complete with an error we should never use the ad view again.
            // Ad view instance cannot be reused: no banner or null banner will be loaded.
            return
        }
        val adView = ensureAdView()
        // A load already in progress is not restarted.
        if (adView != null && !adView.isLoading) {
            adLoadedSubject.onNext(LoadingState.PENDING)

            ensureAdView()?.apply {
                loadAd(ImgurSASAdPlacementFabric.getSASAdPlacement(type))
            }
        }
    }

    fun onAdLoaded(callback: (Boolean) -> Unit) {
        // The previous subscription is dropped so only the newest callback fires.
        unsubscribe()
        val adView = this.adView
        if (adView == null) {
            if (isLoadingEndedWithError()) {
                // Trying to request ad view when Ad loading has failed before on this instance of the ad manager.
                // Instance cannot be reused: no banner or null adView will be loaded.
                callback(false)
                return
            }
            // Loading has not been requested yet.
            load()
        }

        // The subject replays its current state, so a finished load answers at once. PENDING is
        // skipped, and no result within 10 seconds counts as a failure.
        disposable = adLoadedSubject
            .timeout(10, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.c())
            .subscribe({ state: LoadingState ->
                if (state != LoadingState.PENDING) {
                    sendCallback(callback, state === LoadingState.LOADED)
                }
            }, {
                // A timeout or any other error counts as a failed load
                sendCallback(callback, false)
            })

    }

    override fun setAdRefreshListener(listener: (View) -> Unit) {
        adRefreshListener = listener
    }

    override fun setAdPairedToContainer(adPairedToContainer: Boolean) {
        isAdPairedToContainer = adPairedToContainer
    }

    override fun setViewCallback(callback: BannerAd.ViewCallback?) {
        viewCallback = callback
    }

    private fun sendCallback(callback: (Boolean) -> Unit, isSuccess: Boolean) {
        callback(isSuccess)
        // Disposing after the first result means each callback runs at most once.
        disposable?.safeDispose()
        disposable = null
    }

    override fun pairWithEnrollment(enrolment: Enrollment?) {
        super.pairWithEnrollment(enrolment)
        enrolment?.let {
            ensureAdView()?.setOptimalHeight()
        }
    }

    private fun unsubscribe() {
        disposable?.safeDispose()
    }

    /**
     * Destroys the view, detaches it from its parent and resets the state to PENDING, so a later
     * request can build a fresh view unless loading failed.
     */
    override fun release() {
        ensureAdView()?.onDestroy()
        ensureAdView()?.parent?.let {
            (it as ViewGroup).removeView(ensureAdView())
        }
        adView = null
        adLoadedSubject.onNext(LoadingState.PENDING)
        unsubscribe()
    }
}

/*
 * Wraps one Google Ad Manager banner view as a BannerAd and reports load results through a
 * BehaviorSubject of loading states. load sends a request, the AdListener pushes LOADED or ERROR
 * into the subject, and onAdLoaded subscribes to that subject to hand one true or false to its
 * caller. After a failed load the view is released and the subject is completed, so the view is
 * never rebuilt and later calls end at once.
 */
package com.fenbelio.mobile.engine.ads.gam.views

import io.reactivex.rxjava3.disposables.Disposable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.kotlin.safeDispose
import com.fenbelio.mobile.di.modules.glad.Enrollment
import com.fenbelio.mobile.engine.ads.banner2.BannerAd
import com.fenbelio.mobile.engine.ads.gam.Type
import com.fenbelio.mobile.util.FeatureUtils
import com.fenbelio.mobile.util.UnitUtils
import io.reactivex.rxjava3.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ImgurGamBannerView(val type: Type) : BannerAd {
    private var gamAdView: com.google.android.gms.ads.admanager.AdManagerAdView? = null
    private var disposable: Disposable? = null
    override var viewCallback: BannerAd.ViewCallback? = null
    override var isAdPairedToContainer: Boolean = false
    /**
     * The 200 height matches the 200dp layout height that buildView sets on the view.
     */
    private val customAdSize: com.google.android.gms.ads.AdSize = com.google.android.gms.ads.AdSize(320, 200)

    /**
     * Replays the latest state to each new subscriber; it is completed only after a failed load,
     * which makes that failure final for this instance.
     */
    private val adLoadedSubject = BehaviorSubject.createDefault(LoadingState.PENDING)

    override var adRefreshListener: (View) -> Unit = {}

    /**
     * Reading this may build the view; it returns null only after loading has ended with an error.
     */
    override val adView: View?
        get() = ensureAdView()

    private fun buildView(): com.google.android.gms.ads.admanager.AdManagerAdView {
        val context = ImgurApplication.getLastActivityContext()

        return com.google.android.gms.ads.admanager.AdManagerAdView(context).apply {
            if (layoutParams == null) {
                layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    UnitUtils.dpToPx(200f).toInt()
                )
            }
            adUnitId = "YOUR_AD_UNIT_ID"

            setAdSizes(customAdSize)
        }
    }

    // Lazily creates the ad view unless loading has already ended with an error
    private fun ensureAdView(): com.google.android.gms.ads.admanager.AdManagerAdView? {
        if (gamAdView == null && !isLoadingEndedWithError()) {
            createAdView()
        }

        return gamAdView
    }

    /**
     * gamAdView is assigned first so the ensureAdView call below returns it rather than building
     * another view.
     */
    private fun createAdView() {
        gamAdView = buildView()
        ensureAdView()?.let { adView ->
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    adLoadedSubject.onNext((LoadingState.LOADED))


                    Timber.tag(TAG).i("onAdLoaded")
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    if (null != viewCallback) {
                        viewCallback!!.onNoFill()
                    }
                    // The subscription is detached while release runs, because release disposes
                    // it, and then restored, so the onAdLoaded subscriber stays attached to
                    // receive ERROR and the completion.
                    val pending = disposable
                    disposable = null
                    adLoadedSubject.onNext((LoadingState.ERROR))
                    release()
                    disposable = pending
                    // release has just reset the value to PENDING, so completing the subject is
                    // what keeps isLoadingEndedWithError true from here on.
                    adLoadedSubject.onComplete()

                    Timber.tag(TAG).i("onAdFailedToLoad $adError")
                }

                override fun onAdOpened() {

                    Timber.tag(TAG).i("onAdOpened")
                }

                override fun onAdClicked() {

                    Timber.tag(TAG).i("onAdClicked")
                }

                override fun onAdClosed() {

                    Timber.tag(TAG).i("onAdClosed")
                }

                override fun onAdImpression() {

                    Timber.tag(TAG).i("onAdImpression")
                }
            }
        }
    }

    private fun isLoadingEndedWithError(): Boolean {
        return adLoadedSubject.hasComplete() ||
            adLoadedSubject.value == LoadingState.ERROR
    }

    /**
     * Disposing after the callback means each onAdLoaded call reports at most once.
     */
    private fun sendCallback(callback: (Boolean) -> Unit, isSuccess: Boolean) {
        callback.invoke(isSuccess)
        disposable?.safeDispose()
        disposable = null
    }

    private fun unsubscribe() {
        disposable?.safeDispose()
    }

    /**
     * Destroys the view, detaches it from its parent, drops the reference, resets the state to
     * PENDING and then disposes any waiting onAdLoaded subscription. The next ensureAdView builds
     * a fresh view unless the subject has completed.
     */
    override fun release() {
        ensureAdView()?.destroy()
        ensureAdView()?.let {
            val viewParent = it.parent
            if (viewParent != null) {
                (viewParent as ViewGroup).removeView(ensureAdView())
            }
        }
        gamAdView = null
        adLoadedSubject.onNext(LoadingState.PENDING)
        unsubscribe()
    }

    fun cleanup() {
        release()
    }

    fun isAdViewLoaded(): Boolean = adLoadedSubject.value == LoadingState.LOADED

    override fun load() {
        if (isLoadingEndedWithError()) { // if error-ed, leave it alone!
            return
        }

        // A request that is already in progress is not restarted.
        ensureAdView()?.let { adView ->
            if (adView.isLoading) return

            adLoadedSubject.onNext(LoadingState.PENDING) // reset

            val adRequestBuilder = com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder()

            if (FeatureUtils.isDevEnvironment()) {
                adRequestBuilder.addCustomTargeting("environment", "dev2")
            }

            ensureAdView()?.loadAd(adRequestBuilder.build())
        }
    }

    override fun pairWithEnrollment(enrollment: Enrollment?) {
        super.pairWithEnrollment(enrollment)
    }

    /**
     * Any earlier waiting subscription is cancelled first, so only the latest callback gets a
     * result. With no view, it reports false at once after a final error, or otherwise starts a
     * load; an existing view is not reloaded.
     */
    override fun onAdLoaded(callback: (Boolean) -> Unit) {
        unsubscribe()

        var err = false
        if (gamAdView == null) {
            err = isLoadingEndedWithError()

            if (err) {
                callback.invoke(false)
                return
            }

            load()
        }


        // PENDING values, including the replayed current one, are skipped but still restart the
        // ten-second timeout; LOADED gives true, while ERROR or the timeout error gives false. For
        // example, if only PENDING ever arrives, the callback gets false ten seconds later.
        disposable = adLoadedSubject
            .timeout(
                10,
                TimeUnit.SECONDS
            )
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it == LoadingState.PENDING) return@subscribe
                    sendCallback(callback, it == LoadingState.LOADED)
                },
                {
                    sendCallback(callback, false)
                }
            )
    }

    private enum class LoadingState {
        PENDING,
        LOADED,
        ERROR
    }

    companion object {
        private const val TAG = "ImgurGamBannerView"
    }
}

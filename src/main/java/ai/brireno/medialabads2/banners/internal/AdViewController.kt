/*
 * Coordinates banner requests for one ad view: it starts a request, receives the loader's result
 * and reports it to the view's listener. Only one request runs at a time; isLoading is set when a
 * request starts and cleared by resetState. A loaded banner replaces and destroys the previous
 * one, and an impression is tracked once per banner, as soon as it is both loaded and attached to
 * the window. initialize must be called before loadAd, since it injects the loader and stores the
 * listener.
 */
package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData
import ai.brireno.medialabads2.base.DisplayAdController
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.data.User
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.di.RootActivityProvider

import android.view.View

import com.google.gson.JsonObject

import javax.inject.Inject

open class AdViewController: DisplayAdController(), View.OnAttachStateChangeListener {

    @Inject
    internal lateinit var adSize: AdSize

    @Inject
    internal lateinit var adLoader: AdLoader

    @Inject
    internal lateinit var developerData: BrireNoAdViewDeveloperData

    @Inject
    internal lateinit var rootActivityProvider: RootActivityProvider

    @Inject
    internal lateinit var user: User

    internal var isLoading: Boolean = false
    private var bannerView: BannerView? = null
    internal lateinit var listener: AdViewControllerListener
    /**
     * Cleared for every new banner, so each banner is counted at most once.
     */
    private var impressionTracked: Boolean = false
    private var attachedToWindow = false

    /**
     * Both hooks go through companion functions that receive the controller explicitly.
     */
    override val dropAdRequest: (Int) -> Unit = { errorCode -> onAdLoadFailed(this, errorCode) }
    override val callAdLoader: () -> Unit = { tryLoadAd(this) }


    /**
     * Whichever comes second, the load or the attach, triggers the impression.
     */
    private fun trackImpressionIfReady() {
        if (!impressionTracked && attachedToWindow) {
            trackImpression()
            impressionTracked = true
        }
    }

    companion object {
        private fun tryLoadAd (adViewController: AdViewController) {
            adViewController.apply {
                logger.v("AdViewController", "callAdLoader")

                // Skips the loader once destroy has run, so a deferred call cannot restart
                // loading.
                if (!this.isDestroyed) {
                    adLoader.loadAd(this.adRequestId, this.anaBid, this.location)
                }
            }
        }

        private fun onAdLoadFailed(adViewController: AdViewController, errorCode: Int) {
            adViewController.apply {
                listener.onAdLoadFinished(false, errorCode)
            }
        }
    }

    internal fun destroy() {
        logger.v("AdViewController", "destroy")
        // Set before the teardown steps, so a callAdLoader that runs later does nothing.
        isDestroyed = true

        bannerView?.destroy()
        adLoader.destroy()
    }

    internal fun initialize(component: BannerComponent, adViewId: String, listener: AdViewController.AdViewControllerListener) {
        component.inject(this)
        // The bid manager and its request builder are injected from the same component as this
        // controller.
        component.inject(anaBidManager)
        component.inject(anaBidManager.requestBuilderUtil)

        this.listener = listener

        logger.v("AdViewController", "initialize")
        adLoader.initialize(component, adViewId, AdViewLoaderListener(adViewId))
    }

    internal fun loadAd() {
        if (!isLoading) { // Only allow 1 ad request at a time;
            isLoading = true
            startAdRequest(rootActivityProvider.getActivity())
        } else {
            logger.e("AdViewController", "Ad request already in progress")
            trackEvent("Ad Attempt Pending", objectType = adServer.toString())
            // The rejected duplicate is reported as a failure with the default code 0.
            listener.onAdLoadFinished(false)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        attachedToWindow = true
        trackImpressionIfReady()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // impressionTracked is left set, so detaching and reattaching the same banner does not
        // track a second impression.
        attachedToWindow = false
    }

    internal fun pause() {
        logger.v("AdViewController", "pause")
        bannerView?.pause()
    }

    /**
     * Clears the loading flag whether the request succeeded or not, allowing the next loadAd.
     */
    override fun resetState(success: Boolean) {
        isLoading = false
    }

    internal fun resume() {
        logger.v("AdViewController", "resume")
        bannerView?.resume()
    }

    private inner class AdViewLoaderListener(adViewId: String): AdLoader.AdLoaderListener {

        /**
         * Keyed by the same adViewId the view uses, so results land in the entry the view resets.
         */
        private val devData = developerData.getDevData(adViewId)

        override fun onAdLoaded(
            adView: BannerView,
            bundleRequest: JsonObject?,
            adRevenueInfo: AdRevenueInfo
        ) {
            logger.v("AdViewController", "onAdLoaded")

            impressionTracked = false
            // The previous banner is destroyed before the new one takes its place, so only one
            // banner is held at a time.
            bannerView?.destroy()
            bannerView = adView
            completeAdRequest(
                true,
                bundleRequest,
                adRevenueInfo = adRevenueInfo
            )
            listener.onAdLoadFinished(true, 0, adView)

            // Fires immediately if the view is already attached; otherwise it waits for
            // onViewAttachedToWindow.
            trackImpressionIfReady()

            // The ad source is taken from the banner only when no bid id is present.
            if (devData.anaBidId == null) {
                devData.adSource = adView.getBannerAdInfo()?.source
            }
            devData.adRequestDurationMillis = adRequestTimeMillis
        }

        override fun onAdLoadFailed(code: Int, bundleRequest: JsonObject?) {
            logger.v("AdViewController", "onAdLoadFailed - code: $code")
            completeAdRequest(
                false,
                bundleRequest,
                code,
                null
            )
            listener.onAdLoadFinished(false, code)

            // Records the failure code and duration alongside the request's developer data.
            devData.errorCode = code
            devData.adRequestDurationMillis = adRequestTimeMillis
        }
    }

    /**
     * Defaults let callers report a failure with no code and a success without passing a banner.
     */
    internal interface AdViewControllerListener {
        fun onAdLoadFinished(success: Boolean, code: Int = 0, bannerView: BannerView? = null)
    }
}

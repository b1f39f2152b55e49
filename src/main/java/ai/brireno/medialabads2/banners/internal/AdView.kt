/*
 * Provides a frame layout that hosts whichever banner view its controller last loaded
 * successfully. initialize must run first: it injects dependencies, stores the load listener and
 * hands the controller a callback keyed by this view's hash code. Load results come back through
 * that callback, which swaps in the new banner on success and always forwards success and code to
 * the stored listener. Destroy, pause and resume are passed through to the controller.
 */
package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.banners.BannerLoadListener
import ai.brireno.medialabads2.banners.BrireNoAdViewDeveloperData
import ai.brireno.medialabads2.di.BannerComponent
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import android.content.Context
import android.widget.FrameLayout

import javax.inject.Inject

open class AdView @JvmOverloads constructor(context: Context): FrameLayout(context) {

    @Inject
    internal lateinit var adViewController: AdViewController

    @Inject
    internal lateinit var developerData: BrireNoAdViewDeveloperData

    @Inject
    internal lateinit var logger: BrireNoAdUnitLog

    /**
     * Set only in initialize; a load result arriving before then would throw on this uninitialized
     * property.
     */
    private lateinit var bannerStatusListener: BannerLoadListener
    /**
     * Guards isLoading, because adViewController stays uninitialized until injection and reading
     * it earlier would throw.
     */
    private var initialized = false

    private val adViewControllerListener = object: AdViewController.AdViewControllerListener {
        override fun onAdLoadFinished(success: Boolean, code: Int, bannerView: BannerView?) {
            logger.v("AdView", "onAdLoadFinished - success = $success, adView = $bannerView")
            if(success) {
                // The old banner is replaced only on success, so a failed reload leaves the
                // previous banner showing.
                removeAllViews()
                addView(bannerView?.getView())
            }
            bannerStatusListener.onLoadFinished(success, code)
        }
    }

    internal open fun initialize(component: BannerComponent, listener: BannerLoadListener) {
        component.inject(this)

        logger.v("AdView","initialize")
        this.bannerStatusListener = listener

        // The same hash code keys developer data in loadAd, so both refer to one entry for this
        // view.
        val hash = this.hashCode().toString()
        adViewController.initialize(component, hash, adViewControllerListener)

        initialized = true
        // The controller needs attach and detach events to decide when an impression can be
        // tracked.
        addOnAttachStateChangeListener(adViewController)
    }

    internal open fun isLoading(): Boolean {
        return initialized && adViewController.isLoading
    }

    internal open fun loadAd() {
        // Clears figures from the previous request before a new one records its own.
        developerData.getDevData(this.hashCode().toString()).reset()
        adViewController.loadAd()
    }

    internal open fun destroy() {
        adViewController.destroy()
        removeAllViews()
    }

    internal open fun pause() {
        adViewController.pause()
    }

    internal open fun resume() {
        adViewController.resume()
    }
}

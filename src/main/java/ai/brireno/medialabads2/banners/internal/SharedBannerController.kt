package ai.brireno.medialabads2.banners.internal

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.BannerLoadListener
import ai.brireno.medialabads2.banners.BrireNoAdView
import ai.brireno.medialabads2.banners.BrireNoSharedBanner
import ai.brireno.medialabads2.banners.DeveloperInfoListener
import ai.brireno.medialabads2.data.AdSize
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.util.MLLogger
import ai.brireno.medialabads2.util.Util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import java.lang.ref.WeakReference

import javax.inject.Provider

/**
 * The one banner ad view that every BrireNoSharedBanner of the SDK shows: the banner that attaches
 * last holds it, with its own targeting, obstructions and load listener, so the ad and its refresh
 * cycle carry on from screen to screen. The view is destroyed when the last banner goes away with
 * its activity finishing.
 */
internal class SharedBannerController {

    internal lateinit var util: Util
    internal lateinit var brireNoAdViewProvider: Provider<BrireNoAdView>
    internal lateinit var analytics: Analytics
    internal lateinit var logger: MLLogger
    internal lateinit var adaptiveHeightProvider: AdaptiveHeightProvider

    private var adView: BrireNoAdView? = null
    private var holder: WeakReference<BrireNoSharedBanner> = WeakReference(null)
    private var bannerLoadListener: BannerLoadListener? = null
    private var bannerCount = 0
    private var adLoaded = false

    private val adViewLoadListener = object : BannerLoadListener {
        override fun onLoadFinished(success: Boolean, code: Int) {
            adLoaded = adLoaded || success
            bannerLoadListener?.onLoadFinished(success, code)
        }
    }

    /** Makes the shared ad view on the first call; later banners find it made. */
    internal fun initialize(context: Context, showPlaceholder: Boolean, isAdaptive: Boolean) {
        if (!::logger.isInitialized) {
            Dagger.sdkComponent.inject(this)
        }
        if (adView != null) {
            return
        }
        logger.v(TAG, "initialize - adaptive: $isAdaptive")
        adView = brireNoAdViewProvider.get().also {
            it.initialize(AD_UNIT_NAME, AdSize.BANNER, showPlaceholder, isAdaptive, adViewLoadListener)
            it.updateContext(Util.getComponentActivity(context))
        }
    }

    internal fun notifyCreated(context: Context) {
        bannerCount++
        logger.v(TAG, "notifyCreated - banners: $bannerCount")
    }

    /**
     * Moves the ad view into [banner] and gives it the banner's values. True when the view already
     * holds a loaded ad, so the banner can take its height at once.
     */
    internal fun attachBanner(
        banner: BrireNoSharedBanner,
        friendlyObstructions: Set<View>,
        customTargeting: Map<String, String>,
        showingDynamicContent: Boolean?,
        listener: BannerLoadListener,
        gravity: Int,
    ): Boolean {
        val view = adView ?: return false
        if (view.parent !== banner) {
            (view.parent as? ViewGroup)?.removeView(view)
            banner.addView(
                view,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity)
            )
        }
        holder = WeakReference(banner)
        view.updateContext(banner.hostActivity)
        view.clearCustomTargetingValues()
        customTargeting.forEach { (key, value) -> view.addCustomTargetingValue(key, value) }
        view.clearFriendlyObstructions()
        friendlyObstructions.forEach { view.addFriendlyObstruction(it) }
        view.isShowingDynamicContent = showingDynamicContent ?: false
        bannerLoadListener = listener
        return adLoaded
    }

    internal fun pause() {
        adView?.pause()
    }

    internal fun resume() {
        adView?.resume()
    }

    internal fun setShowPlaceholder(showPlaceholder: Boolean) {
        adView?.showPlaceHolder = showPlaceholder
    }

    internal fun setDeveloperInfoListener(listener: DeveloperInfoListener) {
        adView?.setDeveloperInfoListener(listener)
    }

    internal fun setShowingDynamicContent(banner: BrireNoSharedBanner, showingDynamicContent: Boolean) {
        holdingView(banner)?.isShowingDynamicContent = showingDynamicContent
    }

    internal fun addCustomTargetingValueForBanner(banner: BrireNoSharedBanner, key: String, value: String) {
        holdingView(banner)?.addCustomTargetingValue(key, value)
    }

    internal fun removeCustomTargetingValueForBanner(banner: BrireNoSharedBanner, key: String) {
        holdingView(banner)?.removeCustomTargetingValue(key)
    }

    internal fun clearCustomTargetingValuesForBanner(banner: BrireNoSharedBanner) {
        holdingView(banner)?.clearCustomTargetingValues()
    }

    internal fun addFriendlyObstructionForBanner(banner: BrireNoSharedBanner, view: View) {
        holdingView(banner)?.addFriendlyObstruction(view)
    }

    internal fun removeFriendlyObstructionForBanner(banner: BrireNoSharedBanner, view: View) {
        holdingView(banner)?.removeFriendlyObstruction(view)
    }

    internal fun clearFriendlyObstructionsForBanner(banner: BrireNoSharedBanner) {
        holdingView(banner)?.clearFriendlyObstructions()
    }

    /**
     * A banner of [context] is gone. The ad view leaves it; once no banner is left and the
     * activity finishes, the view is destroyed and the next banner makes a new one.
     */
    internal fun notifyDestroyed(isFinishing: Boolean, context: Context) {
        bannerCount = maxOf(0, bannerCount - 1)
        logger.v(TAG, "notifyDestroyed - banners: $bannerCount, finishing: $isFinishing")
        val banner = holder.get()
        if (banner == null || banner.context === context) {
            adView?.let { (it.parent as? ViewGroup)?.removeView(it) }
            holder.clear()
            bannerLoadListener = null
        }
        if (bannerCount == 0 && isFinishing) {
            adView?.destroy()
            adView = null
            adLoaded = false
        }
    }

    private fun holdingView(banner: BrireNoSharedBanner): BrireNoAdView? =
        adView?.takeIf { holder.get() === banner }

    companion object {
        private const val TAG = "SharedBannerController"

        /** The ad unit that the shared banner shows. */
        internal const val AD_UNIT_NAME = "shared_banner"
    }
}

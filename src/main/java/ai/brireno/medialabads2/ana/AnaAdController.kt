/*
 * Renders a single ANA bid: initialize injects the controller and its helpers, builds a sized web
 * view, adds it to the injected AnaAdView and loads the bid's HTML. The first page finish fires
 * the impression pixels, opens the measurement session and registers the container with the
 * visibility tracker, whose viewable callback later fires the view pixels. AnaAdView passes pause,
 * resume, destroy and touch events back here, because initialize makes this controller its event
 * listener. initialize must run before any other method, since the injected fields are lateinit.
 */
package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.AdUnitConfigManager
import ai.brireno.medialabads2.ana.mraid.MraidHelper
import ai.brireno.medialabads2.analytics.AdRevenueInfo
import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.banners.internal.BannerView
import ai.brireno.medialabads2.banners.internal.OmHelper
import ai.brireno.medialabads2.collections.ObservableWeakSet
import ai.brireno.medialabads2.data.AdUnit
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.di.AdActivityProvider
import ai.brireno.medialabads2.di.AdComponent
import ai.brireno.medialabads2.di.AdaptiveConfig
import ai.brireno.medialabads2.util.BrireNoAdUnitLog

import android.content.SharedPreferences
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import javax.inject.Inject

/**
 * Renders the creative of one ANA bid in a web view inside an AnaAdView: a banner's view
 * ([isModel] false) or a full-screen ad's ([isModel] true); fires the bid's impression, view and
 * click pixels and tells its listener when the creative loaded and was seen.
 */
internal class AnaAdController(
    internal val anaBid: AnaBid,
    internal val isModel: Boolean,
    private val widthPixels: Int,
    private val heightPixels: Int,
    private val listener: AnaAdControllerListener?
) : AnaAdView.EventListener {

    /**
     * All filled by component.inject in initialize; reading one before that throws.
     */
    @Inject internal lateinit var adActivityProvider: AdActivityProvider
    @Inject internal lateinit var adUnit: AdUnit
    @Inject internal lateinit var adUnitName: String
    @Inject internal lateinit var friendlyObstructions: ObservableWeakSet<View>
    @Inject internal lateinit var logging: BrireNoAdUnitLog
    @Inject internal lateinit var adUnitConfigManager: AdUnitConfigManager
    @Inject internal lateinit var logger: BrireNoAdUnitLog
    @Inject internal lateinit var anaWebViewFactory: AnaWebViewFactory
    @Inject internal lateinit var adViewContainer: AnaAdView
    @Inject internal lateinit var analytics: Analytics
    @Inject internal lateinit var sharedPreferences: SharedPreferences
    @Inject internal lateinit var handler: Handler
    @Inject internal lateinit var adaptiveConfig: AdaptiveConfig
    @Inject internal lateinit var pixelHandler: PixelHandler
    @Inject internal lateinit var adsVisibilityTracker: AdsVisibilityTracker
    @Inject internal lateinit var omHelper: OmHelper
    @Inject internal lateinit var mraidHelper: MraidHelper

    /**
     * Null before initialize and after onDestroy; trackedView also stays null until the first page
     * finishes.
     */
    private var webView: AnaWebView? = null
    private var trackedView: AdsVisibilityTracker.TrackedView? = null
    /**
     * Set by onDestroy, so a page that finishes afterwards fires nothing.
     */
    private var destroyed = false
    /**
     * Listeners from addListener are told only of collapse, in closeAndDestroyInterstitial; the
     * constructor's listener gets every event.
     */
    private val addedListeners = mutableListOf<AnaAdControllerListener>()
    private var customCloseListener: AnaAdCustomCloseListener? = null

    /** Whether the creative draws its own close control; this build's creatives do not. */
    internal var useCustomClose = false
        private set

    /** The creative counts as seen once half of it has been on screen for a second. */
    private val viewableListener = object : AdsVisibilityTracker.ViewableListener {
        override fun onViewed(view: View?) {
            // The view pixels fire here, apart from the impression pixels fired on load, so a bid
            // is counted loaded before it is counted seen.
            anaBid.viewPixels?.let { pixelHandler.firePixels(adUnit.id, anaBid, it) }
            omHelper.signalImpression()
            listener?.onAdImpression()
        }
    }

    /** The view that shows the creative. */
    internal val adView: BannerView
        get() = adViewContainer

    /** What showing this bid earns, as the bid states it (its value is in thousandths of a dollar). */
    internal val adRevenue: AdRevenueInfo
        get() = AdRevenueInfo(
            adPlatform = AdRevenueInfo.ASSEMBLY_PLATFORM,
            adUnit = adUnit.id,
            adFormat = if (isModel) "FULLSCREEN" else "BANNER",
            adPlacementId = anaBid.placementId,
            adNetworkPlacement = adUnitName,
            adSource = anaBid.bidderName,
            value = anaBid.value / 1000.0,
            currency = AdRevenueInfo.USD_CURRENCY,
        )

    internal fun initialize(component: AdComponent) {
        // The controller is injected first, because the next two calls use adsVisibilityTracker
        // and mraidHelper, which exist only after it.
        component.inject(this)
        component.inject(adsVisibilityTracker)
        component.inject(mraidHelper)
        logger.v(TAG, "initialize - bid ${anaBid.id}")
        // The container gets the bid and this controller before the web view is added, so its
        // events reach here from the start.
        adViewContainer.bid = anaBid
        adViewContainer.eventListener = this
        val view = anaWebViewFactory.create(adViewContainer.context, widthPixels, heightPixels, true)
        view.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                // Runs once: trackedView is set below, so a later page finish skips this block,
                // and after onDestroy nothing is fired.
                if (!destroyed && trackedView == null) {
                    analytics.track("ANA Creative Loaded", extra = anaBid.id)
                    anaBid.impressionPixels?.let { pixelHandler.firePixels(adUnit.id, anaBid, it) }
                    view?.let { omHelper.createAdSession(it) }
                    trackedView = adsVisibilityTracker.TrackedView(
                        adViewContainer, MIN_VIEWABLE_FRACTION, MIN_VIEWABLE_MILLIS, viewableListener
                    ).also {
                        component.inject(it)
                        it.adLoaded = true
                        adsVisibilityTracker.addView(it)
                    }
                    listener?.onAdLoaded()
                }
            }
        }
        webView = view
        adViewContainer.addWebView(view)
        // A null base URL gives the creative an about:blank origin; the HTML is passed as a
        // string, so the page itself is not fetched.
        view.loadDataWithBaseURL(null, anaBid.creative, "text/html", "UTF-8", null)
    }

    override fun onPause() {
        webView?.onPause()
    }

    override fun onResume() {
        webView?.onResume()
    }

    override fun onDestroy() {
        // A second call finds trackedView and webView already null and does nothing more.
        destroyed = true
        trackedView?.let {
            adsVisibilityTracker.removeView(it)
            it.destroy()
        }
        trackedView = null
        webView?.let {
            // The web view is detached at once even when its destroy waits for the measurement
            // session to close.
            adViewContainer.removeView(it)
            // A measured creative's web view outlives its session's close.
            if (omHelper.isSessionStarted()) {
                omHelper.finishAdSession(object : OmHelper.SessionCloseCallback {
                    override fun onSessionClosed() = it.destroy()
                })
            } else {
                it.destroy()
            }
        }
        webView = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A click counts on each finger lift, so two taps fire the click pixels twice; returning
        // false leaves the touch to the web view.
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            anaBid.clickPixels?.let { pixelHandler.firePixels(adUnit.id, anaBid, it) }
            listener?.onAdClicked()
        }
        return false
    }

    /** A further listener, such as the full-screen activity that shows this controller's ad. */
    internal fun addListener(listener: AnaAdControllerListener) {
        addedListeners.add(listener)
    }

    internal fun setCustomCloseListener(listener: AnaAdCustomCloseListener) {
        customCloseListener = listener
        // The listener learns the current value at once; it stays false, as nothing in this class
        // sets it true.
        listener.useCustomClose(useCustomClose)
    }

    /** Closes a full-screen ad: its listeners learn that it collapsed, then it is destroyed. */
    internal fun closeAndDestroyInterstitial() {
        // The constructor's listener is told first, then the added ones from a copy of the list,
        // and only then is the ad destroyed.
        listener?.onAdCollapsed()
        addedListeners.toList().forEach { it.onAdCollapsed() }
        onDestroy()
    }

    internal interface AnaAdCustomCloseListener {
        fun useCustomClose(useCustomClose: Boolean)
    }

    internal interface AnaAdControllerListener {
        fun onAdLoaded()
        fun onAdImpression()
        fun onAdExpanded()
        fun onAdCollapsed()
        fun onAdClicked()
        fun onLeftApplication()
    }

    companion object {
        private const val TAG = "AnaAdController"
        private const val MIN_VIEWABLE_FRACTION = 0.5f
        private const val MIN_VIEWABLE_MILLIS = 1000L
    }
}

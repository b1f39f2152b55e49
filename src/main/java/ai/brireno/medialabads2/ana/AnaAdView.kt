/*
 * Hosts an ANA bid's web view as a banner and relays callbacks to two listeners. The BannerView
 * pause, resume and destroy calls go to eventListener. The view system's layout, configuration and
 * visibility callbacks go to layoutListener, after the framework's own handling runs. The bid,
 * both listeners and the web view (through addWebView) are all supplied from outside, so whoever
 * builds this view must wire them before it is shown. With no listener set, each relay does
 * nothing and touch interception returns false.
 */
package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.banners.internal.BannerAdInfo
import ai.brireno.medialabads2.banners.internal.BannerView
import ai.brireno.medialabads2.data.AnaBid
import ai.brireno.medialabads2.util.BrireNoLog
import android.content.Context
import android.content.res.Configuration
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * An internal AnaAdView that manages the webview for ana responses.
 */
internal class AnaAdView(context: Context) : RelativeLayout(context), BannerView {

    // region Listeners
    interface EventListener {
        fun onPause()
        fun onResume()
        fun onDestroy()
        fun onInterceptTouchEvent(ev: MotionEvent): Boolean
    }

    interface LayoutListener {
        fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
        fun onConfigurationChanged(newConfig: Configuration?)
        fun onVisibilityChanged(changedView: View, visibility: Int)
        fun onWindowVisibilityChanged(visibility: Int)
    }
    // endregion

    companion object {
        private const val TAG = "AnaAdView"
    }

    /**
     * Read only by getBannerAdInfo here; while it is null, the reported source is the string
     * "null".
     */
    internal var bid: AnaBid? = null
    private var webView: AnaWebView? = null
    internal var eventListener: EventListener? = null
    internal var layoutListener: LayoutListener? = null

    /**
     * Keeps the reference and adds the web view as a child; a second call adds another child and
     * replaces the reference.
     */
    internal fun addWebView(webView: AnaWebView) {
        this.webView = webView
        addView(webView)
    }

    // region Banner View
    override fun pause() {
        eventListener?.onPause()
    }

    override fun resume() {
        eventListener?.onResume()
    }

    override fun destroy() {
        eventListener?.onDestroy()
    }

    override fun getView(): View = this

    override fun getBannerAdInfo(): BannerAdInfo {
        return BannerAdInfo(
            programmaticSource = bid?.bidderName.toString()
        )
    }
    // endregion

    // region View Methods
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true takes the gesture away from the web view child; without a listener,
        // events pass through to it.
        return eventListener?.onInterceptTouchEvent(ev) ?: false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Super runs first so children, including the web view, are placed before the listener
        // sees the new bounds.
        super.onLayout(changed, left, top, right, bottom)
        BrireNoLog.v(TAG, "onLayout - layoutListener: $layoutListener")

        layoutListener?.onLayout(changed, left, top, right, bottom)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        layoutListener?.onConfigurationChanged(newConfig)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        BrireNoLog.v(TAG, "onVisibilityChanged - layoutListener: $layoutListener")

        layoutListener?.onVisibilityChanged(changedView, visibility)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        BrireNoLog.v(TAG, "onWindowVisibilityChanged - layoutListener: $layoutListener")

        layoutListener?.onWindowVisibilityChanged(visibility)
    }
    // endregion
}

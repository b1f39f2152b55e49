package ai.brireno.medialabads2.ana

import ai.brireno.medialabads2.util.BrireNoLog
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * An internal WebView for ANA responses.
 */
internal class AnaWebView(context: Context, widthPx: Int, heightPx: Int, acceptThirdPartyCookies: Boolean) : WebView(context) {

    // region Listeners
    interface WebViewLayoutListener {
        fun onLayout(webView: WebView, changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
        fun onConfigurationChanged(newConfig: Configuration?)
        fun onVisibilityChanged(changedView: View, visibility: Int)
    }
    // endregion

    internal var layoutListener: WebViewLayoutListener? = null
    internal var acceptThirdPartyCookies: Boolean = acceptThirdPartyCookies

    init {
        // Fixes the view at the given pixel size instead of letting it wrap its content.
        layoutParams = ViewGroup.LayoutParams(widthPx, heightPx)
        isScrollContainer = false
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
        isFocusableInTouchMode = false

        settings.apply {
            javaScriptEnabled = true
            allowFileAccess = false
            // don't allow the webview to load content:// URLs
            allowContentAccess = false
            setSupportZoom(false)

            /** Enable geolocation methods in the Webview JScript. The browser will use this setting
             *  to enforce geolocation permissions. Geolocation will stop working in the browser if
             *  it is disabled here. Geolocation is disabled by default in the Android WebView.
             *  This setting allows the browser to decide who can use Geolocation.
             */
            setGeolocationEnabled(true)
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            // Compatibility mode lets some insecure subresources load on a secure page instead of
            // blocking all of them.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /**
     * The cookie setting is applied per web view on each attach. A change to
     * acceptThirdPartyCookies after attaching waits for the next attach, and false never turns it
     * off.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (acceptThirdPartyCookies) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        layoutListener?.onConfigurationChanged(newConfig)
    }

    @Deprecated("Deprecated in Java")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        BrireNoLog.v(TAG, "onLayout - layoutListener: $layoutListener")

        // Passes itself so one listener can tell which web view was laid out.
        layoutListener?.onLayout(this, changed, left, top, right, bottom)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        BrireNoLog.v(TAG, "onVisibilityChanged - layoutListener: $layoutListener")

        layoutListener?.onVisibilityChanged(changedView, visibility)
    }

    companion object {
        private const val TAG = "AnaWebView"
    }
}

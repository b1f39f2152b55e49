package ai.brireno.medialabcmp

import ai.brireno.medialabanalytics.BrireNoAnalytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RestrictTo

/**
 * Loads the consent page (CCUI) into a WebView ahead of [ConsentActivity], which shows it. The
 * page answers through the [JS_INTERFACE_NAME] interface: its consentChanged call carries the new
 * consent as the JSON of ConsentSetData, which goes to the [ConsentStatusListener] and closes the
 * activity.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ConsentWebViewLoader {
    companion object {
        private const val TAG = "CmpConsentWebViewLoader"
        const val JS_INTERFACE_NAME = "mlcmpBridge"
    }

    /**
     * Told when the page hands over a new consent.
     */
    interface ConsentStatusListener {
        fun onConsentStatusChanged(newConsentData: String)
    }

    internal lateinit var analytics: BrireNoAnalytics

    /**
     * The activity showing the page, finished once the consent is given.
     */
    var consentActivity: Activity? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private var webView: WebView? = null
    private var ready = false
    private var consentStatusListener: ConsentStatusListener? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun init(context: Context, url: String, listener: ConsentActivityLoadListener) {
        destroy()
        val view = WebView(context.applicationContext)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        val cmpJSBridge = BrireNoCmp.getInstance().getCmpJSBridge(context, view)
        view.addJavascriptInterface(ConsentJsInterface(), JS_INTERFACE_NAME)
        view.webViewClient = object : WebViewClient() {
            private var failed = false

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                cmpJSBridge.handleCmpCommand(url)

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                if (request.isForMainFrame) {
                    fail(errorResponse.statusCode, errorResponse.reasonPhrase)
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    fail(null, error.description?.toString())
                }
            }

            override fun onPageFinished(view: WebView, url: String) {
                if (failed || ready || view !== webView) return
                BrireNoLog.v(TAG, "onPageFinished - $url")
                ready = true
                analytics.trackEvent("CMP CCUI Load Succeeded")
                listener.onLoadSucceeded()
            }

            private fun fail(httpStatusCode: Int?, error: String?) {
                if (failed) return
                failed = true
                BrireNoLog.e(TAG, "load failed - $httpStatusCode: $error")
                analytics.trackEvent("CMP CCUI Load Failed", Pair("extra", httpStatusCode))
                listener.onLoadFailed(httpStatusCode, error)
            }
        }
        webView = view
        view.loadUrl(url)
    }

    fun isReady(): Boolean = ready && webView != null

    fun getWebView(): WebView? = webView

    fun setConsentStatusListener(listener: ConsentStatusListener) {
        consentStatusListener = listener
    }

    /**
     * Drops the page; the next consent display loads it again.
     */
    fun destroy() {
        ready = false
        consentActivity = null
        webView?.destroy()
        webView = null
    }

    private fun onConsentChanged(newConsentData: String) {
        BrireNoLog.v(TAG, "consent changed - $newConsentData")
        consentStatusListener?.onConsentStatusChanged(newConsentData)
        consentActivity?.finish()
    }

    /**
     * Called by the page from the WebView's own thread; the work is handed to the main thread.
     */
    inner class ConsentJsInterface {
        @JavascriptInterface
        fun consentChanged(newConsentData: String) {
            mainHandler.post { onConsentChanged(newConsentData) }
        }
    }
}

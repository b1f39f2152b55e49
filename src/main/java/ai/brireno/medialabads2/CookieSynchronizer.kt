/*
 * Loads a list of cookie-sync pages one after another in a single web view: sync loads the first
 * page and each onPageFinished loads the next, so pages load in list order, never two at once.
 * When the queue is empty, the cookie store is flushed and the web view destroyed. The fields are
 * filled by the SDK component in init, so that component must exist before one of these is made.
 */
package ai.brireno.medialabads2

import ai.brireno.medialabads2.analytics.Analytics
import ai.brireno.medialabads2.analytics.Events
import ai.brireno.medialabads2.di.Dagger
import ai.brireno.medialabads2.util.BrireNoLog
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import javax.inject.Provider

/**
 * Loads the ad server's cookie-sync pages, which the start-up answer names, in a web view of its
 * own, so that the partners' cookies are set in the app's cookie store.
 */
internal class CookieSynchronizer {
    internal lateinit var webViewProvider: Provider<WebView>
    internal lateinit var analytics: Analytics

    init {
        Dagger.sdkComponent.inject(this)
    }

    internal fun sync(urls: List<String>?, acceptThirdPartyCookies: Boolean) {
        if (urls.isNullOrEmpty()) return
        val webView = try {
            webViewProvider.get()
        } catch (e: Exception) {
            analytics.track(Events.PROVIDE_WEBVIEW_FAILED, error = e.toString())
            return
        }
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, acceptThirdPartyCookies)
        // A copy of urls that the client drains; with three URLs, the first loads here, the next
        // two load from the first two page finishes, and the third's finish ends the sync.
        val pending = ArrayDeque(urls)
        analytics.track(Events.ANA_COOKIE_SYNC_STARTED, extra = urls.size)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                if (pending.isEmpty()) {
                    analytics.track(Events.ANA_COOKIE_SYNC_FINISHED)
                    CookieManager.getInstance().flush()
                    view.destroy()
                } else {
                    view.loadUrl(pending.removeFirst())
                }
            }

            // An error is only tracked; the queue moves on only through onPageFinished.
            override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
                analytics.track(Events.ANA_COOKIE_SYNC_ERROR, extra = failingUrl, error = description)
            }
        }
        BrireNoLog.v(TAG, "syncing cookies with ${urls.size} pages")
        webView.loadUrl(pending.removeFirst())
    }

    private companion object {
        const val TAG = "CookieSynchronizer"
    }
}

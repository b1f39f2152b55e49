/*
 * Shows a consent WebView, supplied by an injected loader, inside a translucent full-screen
 * container. onCreate starts analytics and finishes early if the dependency graph is not ready.
 * Otherwise it injects both the activity and the loader, moves the loader's WebView into the
 * container and registers this activity on the loader. After the first layout pass the WebView
 * height is set from the container height. Back presses walk WebView history first, and onDestroy
 * empties the container and destroys the loader.
 */
package ai.brireno.medialabcmp

import ai.brireno.medialabanalytics.BrireNoAnalytics
import ai.brireno.medialabcmp.di.Dagger
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.annotation.RestrictTo
import com.fenbelio.mobile.R
import javax.inject.Inject

@Suppress("DEPRECATION")
@RestrictTo(RestrictTo.Scope.LIBRARY)
class ConsentActivity : Activity() {

    companion object {
        private const val TAG = "CmpConsentActivity"

        /**
         * Container heights below this many pixels keep the WebView full size. Taller containers
         * get a WebView 88.5% as tall, e.g. 1000 px gives 885 px.
         */
        private const val MIN_WEBVIEW_HEIGHT_PX = 500
    }

    @Inject
    lateinit var consentWebViewLoader: ConsentWebViewLoader

    private var webView: WebView? = null
    private var webViewContainer: FrameLayout? = null

    override fun onBackPressed() {
        // Closes the activity only when the WebView has no page history to go back to.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val brireNoAnalytics = BrireNoAnalytics.instance
        brireNoAnalytics.initialize(applicationContext)

        // Injection must come before consentWebViewLoader is read, since the lateinit field would
        // throw if it were unset. super.onCreate is still called before finish on the failure
        // path.
        if (Dagger.isInitialized) {
            Dagger.cmpComponent.inject(this)
            Dagger.cmpComponent.inject(consentWebViewLoader)
        } else {
            BrireNoLog.e(TAG, "Dagger not initialized")
            brireNoAnalytics.trackEvent("CMP Activity Load Error")
            super.onCreate(savedInstanceState)
            finish()
            return
        }

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_media_lab_consent)

        webView = consentWebViewLoader.getWebView()
        // The local copy lets the null check smart-cast, and the layout listener captures it.
        val webView: WebView? = webView

        if (webView == null) {
            BrireNoLog.e(TAG, "WebView was null")
            brireNoAnalytics.trackEvent("CMP WebView Not Found")
            finish()
            return
        }

        // La WebView potrebbe essere ancora attaccata a un parent precedente
        (webView.parent as? ViewGroup)?.let {
            it.removeView(webView)
            brireNoAnalytics.trackEvent("CMP WebView Already Added")
        }

        val container: FrameLayout = findViewById<FrameLayout>(R.id.cmpWebViewContainer)!!

        webView.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .apply { gravity = Gravity.CENTER }

        webView.setBackgroundColor(Color.argb(0, 0, 0, 0))
        container.setBackgroundColor(Color.argb(120, 0, 0, 0))

        container.addView(webView)

        // Gives the loader a reference back to this activity.
        consentWebViewLoader.consentActivity = this
        webViewContainer = container

        // HACK: serve per modificare la dimensione della WebView per
        // renderla più piccola però solo se il container è abbastanza alto
        // BISOGNA aspettare prima che il container sia stato aggiunto nella gerarchia di view
        // o la misura sarà sbagliata
        container.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val container = webViewContainer ?: return
                // Removed at once so the resize runs only once, on the first layout.
                container.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                val params = if (container.measuredHeight < MIN_WEBVIEW_HEIGHT_PX) {
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .apply { gravity = Gravity.CENTER }
                } else {
                    val height = (container.measuredHeight * 0.885).toInt() // 88.5% h
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                        .apply { gravity = Gravity.CENTER }
                }
                webView.layoutParams = params
            }
        })
    }

    override fun onDestroy() {
        BrireNoLog.v(TAG, "onDestroy - finishing: $isFinishing")
        super.onDestroy()

        webViewContainer?.removeAllViews()
        // The field stays unset when onCreate returned early because Dagger was not initialized.
        if (::consentWebViewLoader.isInitialized) {
            consentWebViewLoader.destroy()
        }
    }
}

/*
 * Shows a full-width web page inside the grid. The page is a milestones path on the private API
 * host. The init block configures the WebView once per holder. Touches go through a
 * GestureDetector, so a confirmed single tap opens a fixed link in the in-app web view. The first
 * bind loads the page, and each later bind reloads whatever is already loaded.
 */
package com.fenbelio.mobile.common.ui.view.grid

import android.net.Uri
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.annotation.LayoutRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.webkit.WebViewClientCompat
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.adapter.BaseViewHolder
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.databinding.ViewHypevoteProgressBinding

@StabilityInferred(parameters = 0)
class HypeVoteProgressViewHolder(val binding: ViewHypevoteProgressBinding) :
    BaseViewHolder<Any>(binding.root) {

    companion object {
        @LayoutRes
        val ID_LAYOUT = R.layout.view_hypevote_progress

        private const val HYPEVOTE_PROGRESS_URL_PATH = "homepage/v1/milestones"
        private const val HYPEVOTE_PROGRESS_LINK_URL = "https://fenbelio.com/gallery/J9dUKdY"
    }

    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // Returning true from onDown lets the detector keep tracking the gesture, which it needs
        // in order to confirm a single tap later.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // A tap on the progress view opens the linked gallery post in the in-app web view.
            WebViewActivity.startWebView(Uri.parse(HYPEVOTE_PROGRESS_LINK_URL))
            return super.onSingleTapConfirmed(e)
        }
    }

    init {
        with(binding.webview) {
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true // zoom to fit into the view
            settings.javaScriptEnabled = true
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.black))
            // With a plain WebViewClientCompat, links followed inside the page open in this
            // WebView rather than in another app.
            webViewClient = WebViewClientCompat()
            val detector = GestureDetector(context, gestureListener)
            // When the detector reports an event as handled, the WebView's own touch handling does
            // not receive that event.
            setOnTouchListener { _, event -> detector.onTouchEvent(event) }
            // Consuming long clicks suppresses the WebView's default long-press behaviour, such as
            // text selection.
            setOnLongClickListener { true }
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
    }

    private fun getHypeVoteProgressUrl(): String {
        return EndpointConfig.getPrivateApiUri().buildUpon()
            .path(HYPEVOTE_PROGRESS_URL_PATH)
            .build()
            .toString()
    }

    override fun bind(viewModel: Any?) {
        val layoutParams = itemView.layoutParams
        val lp: StaggeredGridLayoutManager.LayoutParams? = when (layoutParams) {
            is StaggeredGridLayoutManager.LayoutParams -> layoutParams
            else -> null
        }
        (lp ?: return).setFullSpan(true)

        // If the URL is empty, then we really should just load the page instead early out.
        if (binding.webview.url.isNullOrEmpty()) {
            // The WebView has no URL until its first loadUrl, so only the first bind reaches this
            // branch.
            binding.webview.loadUrl(getHypeVoteProgressUrl())
            return
        }

        //Reload the WebView when the view is re-bound.
        binding.webview.reload()
    }
}

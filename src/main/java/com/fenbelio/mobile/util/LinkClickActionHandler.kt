package com.fenbelio.mobile.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.analytics.LifecycleAnalytics
import timber.log.Timber

/**
 * Handles various what-do-do scenarios for interpreted link events from [LinkClickAction],
 * e.g. LinkClickAction.WebLinkClicked...
 */
class LinkClickActionHandler(private val context: Context) {

    /**
     * Matches by substring on the host, so any authority containing "youtube.com" or "youtu.be"
     * counts; a null or empty authority is never treated as YouTube.
     */
    private fun isYouTubeLink(linkUri: Uri): Boolean {
        return linkUri.authority?.let {
            if (it.isNotEmpty()) {
                it.contains("youtube.com") || it.contains("youtu.be")
            } else false
        }?: false
    }

    fun handle(action: LinkClickAction) {
        if(action is LinkClickAction.WebLinkClicked) {
            val linkUri = Uri.parse(action.url)
            if(isYouTubeLink(linkUri)) {
                try {
                    // YouTube links are excluded from being routed or opened in our WebView
                    context.startActivity(Intent(Intent.ACTION_VIEW, linkUri))
                    return
                } catch (e: ActivityNotFoundException) {
                    // When no app can open the link it is only logged, and the WebView fallback
                    // below is not tried.
                    Timber.e(e, "ActivityNotFoundException when attempting to open youtube link")
                    return
                }
            } else if(UrlRouter.isInternalLink(linkUri)) {
                val intent = UrlRouter.getIntent(context, linkUri)
                // Tracked for every internal link, even when no route resolves and the link falls
                // through to the WebView.
                LifecycleAnalytics.trackInternalImgurLinkClicked(LifecycleAnalytics.AnalyticsLinkType.LINK_FROM_IMAGE_DESCRIPTION)
                if (intent != null) {
                    context.startActivity(intent)
                    return
                }
            }
            // Case where it is not internal or from youtube, or no internal route was found...
            WebViewActivity.startWebView(linkUri)
        }
    }
}

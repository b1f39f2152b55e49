/*
 * Shows a tappable title that, once setup stores a title, URL and callback, opens the URL in a web
 * view and then runs the callback. Until setup is called, taps do nothing because the URL is still
 * null.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.fenbelio.mobile.common.ui.webview.WebViewActivity

class PromotedVideoCTA @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var ctaUrl: String? = null
    private var clickCallback: (() -> Unit) = {}

    init {
        setOnClickListener {
            ctaUrl?.let {
                WebViewActivity.startWebView(Uri.parse(it))
                clickCallback()
            }
        }
    }

    /**
     * Calling this again replaces the earlier URL and callback.
     */
    fun setup(title: String, url: String, clickCallback: () -> Unit) {
        this.ctaUrl = url
        text = title
        this.clickCallback = clickCallback
    }
}

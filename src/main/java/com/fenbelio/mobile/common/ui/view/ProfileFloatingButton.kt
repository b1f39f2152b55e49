/*
 * Applies a remote profile customization to a floating action button. customize checks the
 * background color, the redirect link and the image in turn, and applies each one only when its
 * string is not empty. The color is parsed into a background tint. The link becomes a click
 * handler that opens a web view and logs an analytics event. The image is fetched with Glide into
 * the button.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.analytics.ProfileAnalytics
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.ProfileCustomization
import com.fenbelio.mobile.util.CrashlyticsUtils

class ProfileFloatingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FloatingActionButton(context, attrs, defStyleAttr) {

    /**
     * onComplete is invoked only from onResourceReady. It runs after a successful load, and not
     * when the load fails or when customize skips the image.
     */
    private fun loadIcon(
        iconUrl: String,
        onComplete: (() -> Unit)? = null
    ) {
        Glide.with(this)
            .load(iconUrl)
            .into(object : CustomTarget<Drawable>() {
                // Left empty, so the drawable already set on the button stays there after the
                // target is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    setImageDrawable(resource)
                    onComplete?.invoke()
                }

            })
    }

    /**
     * Takes a color string that Color.parseColor accepts, such as "#FF0000". An unparseable value
     * throws IllegalArgumentException, which is reported and leaves the current tint unchanged.
     */
    private fun setBackgroundColor(backgroundColor: String) {
        try {
            val color = Color.parseColor(backgroundColor)
            supportBackgroundTintList = ColorStateList.valueOf(color)
        } catch (e: IllegalArgumentException) {
            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Failed to parse color $backgroundColor")
        }
    }

    fun customize(
        profileCustomization: ProfileCustomization,
        onComplete: (() -> Unit)? = null
    ) {
        with(profileCustomization) {
            if (floatingBackgroundColor.isNotEmpty()) {
                setBackgroundColor(floatingBackgroundColor)
            }

            if (floatingRedirectUrl.isNotEmpty()) {
                // Replaces any click listener that was set before.
                setOnClickListener {
                    WebViewActivity.startWebView(Uri.parse(floatingRedirectUrl))
                    ProfileAnalytics.logSpecialLinkClicked()
                }
            }

            if (floatingImage.isNotEmpty()) {
                loadIcon(floatingImage, onComplete)
            }
        }

    }
}

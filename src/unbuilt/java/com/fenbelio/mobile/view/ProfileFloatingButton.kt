/*
 * A floating action button styled from a ProfileCustomization. customize applies the background
 * tint, then installs a click handler that opens the redirect URL in WebViewActivity and logs
 * analytics, and finally loads the remote icon. The icon load chains Glide.with, load and into
 * through companion helpers. Each helper first checks whether the Glide SDK is enabled, logs the
 * call and wraps the real call in start/stop timing. When the SDK is disabled the chain builds no
 * request, so no icon is loaded and onComplete is not invoked.
 */
package com.fenbelio.mobile.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.Target
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenbelio.mobile.analytics.ProfileAnalytics
import com.fenbelio.mobile.remoteconfig.model.ProfileCustomization
import com.fenbelio.mobile.util.FabricUtils
import com.fenbelio.mobile.web.WebViewActivity
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

class ProfileFloatingButton @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FloatingActionButton(context, attrs, defStyleAttr) {

    fun customize(profileCustomization: ProfileCustomization, onComplete: (() -> Unit)? = null) {
        // A colour string that Color.parseColor rejects leaves the current tint unchanged, and the
        // rest of customize still runs.
        setBackgroundColor(profileCustomization.floatingBackgroundColor)
        // The lambda captures the customization object, so the redirect URL is parsed when the
        // button is clicked, not now; any earlier click listener is replaced.
        setOnClickListener {
            WebViewActivity.startWebView(context, Uri.parse(profileCustomization.floatingRedirectUrl))
            ProfileAnalytics.logSpecialLinkClicked()
        }
        // onComplete is passed through to FloatingIconTarget and fires only once the drawable is
        // on the button.
        loadIcon(profileCustomization.floatingImage, onComplete)
    }

    /**
     * Loads the provided icon and calls the onComplete function after the load finishes
     */
    private fun loadIcon(icon: String, onComplete: (() -> Unit)? = null) {
        // Works like Glide.with(this).load(icon).into(FloatingIconTarget(this, onComplete)), with
        // each step routed through a companion helper.
        safedk_m_into_97b5d3f66c0676b675b75982168d1e9d(
                safedk_o_load_d9ce50f19be2d013d4818124363c3236(safedk_d_a_e8ff7fae8171c0f6554cebb0758b1729(this), icon),
                safedk_FloatingIconTarget_init_3e343b6c2315cb62f6ee789f65888f56(this, onComplete))
    }

    /**
     * This takes a String, so it overloads View.setBackgroundColor(Int) rather than replacing it;
     * callers that pass an Int still reach the platform method.
     */
    private fun setBackgroundColor(backgroundColor: String) {
        try {
            supportBackgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
        } catch (iae: IllegalArgumentException) {
            FabricUtils.crashInDebugAndLogToFabricInProd(iae, "Failed to parse color $backgroundColor")
        }
    }

    // Glide calls are only made while the Glide SDK is enabled, and are measured
    companion object {
        @JvmStatic
        fun safedk_FloatingIconTarget_init_3e343b6c2315cb62f6ee789f65888f56(button: ProfileFloatingButton,
                onComplete: (() -> Unit)?): FloatingIconTarget? {
            Logger.d("Glide|SafeDK: Call> Lcom/fenbelio/mobile/view/ProfileFloatingButton\$loadIcon\$1;-><init>(Lcom/fenbelio/mobile/view/ProfileFloatingButton;Lh/e/a/a;)V")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/fenbelio/mobile/view/ProfileFloatingButton\$loadIcon\$1;-><init>(Lcom/fenbelio/mobile/view/ProfileFloatingButton;Lh/e/a/a;)V")
            // Built only after the enabled check, so a disabled SDK yields a null target.
            val target = FloatingIconTarget(button, onComplete)
            instance.stopMeasure("Lcom/fenbelio/mobile/view/ProfileFloatingButton\$loadIcon\$1;-><init>(Lcom/fenbelio/mobile/view/ProfileFloatingButton;Lh/e/a/a;)V")
            return target
        }

        @JvmStatic
        fun safedk_d_a_e8ff7fae8171c0f6554cebb0758b1729(view: View): RequestManager? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;")
            // Glide.with(view) ties the request to the lifecycle of the view's host, so the load
            // is paused or cleared along with it.
            val requestManager = Glide.with(view)
            instance.stopMeasure("Lcom/bumptech/glide/d;->a(Landroid/view/View;)Lcom/bumptech/glide/o;")
            return requestManager
        }

        @JvmStatic
        fun safedk_m_into_97b5d3f66c0676b675b75982168d1e9d(requestBuilder: RequestBuilder<Drawable>?,
                target: Target<Drawable>?): Target<Drawable>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;")
            // On the enabled path the builder and target come from helpers that return non-null
            // there, so the !! assertions hold for the chain in loadIcon.
            val result = requestBuilder!!.into(target!!)
            instance.stopMeasure("Lcom/bumptech/glide/m;->into(Lcom/bumptech/glide/f/a/k;)Lcom/bumptech/glide/f/a/k;")
            return result
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun safedk_o_load_d9ce50f19be2d013d4818124363c3236(requestManager: RequestManager?, url: String): RequestBuilder<Drawable>? {
            Logger.d("Glide|SafeDK: Call> Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;")
            if (!DexBridge.isSDKEnabled("com.bumptech.glide")) {
                return DexBridge.generateEmptyObject("Lcom/bumptech/glide/m;") as RequestBuilder<Drawable>?
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("com.bumptech.glide",
                    "Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;")
            // load only builds the request, and nothing is fetched until into is called.
            val requestBuilder = requestManager!!.load(url)
            instance.stopMeasure("Lcom/bumptech/glide/o;->load(Ljava/lang/String;)Lcom/bumptech/glide/m;")
            return requestBuilder
        }
    }
}

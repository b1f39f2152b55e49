/*
 * An image view that works as a tappable entry point: a tap opens the gifting settings' persistent
 * entry point URL in a web view, and asks the user to log in first when no account is signed in.
 * Each time its host activity resumes, the view hides itself for subscribed users and shows itself
 * for everyone else. It registers as a lifecycle observer when attached to a window and
 * unregisters when detached, so the resume check runs only while it is attached and an activity
 * can be found from its context.
 */
package com.fenbelio.mobile.common.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.AdsFeatureFlags
import com.fenbelio.mobile.common.kotlin.scanForActivity
import com.fenbelio.mobile.common.ui.webview.WebViewActivity
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.GiftingSettings
import com.fenbelio.mobile.util.AccountUtils

class PersistentEntryPoint @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr), LifecycleObserver {

    init {
        // Login state is read on each tap, not once at construction, so a login made elsewhere
        // takes effect on the next tap.
        setOnClickListener {
            val imgurAuth = ImgurApplication.component().imgurAuth()
            if (imgurAuth.isLoggedIn) {
                showPersistentEntryPointUrl()
            } else {
                promptLogin()
            }
        }
    }

    /**
     * A lifecycle raises a newly added observer to its current state, so attaching to an already
     * resumed activity also runs this check once.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun maybeShowPersistentSubscriptionImage() {
        visibility = if (AdsFeatureFlags.isUserSubscribed()) GONE else VISIBLE
    }

    private fun promptLogin() {
        val context = context
        AccountUtils.chooseAccount(context, object : AccountUtils.Listener {
            // A cancelled or failed login does nothing, and the user stays on the current screen.
            override fun onLoginCompleted(isLoggedIn: Boolean) {
                if (isLoggedIn) {
                    showPersistentEntryPointUrl()
                }
            }
        }, 13, OnboardingAnalytics.Source.EMERALD)
    }

    private fun showPersistentEntryPointUrl() {
        // Throws ClassCastException if the GIFTING_SETTINGS value is not a
        // GiftingSettings.
        val url = Uri.parse(ImgurApplication.component().config()[Config.GIFTING_SETTINGS].value.persistentEntryPointUrl)
        WebViewActivity.startWebView(url)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When no activity is found from the context, no observer is added, and visibility stays
        // as declared.
        context.scanForActivity()?.lifecycle?.addObserver(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removal mirrors the add in onAttachedToWindow, so a detached view gets no further resume
        // callbacks.
        context.scanForActivity()?.lifecycle?.removeObserver(this)
    }
}

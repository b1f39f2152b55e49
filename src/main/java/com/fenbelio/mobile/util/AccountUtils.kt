/*
 * Opens the login flow and performs logout. The Context overload of chooseAccount forwards to the
 * activity overload only when the context is an ImgurBaseActivity. The activity overload logs
 * onboarding analytics, saves the login reason, registers the listener on the activity and then
 * starts Login2Activity. logout signs out through the app component, then returns the user to
 * GridAndFeedNavActivity.
 */
package com.fenbelio.mobile.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.engine.authentication.LoginReason
import com.fenbelio.mobile.loginreg.Login2Activity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity

/**
 * Class for utilities involving Account/authentication objects
 */
object AccountUtils {
    @JvmStatic
    fun chooseAccount(
        context: Context,
        listener: Listener?,
        loginReason: Int,
        source: OnboardingAnalytics.Source,
    ) {
        // Any other Context is ignored, so no login screen opens and the listener is never
        // registered.
        if (context is ImgurBaseActivity) {
            chooseAccount(context, listener, loginReason, source)
        }
    }

    @JvmStatic
    fun chooseAccount(
        activity: ImgurBaseActivity,
        listener: Listener?,
        loginReason: Int,
        source: OnboardingAnalytics.Source,
    ) {
        OnboardingAnalytics.logOnboardingBegan(source)
        LoginReason.setLoginReasonPref(loginReason)
        // A null listener is passed through as is, and it is set before Login2Activity starts.
        activity.setOnLoginCompletedListener(listener)
        Login2Activity.start(activity)
    }

    @JvmStatic
    fun logout(context: Context, showToast: Boolean) {
        ImgurApplication.component().imgurAuth().logout()

        if (showToast) {
            Toast.makeText(context, R.string.logged_out, Toast.LENGTH_LONG).show()
        }

        if (context is ImgurBaseActivity) {
            context.supportInvalidateOptionsMenu()
        }

        val intent = Intent(context, GridAndFeedNavActivity::class.java).apply {
            // If GridAndFeedNavActivity is already in the task, the activities above it are
            // finished instead of stacking a new copy on top.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("extra_logout", true)
        }
        context.startActivity(intent)
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface Listener {
        fun onLoginCompleted(isLoggedIn: Boolean)
    }
}

package com.fenbelio.mobile.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.util.AccountUtils

/**
 * The stand-alone profile screen, opened from screens outside GridAndFeedNavActivity (the bottom
 * bar's profile item puts the user in EXTRA_USERNAME).
 */
class ProfileActivity : ImgurBaseActivity() {

    /** The user whose profile this is; null for the signed-out user's own profile. */
    val username: String?
        get() = intent?.getStringExtra(EXTRA_USERNAME)

    /**
     * Runs the action on the profile of username once the sign-in that it needs has succeeded; a
     * failed sign-in runs nothing.
     */
    class LoginListener(
        private val activity: AppCompatActivity,
        private val username: String?,
        private val action: (AppCompatActivity, String) -> Unit
    ) : AccountUtils.Listener {
        override fun onLoginCompleted(isLoggedIn: Boolean) {
            if (isLoggedIn && username != null) {
                action(activity, username)
            }
        }
    }

    companion object {
        const val EXTRA_USERNAME = "com.fenbelio.mobile.EXTRA_USERNAME"
        const val EXTRA_NAV_METHOD = "com.fenbelio.mobile.EXTRA_NAV_METHOD"

        fun getIntent(context: Context, username: String?): Intent =
            Intent(context, ProfileActivity::class.java).putExtra(EXTRA_USERNAME, username)

        /** Opens the profile of username. */
        @JvmStatic
        fun startProfile(context: Context, username: String?) {
            context.startActivity(getIntent(context, username))
        }

        /** Opens the profile for a result when context is an Activity. */
        @JvmStatic
        fun startProfile(context: Context, username: String?, requestCode: Int) {
            val intent = getIntent(context, username)
            if (context is Activity) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
        }

        /** Opens the profile, telling it the screen it was opened from (its analytics' nav method). */
        @JvmStatic
        fun startProfile(context: Context, username: String?, navMethod: String?) {
            context.startActivity(getIntent(context, username).putExtra(EXTRA_NAV_METHOD, navMethod))
        }

        /** Opens the profile from a snack for a result (when context is an Activity), with its nav method. */
        @JvmStatic
        fun startProfileFromSnack(context: Context, username: String?, navMethod: String?, requestCode: Int, isFollowed: Boolean) {
            val intent = getIntent(context, username).putExtra(EXTRA_NAV_METHOD, navMethod)
            if (context is Activity) context.startActivityForResult(intent, requestCode) else context.startActivity(intent)
        }
    }
}

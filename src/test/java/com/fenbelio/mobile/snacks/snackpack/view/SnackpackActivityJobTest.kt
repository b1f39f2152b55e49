/*
 * The first test opens the bar "cat-snacks" and waits for one snack's title among the window's
 * shown texts. The second signs carol in against the server and saves her account, then opens the
 * same bar and waits for a usable follow button. It taps the button twice, checking the server's
 * follow state after each tap. The button's private state is read by reflection using field names,
 * so renaming those fields breaks state(). The local until() steps the main looper one task at a
 * time, so delayed animation steps also run.
 */
package com.fenbelio.mobile.snacks.snackpack.view

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.follower.AnimatedDrawableSequencer
import com.fenbelio.mobile.common.ui.follower.FollowerButton
import com.fenbelio.mobile.common.ui.follower.IFollowerButton
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import java.lang.ref.WeakReference
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older snackpack screen, opened from its own intent with a bar's id, shows the bar's snacks from the server;
 * its follow button follows and unfollows the snack's author there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class SnackpackActivityJobTest {

    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun itsIntentShowsTheBarsSnacks() {
        val server = TestApiServer.start()
        try {
            val context = ImgurApplication.getAppContext()
            ImgurApplication.component().sharedPrefs().edit()
                .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
                .putString(context.getString(R.string.url_api_key), server.url())
                .putString(context.getString(R.string.url_base_key), server.url())
                .putString(context.getString(R.string.url_cdn_key), server.url())
                .commit()
            val intent = Intent(context, SnackpackActivity::class.java)
                .putExtra(SnackpackActivity.INTENTKEY_SNACKID, "cat-snacks")
            val activity = Robolectric.buildActivity(SnackpackActivity::class.java, intent).setup().get()
            // decorView covers the whole window, not just one content view.
            AppWork.until("the bar's video snack on the screen") {
                "Cat chasing a laser dot" in texts(activity.window.decorView)
            }
        } finally {
            server.stop()
        }
    }

    /**
     * getDeclaredField finds only fields declared in FollowerButton itself, not inherited ones.
     * The unchecked cast means a wrong T fails only where the value is used.
     */
    private fun <T> state(button: FollowerButton, field: String): T =
        @Suppress("UNCHECKED_CAST")
        (FollowerButton::class.java.getDeclaredField(field).apply { isAccessible = true }.get(button) as T)

    /** The button takes no tap while its icon animation plays. */
    private fun animating(button: FollowerButton): Boolean =
        state<AnimatedDrawableSequencer<*>>(button, "followerIconSequence").isAnimationRunning

    /** Whether the screen holds the snack's author as followed (as the button's next tap reads it). */
    private fun followingShown(button: FollowerButton): Boolean =
        state<WeakReference<IFollowerButton.Presenter>>(button, "presenterRef").get()!!.isFollowing()

    /** Runs the main looper's work, its delayed animation steps too, until [done] holds. */
    private fun until(what: String, done: () -> Boolean) =
        AppWork.until(what) { shadowOf(Looper.getMainLooper()).runToNextTask(); done() }

    @Test
    fun itsFollowButtonFollowsAndUnfollowsTheSnacksAuthor() {
        val server = TestApiServer.start()
        try {
            val context = ImgurApplication.getAppContext()
            ImgurApplication.component().sharedPrefs().edit()
                .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
                .putString(context.getString(R.string.url_api_key), server.url())
                .putString(context.getString(R.string.url_base_key), server.url())
                .putString(context.getString(R.string.url_cdn_key), server.url())
                .commit()
            // Signs carol in with the password grant; blockingFirst waits for the login request.
            // Saving the session's values makes the later follow requests carol's.
            val session = ImgurApplication.component().privateApi().login("password", "token", "carol", "carol-pass-3").blockingFirst()
            ImgurApplication.component().imgurAuth()
                .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
            val intent = Intent(context, SnackpackActivity::class.java)
                .putExtra(SnackpackActivity.INTENTKEY_SNACKID, "cat-snacks")
            val activity = Robolectric.buildActivity(SnackpackActivity::class.java, intent).setup().get()
            // Assigned inside the wait's lambda; reading it before the wait succeeds would throw.
            lateinit var button: FollowerButton
            // The wait ends only when the button is shown, clickable and not animating, so the
            // first tap is not lost.
            until("alice's snack with its follow button") {
                activity.window.decorView.findViewById<FollowerButton>(R.id.follow_button)
                    ?.takeIf { it.isShown && it.isClickable && !animating(it) }?.also { button = it } != null
            }

            button.performClick()
            // All three must hold before the second tap. If the presenter did not yet read
            // following, that tap would follow again instead of unfollowing.
            until("the follow on the server") {
                TestApiServer.follows(server, "carol", "alice") && followingShown(button) && !animating(button)
            }
            button.performClick()
            // Only the server's state is checked after the unfollow.
            until("the unfollow on the server") { !TestApiServer.follows(server, "carol", "alice") }
        } finally {
            server.stop()
        }
    }
}

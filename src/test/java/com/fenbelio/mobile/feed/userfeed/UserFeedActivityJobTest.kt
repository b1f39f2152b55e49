/*
 * Opens UserFeedActivity for a signed-in account and waits for a followed user's post title among
 * the feed's shown texts. Unlike the other tests here, it starts the local server and writes the
 * endpoint settings inside DeviceApplication.onCreate, before the app's own startup. The server is
 * kept in a companion object because the application creates it before any test instance exists.
 * Setup signs in through the private API, and teardown stops the server.
 */
package com.fenbelio.mobile.feed.userfeed

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older user feed screen: UserFeedActivity, opened from its own intent by a signed-in user,
 * shows the server's posts of the users and tags that user follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserFeedActivityJobTest.DeviceApplication::class)
class UserFeedActivityJobTest {

    /** The endpoint setting is written before the app starts: the APIs are built once, at start. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // Started here, ahead of super.onCreate, and stored in the companion so the test
            // methods can reach it later.
            server = TestApiServer.start()
            // Writes the default shared preferences file directly, committed, so the values are
            // stored before super.onCreate runs.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.develop_mode_enabled_key), true)
                .putString(getString(R.string.url_api_key), server.url())
                .putString(getString(R.string.url_base_key), server.url())
                .putString(getString(R.string.url_cdn_key), server.url())
                .commit()
            super.onCreate()
        }
    }

    private companion object {
        /**
         * Shared between the application and the test instance; set in onCreate before any test
         * method runs.
         */
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        // blockingFirst waits for the login, so the saved account has real tokens before the
        // activity is built.
        val session = ImgurApplication.component().privateApi().login("password", "token", "bob", "bob-pass-2").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        // Stops the server the application started for this test.
        server.stop()
    }

    /**
     * Same visible-text walk as elsewhere: shown TextViews only, depth first in child order.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView && v.isShown) listOf(v.text.toString()) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun itsIntentShowsThePostsOfTheFollowedUsers() {
        val intent = Intent(ImgurApplication.getAppContext(), UserFeedActivity::class.java)
        val activity = Robolectric.buildActivity(UserFeedActivity::class.java, intent).setup().get()
        val feed = activity.findViewById<View>(R.id.user_feed_posts)!!
        // Passes once the followed user's title is among the feed's shown texts; no other
        // assertion follows.
        AppWork.until("alice's post in bob's feed") { "Two studies of the same cat" in texts(feed) }
    }
}

/*
 * Checks that ComposeCommentView, used on its own inside a bare Activity, sends a typed comment to
 * a local test API server. The test's Application starts the server and points the develop-mode
 * URL preferences at it before the app starts. signIn then logs alice in against that server, and
 * stopServer shuts it down after each test. The test gives the view a post, types the text and
 * taps send. It waits until the server's store holds the comment, then checks its post and author.
 */
package com.fenbelio.apiserver

import android.app.Activity
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItemApiModel
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.gallery.comments.ComposeCommentView
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The compose-comment view, bound by its ButterKnife binder: a signed-in user types a comment on a
 * post and taps the binder's send button; the API server stand-in then holds the comment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ComposeCommentViewJobTest.DeviceApplication::class)
class ComposeCommentViewJobTest {

    /** The endpoint setting is written before the app starts: the comment APIs are built once, at start. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Written before super.onCreate so that anything the app reads while starting already
            // sees this device id.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            server = TestApiServer.start()
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.develop_mode_enabled_key), true)
                .putString(getString(R.string.url_api_key), server.url())
                .putString(getString(R.string.url_base_key), server.url())
                .putString(getString(R.string.url_cdn_key), server.url())
                .commit()
            // Runs last, after the preferences are committed, so the app's APIs are built against
            // the server URL.
            super.onCreate()
        }
    }

    private companion object {
        /**
         * Set by the Application's onCreate and read by the test methods, which run on a different
         * instance.
         */
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun aCommentSentWithTheBindersSendButtonReachesTheServer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set before the view is constructed, so the view's inflated layout resolves its
        // attributes from this theme.
        activity.setTheme(R.style.BaseImgurTheme)
        val compose = ComposeCommentView(activity, null)
        activity.setContentView(compose)
        compose.setDetails(GalleryItemApiModel().apply { id = "aB3kP9x"; title = "My cat learned to sit" }, null, PostAnalytics.CommentOrigin.UNKNOWN)

        compose.requireViewById<EditText>(R.id.body).setText("Good cat")
        compose.requireViewById<View>(R.id.send_btn).performClick()
        // Polls until a matching comment exists. The single() after it also fails if the click
        // sent the comment twice.
        AppWork.until("the comment on the server") { server.store().comments.values.any { it.comment == "Good cat" } }

        val comment = server.store().comments.values.single { it.comment == "Good cat" }
        assertEquals("aB3kP9x", comment.post)
        assertEquals("alice", comment.account)
    }
}

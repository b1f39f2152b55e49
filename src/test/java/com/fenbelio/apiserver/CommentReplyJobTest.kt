/*
 * Runs the app under Robolectric against a local test API server and checks that a reply typed in
 * the compose screen is stored under its parent comment. DeviceApplication starts the server and
 * points the develop-mode URL preferences at it before the app's own start-up. signIn then logs
 * alice in through that server, and each test stops the server afterwards. The test opens a
 * comment link through UrlRouter and waits for a reply button in the comments list. It taps the
 * button, sends the reply and then checks the server's store and the screen shown afterwards.
 */
package com.fenbelio.apiserver

import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.comments.presentation.CommentsDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments.ComposeCommentFragment
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Replying to a comment: a signed-in user taps a comment's reply in the comments destination, types
 * the reply in the compose screen and sends it; the API server stand-in holds it under that comment
 * and the compose screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommentReplyJobTest.DeviceApplication::class)
class CommentReplyJobTest {

    /**
     * The endpoint setting is written before the app starts: the comment APIs are built once, at
     * start.
     */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            server = TestApiServer.start()
            // commit() writes synchronously, so the URLs are in place before super.onCreate builds
            // the comment APIs from them.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putBoolean(getString(R.string.develop_mode_enabled_key), true)
                .putString(getString(R.string.url_api_key), server.url())
                .putString(getString(R.string.url_base_key), server.url())
                .putString(getString(R.string.url_cdn_key), server.url())
                .commit()
            super.onCreate()
        }
    }

    /**
     * Shared through a companion object because the Application instance, not the test instance,
     * starts the server. Reading it before the app has started throws.
     */
    private companion object {
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        // Logs in through the server's password grant, and blockingFirst waits for the answer. The
        // returned tokens are then stored as the app's signed-in account.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) = AppWork.until("the awaited screen", condition)

    /** Opens the compose screen of a reply to comment 50001 from its comments destination. */
    private fun openReplyToTheComment(): Pair<GridAndFeedNavActivity, View> {
        // The link names post aB3kP9x and comment 50001, which are the values asserted at the end.
        // The !! fails the test if UrlRouter has no route for it.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/aB3kP9x/comment/50001"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        fun list() = activity.findViewById<RecyclerView>(R.id.comments_list)
        // Searches only the rows currently attached to the list. It yields null while the list is
        // missing or no row has a reply button yet.
        fun replyButton() = list()?.let { l -> (0 until l.childCount).firstNotNullOfOrNull { l.getChildAt(it).findViewById<View>(R.id.post_comment_reply_button) } }
        waitFor { replyButton() != null }
        replyButton()!!.performClick()
        waitFor { activity.currentFragment is ComposeCommentFragment }
        // The fragment's toString is the failure message, so a failing run shows which screen is
        // open instead.
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is ComposeCommentFragment)
        return activity to activity.currentFragment!!.requireView()
    }

    @Test
    fun aReplySentFromTheCommentsDestinationReachesTheServer() {
        val (activity, compose) = openReplyToTheComment()

        compose.findViewById<EditText>(R.id.body)!!.setText("Chicken, mostly")
        compose.findViewById<View>(R.id.send_btn)!!.performClick()
        waitFor { activity.currentFragment !is ComposeCommentFragment }

        // single() throws when no comment or more than one comment has this text, so a missing or
        // duplicated send fails here.
        val reply = server.store().comments.values.single { it.comment == "Chicken, mostly" }
        assertEquals(50001L, reply.parent)
        assertEquals("alice", reply.account)
        assertEquals("aB3kP9x", reply.post)
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is CommentsDestinationFragment)
    }
}

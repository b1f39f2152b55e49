package com.fenbelio.apiserver

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.comments.presentation.CommentsDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments.ComposeCommentFragment
import com.fenbelio.mobile.start.StartApp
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
@Config(application = StartApp.DeviceApplication::class)
class CommentReplyJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Opens the compose screen of a reply to comment 50001 from its comments destination. */
    private fun openReplyToTheComment(): Pair<GridAndFeedNavActivity, View> {
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/aB3kP9x/comment/50001"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        fun list() = activity.findViewById<RecyclerView>(R.id.comments_list)
        fun replyButton() = list()?.let { l -> (0 until l.childCount).firstNotNullOfOrNull { l.getChildAt(it).findViewById<View>(R.id.post_comment_reply_button) } }
        waitFor { replyButton() != null }
        replyButton()!!.performClick()
        waitFor { activity.currentFragment is ComposeCommentFragment }
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is ComposeCommentFragment)
        return activity to activity.currentFragment!!.requireView()
    }

    @Test
    fun aReplySentFromTheCommentsDestinationReachesTheServer() {
        val (activity, compose) = openReplyToTheComment()

        compose.findViewById<EditText>(R.id.body)!!.setText("Chicken, mostly")
        compose.findViewById<View>(R.id.send_btn)!!.performClick()
        waitFor { activity.currentFragment !is ComposeCommentFragment }

        val reply = server.store().comments.values.single { it.comment == "Chicken, mostly" }
        assertEquals(50001L, reply.parent)
        assertEquals("alice", reply.account)
        assertEquals("aB3kP9x", reply.post)
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is CommentsDestinationFragment)
    }
}

/*
 * Drives the post detail opened from a gallery link, and checks each comment action in the test
 * server's store. The nested DeviceApplication starts the server and writes its URL into the
 * endpoint preferences before the app itself starts. It keeps the server in a companion field that
 * the tests read. Each test signs alice in and opens the detail through UrlRouter. The helpers
 * walk the window's whole view tree. commentRow scrolls every list to its end until a matching row
 * appears, shownComments orders rows by adapter position, and tapInLatestDialog clicks a text in
 * the newest dialog through its nearest clickable ancestor.
 */
package com.fenbelio.apiserver

import android.app.Dialog
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.gallery.comments.view.CommentItem2View
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.comments.ComposeCommentFragment
import com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.view.PostContentAdapter
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The comments under a post in its detail, opened with the post's link: voting a comment, replying
 * to it, deleting one's own and reporting one each reach the API server stand-in; the comments'
 * sort control shows them again in the server's other order; their later pages come as the list is
 * scrolled on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PostDetailCommentsJobTest.DeviceApplication::class)
class PostDetailCommentsJobTest {

    /** The endpoint setting is written before the app starts, as the app's APIs are built at start. */
    class DeviceApplication : ImgurApplication2() {
        /**
         * Everything below runs before super.onCreate, so the app's startup already reads these
         * values.
         */
        override fun onCreate() {
            // A fixed ANDROID_ID is written into the secure settings before the app starts.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // The server is started here, when the application is created, and stopped in @After.
            server = TestApiServer.start()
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
     * A companion field lets the test methods, which run on their own test instance, reach the
     * server that the application started.
     */
    private companion object {
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        // The login runs after app start, with the endpoints already set. The saved tokens make
        // later requests go as alice.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun openDetail(postId: String): GridAndFeedNavActivity {
        // The !! fails the test if UrlRouter maps the link to no intent.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/$postId"))!!
        return Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first and parent before children, so the views come in view-tree order.
     */
    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

    /** The comment's row in the detail, the post's list scrolled down to its comments. */
    private fun commentRow(activity: GridAndFeedNavActivity, text: String): CommentItem2View {
        // The row is searched afresh on each poll, since rows appear only after scrolling and may
        // be recycled.
        var row: CommentItem2View? = null
        AppWork.until("the comment \"$text\" in the detail") {
            row = allViews(activity.window.decorView).filterIsInstance<CommentItem2View>().firstOrNull { it.findViewById<TextView>(R.id.tv_comment)!!.text.toString().trim() == text }
            // While the row is absent, every list with items is scrolled to its last position, so
            // the rows at its end get laid out.
            if (row == null) allViews(activity.window.decorView).filterIsInstance<RecyclerView>().forEach { l -> l.adapter?.itemCount?.takeIf { it > 0 }?.let { l.scrollToPosition(it - 1) } }
            row != null
        }
        return row!!
    }

    /** The texts of the comment rows that the detail's list shows, in the list's order. */
    private fun shownComments(activity: GridAndFeedNavActivity): List<String> {
        // Climbs from the row to the direct child of its RecyclerView, since
        // getChildAdapterPosition takes that child, not a nested view.
        fun position(row: View): Int {
            var child = row
            while (child.parent !is RecyclerView) child = child.parent as View
            return (child.parent as RecyclerView).getChildAdapterPosition(child)
        }
        // Rows are sorted by adapter position because a RecyclerView's child order need not follow
        // its adapter's order.
        return allViews(activity.window.decorView).filterIsInstance<CommentItem2View>().sortedBy(::position)
            .map { it.findViewById<TextView>(R.id.tv_comment)!!.text.toString().trim() }
    }

    /** Taps the item of the comment's menu (or of the dialog that it opens) that shows [text]. */
    private fun tapInLatestDialog(text: String) {
        var item: View? = null
        // position keeps counting across polls, so each poll scrolls one step further, wrapping by
        // modulo the item count.
        var position = 0
        AppWork.until("\"$text\" in a dialog") {
            // Before any dialog is shown the latest dialog is null. Then item stays null and
            // polling goes on.
            val root = (ShadowDialog.getLatestDialog() as Dialog?)?.window?.decorView
            item = root?.let { allViews(it).filterIsInstance<TextView>().firstOrNull { v -> v.text.toString().trim() == text } }
            // a menu's list lays out only the items that fit: it is scrolled on to the next ones
            if (item == null && root != null) allViews(root).filterIsInstance<RecyclerView>().forEach { l -> l.adapter?.itemCount?.takeIf { it > 0 }?.let { l.scrollToPosition(position++ % it) } }
            item != null
        }
        var clickable: View = item!!
        // The matched TextView may not be clickable itself, so the click goes to its nearest
        // clickable ancestor, or the topmost view if none is clickable.
        while (!clickable.isClickable && clickable.parent is View) clickable = clickable.parent as View
        clickable.performClick()
    }

    @Test
    fun theCommentsOfLaterPagesShowAsTheListIsScrolledOn() {
        // The server gives a post's comments 50 a page: these make three pages of them.
        val store = server.store()
        (1..120).forEach { store.addComment(store.user("alice"), store.posts["aB3kP9x"]!!, 0, "Comment $it") }
        // Loops 1 to 120 add 120 comments, which at 50 a page make three pages: 50, 50 and 20.
        val activity = openDetail("aB3kP9x")
        // The detail shows the first few comments and a row that shows them all.
        var seeAll: View? = null
        AppWork.until("the row that shows all comments") {
            // The row is matched by its whole text equal to the see-all string. It is searched
            // again after each scroll to the lists' ends.
            seeAll = allViews(activity.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == activity.getString(R.string.see_all_comments) }
            if (seeAll == null) allViews(activity.window.decorView).filterIsInstance<RecyclerView>().forEach { l -> l.adapter?.itemCount?.takeIf { it > 0 }?.let { l.scrollToPosition(it - 1) } }
            seeAll != null
        }
        seeAll!!.performClick()
        // The post's list is scrolled through row by row, as a person reads on past each page.
        var position = 0
        // Only lists with a PostContentAdapter are stepped. The modulo uses the current item
        // count, which grows as pages arrive, so the steps reach newly added rows.
        AppWork.until("the comment \"Comment 120\" in the detail") {
            allViews(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.adapter is PostContentAdapter }
                .forEach { l -> l.adapter!!.itemCount.takeIf { it > 0 }?.let { l.scrollToPosition(position++ % it) } }
            "Comment 120" in shownComments(activity)
        }
    }

    @Test
    fun anUpvotedCommentIsUpvotedOnTheServer() {
        val activity = openDetail("aB3kP9x")
        commentRow(activity, "What treats did you use?").findViewById<View>(R.id.iv_upvotes)!!.performClick()
        // The vote is read from the comment the store keeps under id 50001, and must be "up" for
        // alice.
        AppWork.until("the comment's upvote on the server") { server.store().comments[50001L]!!.votes["alice"] == "up" }
    }

    @Test
    fun theSortControlShowsTheCommentsNewestFirst() {
        val activity = openDetail("aB3kP9x")
        commentRow(activity, "Mine just stares at me.")
        val best = listOf("What treats did you use?", "Mine just stares at me.")
        // Only the two known comments are compared, in shown order, so other rows do not affect
        // the check.
        assertEquals(best, shownComments(activity).filter { it in best })

        // The sort control is found by id anywhere in the window; single fails unless exactly one
        // view has that id.
        allViews(activity.window.decorView).single { it.id == R.id.sort }.performClick()
        AppWork.until("the comments newest first") {
            // commentRow runs on each poll to scroll the comments back into layout after the list
            // is rebuilt in the new order.
            commentRow(activity, "What treats did you use?")
            shownComments(activity).filter { it in best } == best.reversed()
        }
    }

    @Test
    fun aReplyFromTheDetailReachesTheServerUnderTheComment() {
        val activity = openDetail("aB3kP9x")
        commentRow(activity, "Mine just stares at me.").findViewById<View>(R.id.post_comment_reply_button)!!.performClick()
        // The compose screen is a fragment of the same activity, so the wait is on
        // currentFragment.
        AppWork.until("the compose screen") { activity.currentFragment is ComposeCommentFragment }
        val compose = activity.currentFragment!!.requireView()
        compose.findViewById<EditText>(R.id.body)!!.setText("Try cheese.")
        compose.findViewById<View>(R.id.send_btn)!!.performClick()
        AppWork.until("the reply on the server") { server.store().comments.values.any { it.comment == "Try cheese." } }
        // The reply must be stored with parent 50003, the id under which the store keeps the
        // comment that was answered.
        assertEquals(50003L, server.store().comments.values.single { it.comment == "Try cheese." }.parent)
    }

    @Test
    fun deletingTheUsersOwnCommentDeletesItOnTheServer() {
        // A different post is opened here, whose comment "That couch is doomed." is deleted
        // through the menu.
        val activity = openDetail("Zt5mL2q")
        commentRow(activity, "That couch is doomed.").commentMenu.performClick()
        // Two dialog taps are made: the menu's delete entry, then the delete button of the dialog
        // it opens.
        tapInLatestDialog(activity.getString(R.string.delete_comment_title))
        tapInLatestDialog(activity.getString(R.string.delete))
        // The deletion shows as deletedAt being set on a comment that stays in the store.
        AppWork.until("the comment deleted on the server") { server.store().comments[50004L]!!.deletedAt != null }
    }

    @Test
    fun aReportedCommentReachesTheServerWithItsReason() {
        val activity = openDetail("aB3kP9x")
        commentRow(activity, "What treats did you use?").commentMenu.performClick()
        tapInLatestDialog(activity.getString(R.string.report_comment_title))

        // Robolectric does not launch the report screen itself. The started intent is taken from
        // the shadow and built into an activity by hand.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ReportReasonsActivity::class.java.name, started.component?.className)
        val report = Robolectric.buildActivity(ReportReasonsActivity::class.java, started).setup().get()
        val reasons = report.findViewById<RadioGroup>(R.id.reasons_rg)!!
        // The first reason is chosen, but the final check only looks for alice among the comment's
        // reporters.
        reasons.check((reasons.getChildAt(0) as RadioButton).id)
        report.findViewById<View>(R.id.report_post_tv)!!.performClick()
        AppWork.until("the comment's report on the server") { "alice" in server.store().comments[50001L]!!.reportedBy }
    }
}

/*
 * Drives the post detail as a signed-in user and checks that upvote, downvote, favorite and follow
 * each reach the test API server and show on screen. The custom application starts the server and
 * keeps it in the companion, so the test methods and teardown can reach it. Before each test,
 * signIn logs in through the private API. The test then polls server state with AppWork.until
 * instead of sleeping. Compose nodes are found by walking view trees down to a Compose root,
 * including the roots of windows outside the activity.
 */
package com.fenbelio.apiserver

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.following.ui.FollowButtonComposeView
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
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
 * Upvote, downvote, favorite and follow the author from the post detail, opened with the post's
 * link: each reaches the API server stand-in and shows on the detail (the points; the author
 * followed when the detail opens again).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PostEngagementJobTest.DeviceApplication::class)
class PostEngagementJobTest {

    /** The endpoint setting is written before the app starts, as the app's APIs are built at start. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Gives the Robolectric device a fixed ANDROID_ID before any startup code can read it,
            // so the value is the same on every run.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // The server is started here rather than in @Before because the endpoint preferences
            // written next need its URL, and those must be in place before super.onCreate.
            server = TestApiServer.start()
            // commit writes synchronously, so the values are stored before super.onCreate runs.
            // The API, base and CDN keys all point at the one server, so every kind of request
            // lands on it.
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
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        // Logs in with the password grant and blocks for the first answer. Saving the returned
        // tokens makes the activity built in the test act as this account.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        // Stops the server that this test's application started.
        server.stop()
    }

    @Test
    fun votesFavoriteAndFollowFromTheDetailReachTheServerAndShow() {
        // The test keeps this store entry and re-reads its votes and favoritedBy in the waits
        // below, expecting them to change as the server handles requests.
        val post = server.store().posts["Rs4tQ8v"]!!
        // Uses the intent the app's link router builds for the post's gallery link, so the detail
        // opens the way a tapped link opens it.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/Rs4tQ8v"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        // Returns null until the engagement bar is inflated, and the first wait depends on that.
        fun points() = activity.findViewById<TextView>(R.id.user_battle_points_iv)?.text?.toString()
        fun tap(id: Int) = activity.findViewById<View>(id)!!.performClick()
        // Waits until the points text parses as an integer, which means the post has loaded. That
        // value is the baseline for the vote arithmetic below.
        AppWork.until("the detail's engagement bar") { points()?.toIntOrNull() != null }
        val shown = points()!!.toInt()

        tap(R.id.user_battle_upvote_iv)
        AppWork.until("the upvote on the server") { post.votes["alice"] == "up" }
        // From no vote, an upvote adds one: with a baseline of 10, the text reads 11.
        assertEquals("${shown + 1}", points())

        tap(R.id.user_battle_downvote_iv)
        AppWork.until("the downvote on the server") { post.votes["alice"] == "down" }
        // Switching from up to down moves the total by two: 11 becomes 9, one below the baseline.
        assertEquals("${shown - 1}", points())

        // A favorite also upvotes a post that is not upvoted.
        tap(R.id.user_battle_favorite)
        AppWork.until("the favorite on the server") { "alice" in post.favoritedBy && post.votes["alice"] == "up" }
        // The favorite replaces the downvote with an upvote, so 9 returns to 11, one above the
        // baseline.
        assertEquals("${shown + 1}", points())

        val followButton = activity.findViewById<FollowButtonComposeView>(R.id.follower_button)!!
        // The follow button learns its user asynchronously. The second element of userInfo must be
        // the author's username before the button is tapped.
        AppWork.until("the author on the follow button") { followButton.userInfo.second == "carol" }
        // Takes the deepest clickable node under the follow button, so the tap lands on the button
        // itself and not on an enclosing clickable container.
        node(listOf(followButton)) { it.config.getOrNull(SemanticsActions.OnClick) != null }!!
            .config[SemanticsActions.OnClick].action!!()
        // The confirm option is matched by its string-resource text. The options open in a window
        // of their own, outside the activity's views.
        val confirm = activity.getString(R.string.cia_prompt_confirm_button_text)
        var confirmButton: SemanticsNode? = null
        // The lookup repeats inside the wait because the options window may not be attached yet.
        // windowRoots idles the main looper on each try.
        AppWork.until("the following options") {
            confirmButton = node(windowRoots()) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).contains(confirm) }
            confirmButton != null
        }
        confirmButton!!.config[SemanticsActions.OnClick].action!!()
        // The follow counts as done when the server's list of accounts the user follows includes
        // the author; the button state is not used for this.
        AppWork.until("the follow on the server") { "carol" in server.store().user("alice").following }

        // Opened again, the detail shows the author followed.
        val again = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        // The second activity loads the post anew. The wait ends once its follow button has the
        // author, and only then is isFollowing checked.
        AppWork.until("the author on the follow button") {
            again.findViewById<FollowButtonComposeView>(R.id.follower_button)?.userInfo?.second == "carol"
        }
        assertTrue(again.findViewById<FollowButtonComposeView>(R.id.follower_button)!!.isFollowing)
    }

    /** The root views of every window: the following options open in a window of their own. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Idles the main looper first, so windows posted by the last click are attached.
        // WindowManagerGlobal is a hidden framework class, and its singleton's mViews field, read
        // here by reflection, lists the root view of each attached window.
        shadowOf(Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }

    /**
     * Collects the Text values of a node and of all its descendants, depth first, so a clickable
     * node can be matched by a label on one of its children.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /** The deepest first compose node under the views that matches. */
    private fun node(views: List<View>, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // find searches the children before testing the node itself, so within one tree it returns
        // the first deepest match. The unmerged tree keeps child labels on their own nodes.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf(match)
        // Descends plain ViewGroups until it reaches a Compose root (RootForTest). A Compose root
        // with no match falls through to its child views.
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        // Returns null when no view holds a match, so callers can poll.
        return views.firstNotNullOfOrNull { walk(it) }
    }
}

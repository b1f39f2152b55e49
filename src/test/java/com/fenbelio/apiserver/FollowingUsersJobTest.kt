/*
 * Tests the profile's Following tab, users filter, against a test API server that the application
 * starts in its own onCreate, so the endpoint preferences exist before the app builds its account
 * APIs. Before each test, the test signs in through the private API and saves the session as the
 * active account. The test routes a profile link to the navigation activity and finds its view
 * pager. It pages through the tabs until the following view appears, and then drives the compose
 * list through semantics actions. waitFor is the one wait: it idles the main looper 20 ms at a
 * time under AppWork.until. The server's store is read back to confirm each unfollow and follow.
 */
package com.fenbelio.apiserver

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.preference.PreferenceManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager.widget.ViewPager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.profile.following.view.FollowingFilterView
import com.fenbelio.mobile.profile.following.view.ProfileFollowingView
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The followed users job: signed in as alice, her profile's Following tab, users filter, lists the
 * users she follows on the API server stand-in; a user's button there unfollows (the unfollow
 * option, confirmed) and follows again (the default option, confirmed) on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FollowingUsersJobTest.DeviceApplication::class)
class FollowingUsersJobTest {

    /**
     * The endpoint setting is written before the app starts: the account APIs the lists go
     * through are built once, at start.
     */
    class DeviceApplication : ImgurApplication2() {
        /**
         * The order matters here: the server must be running and its URL stored before
         * super.onCreate, since the app builds its account APIs while it starts.
         */
        override fun onCreate() {
            // Gives the device a fixed ANDROID_ID in secure settings before any startup code can
            // read one.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            server = TestApiServer.start()
            // Turns develop mode on and points the API, base and CDN URLs at the same server.
            // commit writes them synchronously, so they are on disk before super.onCreate runs.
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
     * The server is kept in the companion because Robolectric, not the test, creates the
     * application that starts it. Reading this lateinit before that onCreate has run throws.
     */
    private companion object {
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        // Signs in with the password grant and blocks for the session, then saves it as the
        // account the app uses, so the profile opens signed in.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        // The server is started by the application and stopped here after each test.
        server.stop()
    }

    /**
     * Runs the paused main looper forward by 20 ms of its clock, including delayed tasks that fall
     * within that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    /**
     * Polls find, idling the looper before each try, until it returns non-null. what is the text
     * AppWork.until gives when the wait fails.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        AppWork.until(what) { idle(); found = find(); found != null }
        return found!!
    }

    @Test
    fun theFollowingTabListsTheServersUsersAndItsButtonUnfollowsAndFollows() {
        // The URL router turns the profile link into an intent; the !! fails the test if the link
        // is not routed.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/user/alice"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        // A pager whose adapter has no pages yet counts as not found, so the wait also covers the
        // tabs being filled in.
        val pager = waitFor("alice's profile has no tabs") { findPager(activity.window.decorView)?.takeIf { (it.adapter?.count ?: 0) > 0 } }
        // Selects the tabs one at a time and idles after each so the page can attach. The first
        // index whose page puts the following view into the hierarchy is the one kept.
        val following = waitFor("no Following tab") {
            (0 until pager.adapter!!.count).firstNotNullOfOrNull { i ->
                pager.currentItem = i
                idle()
                activity.findViewById<ProfileFollowingView>(R.id.profile_following_view)
            }
        }
        // Switches the following view to followed users rather than its other filter types.
        following.onFilterTypeSelected(FollowingFilterView.FollowingFilterType.USERS)
        val root = activity.window.decorView
        // This is a lambda rather than a value because the list is rebuilt after each server
        // change, so each use looks the node up afresh. It finds the deepest clickable node whose
        // texts include bob, and then takes its first clickable child as the button.
        val bobsButton = {
            waitFor("bob is not listed") {
                node(root) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).contains("bob") }
            }
                .children.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }

        // Invoking the OnClick semantics action taps the button without any layout or touch input.
        bobsButton().config[SemanticsActions.OnClick].action!!()
        choose(activity.getString(R.string.following_option_unfollow))
        choose(activity.getString(R.string.cia_prompt_confirm_button_text))
        // takeIf gives null while bob is still followed, so waitFor keeps polling until the store
        // no longer lists him.
        waitFor("the server never got the unfollow") { server.store().user("alice").following.contains("bob").takeIf { !it } }

        // On a user who is no longer followed, only the confirm prompt is chosen after the tap.
        bobsButton().config[SemanticsActions.OnClick].action!!()
        choose(activity.getString(R.string.cia_prompt_confirm_button_text))
        waitFor("the server never got the follow") { server.store().user("alice").following.contains("bob").takeIf { it } }
    }

    /** Taps the clickable node with that text in any window (the options sheet has its own). */
    private fun choose(text: String) = waitFor("no \"$text\" to tap") {
        // Searches the compose roots of each window in turn, because the options sheet and the
        // prompt are windows of their own.
        windowRoots().firstNotNullOfOrNull { r -> node(r) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).contains(text) } }
    }.config[SemanticsActions.OnClick].action!!()

    /**
     * Depth-first search that returns the view itself if it is a ViewPager, otherwise the first
     * pager found in its children in order.
     */
    private fun findPager(v: View): ViewPager? =
        v as? ViewPager ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findPager(g.getChildAt(it)) } }

    /** The root views of every window. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Reads the private WindowManagerGlobal singleton by reflection. Its mViews list holds the
        // root view of each added window, dialogs included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }

    /**
     * Collects the node's Text values and then those of all its descendants. A row with child
     * texts bob and Follow gives [bob, Follow], so contains matches whole strings only.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /** The deepest first compose node under the view that matches. */
    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Children are searched before the node itself, so the deepest matching node wins over its
        // matching ancestors.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf(match)
        // Only views hosting compose (RootForTest) are searched for nodes, in their unmerged tree
        // so that each child keeps its own properties. Other views are walked into through their
        // children in order.
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(view)
    }
}

/*
 * Follows another user from their profile against a local test API server, driving Compose UI
 * through semantics nodes rather than views. The server is started and the endpoint preferences
 * written inside the application's onCreate before super.onCreate, and the server lives in a
 * companion object so each test can stop it. The test opens the profile through the URL router's
 * intent, invokes the click action of the clickable node under the follower view, then searches
 * every window's root view for the clickable node holding the confirm text. It ends by polling the
 * server's store until the follow is recorded.
 */
package com.fenbelio.apiserver

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The follow-a-user job: signed in, on another user's profile, the follow button opens the
 * following options and confirming the default one makes the follow on the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FollowUserJobTest.DeviceApplication::class)
class FollowUserJobTest {

    /**
     * The endpoint setting is written before the app starts: the account APIs the follow goes
     * through are built once, at start.
     */
    class DeviceApplication : ImgurApplication2() {
        /**
         * ANDROID_ID and the server both come before super.onCreate; the default shared
         * preferences are committed synchronously so the endpoint values are in place when
         * start-up reads them.
         */
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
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
     * A companion rather than an instance field: the application creates the server before any
     * test instance exists.
     */
    private companion object {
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

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        AppWork.until(what) { idle(); found = find(); found != null }
        return found!!
    }

    @Test
    fun theProfilesFollowButtonFollowsTheUserOnTheServer() {
        // Confirms the follow is not in the store before the test, so the final wait proves the
        // test made it.
        assertFalse(server.store().user("alice").following.contains("carol"))
        // The router turns the profile URL into an intent for the navigation activity; the !!
        // fails if it returns none.
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/user/carol"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()

        val button = waitFor("no follow button on carol's profile") {
            // The first clickable semantics node under the follower view, found as node() orders
            // its search.
            activity.findViewById<View>(R.id.follower)?.let { v -> node(listOf(v)) { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        }
        // Invoking the OnClick action performs the click without any touch events.
        button.config[SemanticsActions.OnClick].action!!()
        val confirm = activity.getString(R.string.cia_prompt_confirm_button_text)
        // The options sheet has its own window, so all window roots are searched for a clickable
        // node whose subtree has the confirm text.
        waitFor("the following options never showed") {
            node(windowRoots()) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).contains(confirm) }
        }.config[SemanticsActions.OnClick].action!!()

        waitFor("the server never got the follow") { server.store().user("alice").following.contains("carol").takeIf { it } }
    }

    /** The root views of every window: the bottom sheet opens in a window of its own. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Reads WindowManagerGlobal's private mViews list by reflection: the root view of each
        // added window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }

    /**
     * This node's text, then its descendants' texts, depth first.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /** The deepest first compose node under the views that matches. */
    private fun node(views: List<View>, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Children are tried before the node itself, so when a clickable row and a clickable child
        // inside it both match, the child is returned.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf(match)
        // A Compose host view is searched from its unmerged root; if that finds nothing, or the
        // view is not a Compose host, its child views are walked in order.
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        // Views are tried in list order and the first match wins.
        return views.firstNotNullOfOrNull { walk(it) }
    }
}


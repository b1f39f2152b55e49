/*
 * Checks that muting a tag in the content-controls sheet reaches the server. The test application
 * starts the server and points the app's API, base and CDN settings at it before the app starts.
 * Each test then signs in through the app's own API client and opens the home activity, then shows
 * the sheet. Compose semantics, found by walking the view tree, are used to type and submit the
 * tag, and the test polls until the server's user record lists it.
 */
package com.fenbelio.apiserver

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.preference.PreferenceManager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsBottomSheet
import com.fenbelio.mobile.R
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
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
 * The content-controls job, its muted tags: signed in, the grid's content-controls sheet opened
 * over the home screen, a tag typed there and muted is muted on the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = MuteTagJobTest.DeviceApplication::class)
class MuteTagJobTest {

    /** The endpoint setting is written before the app starts, as the app reads it at start. */
    class DeviceApplication : ImgurApplication2() {
        /**
         * Runs before the app's own startup in super.onCreate, so a fixed Android ID, the server
         * and the endpoint preferences all exist by the time the app reads them.
         */
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // Robolectric makes a new application for each test, so each test gets its own server.
            // It is kept in the companion because the test class reaches it from a different
            // object.
            server = TestApiServer.start()
            // commit writes synchronously, so the develop mode flag and the three URLs are stored
            // before super.onCreate runs.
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
         * Set only in DeviceApplication.onCreate; reading it before then throws.
         */
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        // blockingFirst waits for the login response, so the session exists before any screen
        // opens; a failed login throws and fails the test.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs five idle passes of the main looper, giving posted work such as composition, and
     * callbacks that post more work, the chance to run before the next lookup.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * The check stores each lookup in found and succeeds once it is non-null, so after
     * AppWork.until returns, found holds the value that ended the wait.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        AppWork.until(what) { idle(); found = find(); found != null }
        return found!!
    }

    @Test
    fun aTagMutedInTheGridsContentControlsIsMutedOnTheServer() {
        // Precondition: the tag is not muted yet, so the final wait can only pass through the mute
        // done in the UI.
        assertFalse(server.store().user("alice").mutedTags.contains("science"))
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        val root = activity.window.decorView

        // Settles the new activity so its current fragment has a view to anchor the sheet to.
        idle()
        // What the grid's content-controls button does.
        ContentControlsBottomSheet.show(viewRef = activity.currentFragment!!.requireView(), onChangeCallback = {})
        idle()

        // The first node that accepts a SetText action is taken as the sheet's tag field.
        val field = waitFor("the content controls never opened") { node(root) { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString("science"))
        idle()
        val mute = activity.getString(R.string.content_controls_add_tag)
        // texts gathers the text of the node and all its descendants, so only a clickable whose
        // whole subtree reads exactly the add-tag string matches; one that shows that text plus
        // anything else is passed over.
        node(root) { n -> clickable(n) && texts(n) == listOf(mute) }!!.config[SemanticsActions.OnClick].action!!()

        // takeIf turns false into null, which keeps the wait going, and true into a non-null
        // result, which ends it.
        waitFor("the server never muted the tag") { server.store().user("alice").mutedTags.contains("science").takeIf { it } }
    }

    private fun clickable(n: SemanticsNode) = n.config.getOrNull(SemanticsActions.OnClick) != null

    /**
     * Collects depth first, the node's own Text values before its children's. A button node with
     * one child reading "Mute" gives ["Mute"]. This is needed because in the unmerged tree the
     * text sits on child nodes, not on the clickable node.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /** The first compose node under the view that matches. */
    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Depth-first search of one semantics tree, returning a matching node before looking at
        // its children.
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        // A view that hosts compose is searched from its unmerged semantics root. If that finds
        // nothing, or the view hosts no compose, a ViewGroup's children are walked in index order
        // and the first match wins.
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return walk(view)
    }
}

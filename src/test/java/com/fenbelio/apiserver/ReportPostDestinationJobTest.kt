/*
 * Opens the report-post destination through the app's navigation system inside the main activity,
 * types a reason into its Compose text field and submits. It then checks that the server stored
 * the text under the signed-in account and that the destination was left. The application only
 * fixes the device id; @Before sets up the server and endpoint preferences, and sign-in happens
 * inside the test once the main screen is up. Compose nodes are reached by walking the fragment's
 * views to a Compose root, and the looper is idled in several rounds so navigation and Compose can
 * finish posted work.
 */
package com.fenbelio.apiserver

import android.os.Bundle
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
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.destinations.reportpost.presentation.ReportPostDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Reporting a hidden post: the report-post destination, opened with the post's link, sends the
 * words typed in to the API server stand-in, which keeps them under the signed-in user, and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReportPostDestinationJobTest.DeviceApplication::class)
class ReportPostDestinationJobTest {

    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Fixes ANDROID_ID before startup code can read it.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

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
    }

    private fun signIn() {
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Idles the main looper five times in a row, giving navigation and Compose several passes to
     * finish posted work.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun theTypedReportReachesTheServerAndTheScreenCloses() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        // Signed in once the main screen is up, as a user who signs in from it.
        signIn()
        val link = Bundle().apply {
            putString(ReportPostDestinationFragment.POST_URL_STRING_KEY, "https://fenbelio.com/gallery/Xy8nV4w")
        }
        // Navigates through the NavSystem held by Koin, passing the post's link under the
        // fragment's own argument key.
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.REPORT_POST).withArguments(link).executeNavRequest()
        idle()
        // The current fragment is printed in the failure message.
        assertTrue(activity.currentFragment.toString(), activity.currentFragment is ReportPostDestinationFragment)

        val root = activity.currentFragment!!.requireView()
        // The first node with a SetText action is taken to be the report text field. Running that
        // action takes the same path as typing.
        node(root) { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("It shows a stranger's home address"))
        idle()
        // The submit button is matched as a clickable node whose child subtree holds the label.
        // Checking the children skips the label's own text node, which is not clickable.
        node(root) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.children.any { texts(it).contains("Submit report") } }
            .config[SemanticsActions.OnClick].action!!()

        // Each check idles first, so the submit request's result reaches the screen.
        AppWork.until("the report screen's end") { idle(); activity.currentFragment !is ReportPostDestinationFragment }
        // linkReports maps the reporting username to the typed text. A single-entry map also shows
        // the report was stored once.
        assertEquals(mapOf("alice" to "It shows a stranger's home address"), server.store().posts["Xy8nV4w"]!!.linkReports)
        assertTrue(activity.currentFragment.toString(), activity.currentFragment !is ReportPostDestinationFragment)
    }

    /**
     * Text values of the node and of every descendant, depth first.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /** The first compose node under the view that matches. */
    private fun node(view: View, match: (SemanticsNode) -> Boolean): SemanticsNode {
        // find tests a node before its children, so it returns the outermost first match; the
        // engagement test's search returns the deepest instead.
        fun find(n: SemanticsNode): SemanticsNode? = if (match(n)) n else n.children.firstNotNullOfOrNull { find(it) }
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        // Fails with a NullPointerException when nothing matches, so the test fails at the lookup.
        return walk(view)!!
    }
}

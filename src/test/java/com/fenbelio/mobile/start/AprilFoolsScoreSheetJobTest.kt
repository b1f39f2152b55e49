/*
 * A server is started before each test, with the developer endpoint pointed at it through
 * StartApp, and stopped after. The test replaces the event's rewards in the config object, opens
 * the home screen and waits for it to settle. It then signs alice in, shows the score dialog and
 * polls the texts of all windows. Those texts come from Compose semantics through windowRoots()
 * and texts(). Rewards are set before the home opens, and the account is saved before the sheet is
 * shown.
 */
package com.fenbelio.mobile.start

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.aprilfools.UserScoreDialogFragment
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.AprilFoolsReward
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The April Fools score sheet: over the home, a signed-in reader sees the event's rewards from the
 * settings, in their order, with the score that the server gives for the account.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = StartApp.DeviceApplication::class)
class AprilFoolsScoreSheetJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        StartApp.pointDeveloperEndpointAt(ImgurApplication.getAppContext(), server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theSheetShowsTheRewardsAndTheScoreToASignedInReader() {
        val component = ImgurApplication.component()
        // Mutates the config value in place, before any screen reads it: three rewards, the third
        // with an empty title.
        component.config().get(Config.APRIL_FOOLS_2024_SETTINGS).value.rewards = listOf(
            AprilFoolsReward("upvotes", "Five-fold upvotes", 100),
            AprilFoolsReward("mehvote", "The meh vote", 50),
            AprilFoolsReward("emerald", "", 10),
        )
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        // Home's startup work finishes before the account is saved and the sheet is shown.
        AppWork.settle()

        // Signs alice in with the password grant, and the next line saves her session as the app's
        // account.
        val session = component.privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        component.imgurAuth().saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        UserScoreDialogFragment.show(activity.supportFragmentManager)
        // A reward without a title is dropped; the score is the account's, 0 on the server.
        AppWork.until("the score sheet with its rewards") {
            // The texts of all windows are merged into one list. containsAll passes in any order,
            // and the "10" check shows the untitled reward's points are absent.
            windowRoots().flatMap { texts(it) }.let {
                it.containsAll(listOf("Your event score", "Five-fold upvotes", "100", "The meh vote", "50", "0")) &&
                    "10" !in it
            }
        }
    }

    /** The root views of every window: the sheet opens in a window of its own. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Reads the hidden WindowManagerGlobal singleton through reflection; its mViews list holds
        // the root view of each added window, dialogs included.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }

    /**
     * Views are walked as in the other tests. At a Compose root, the unmerged semantics tree is
     * walked instead, taking each node's own Text values before its children's.
     */
    private fun texts(v: View): List<String> {
        fun texts(n: SemanticsNode): List<String> =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }
        return (if (v is RootForTest) texts(v.semanticsOwner.unmergedRootSemanticsNode) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
    }
}

/*
 * Checks the user battle event across the home header, its bottom sheet and the vote call. The
 * custom application starts the server and writes the URL preferences before the app's own
 * start-up runs. It keeps the server in a companion because the application exists before any test
 * instance. Before each test, alice is signed in; after each test, the server is stopped. The
 * tests poll through waitFor and find Compose nodes inside ordinary views by their semantics texts
 * and actions, so no screen coordinates are involved. The vote part calls a fresh
 * UserBattleManager directly and then reads the counts in the server's store.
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
import androidx.preference.PreferenceManager
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.events.userbattle.data.UserBattlePostData
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.newpostdetail.detail.presentation.viewmodel.UserBattleManager
import com.fenbelio.mobile.start.AppWork
import kotlinx.coroutines.runBlocking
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
import java.time.Duration

/**
 * The user battle event: with a battle running in the server's data, the signed-in member of a
 * team sees the scores header in the home, the header opens the battle's bottom sheet, and a vote
 * for a post reaches the server (it counts for the post and the team).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = UserBattleJobTest.DeviceApplication::class)
class UserBattleJobTest {

    /**
     * Sets up the device and the server before the app starts, so the app's start-up already sees
     * the test URLs.
     */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // The device id is fixed before super.onCreate, so the app reads this value while it
            // starts.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // Robolectric creates a new application for each test, so each test gets a new server
            // here, and the @After stops it.
            server = TestApiServer.start()
            // Written through PreferenceManager, since this runs before super.onCreate has built
            // the app's component.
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
     * A companion, because the application sets the server before the test class is instantiated.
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

    /**
     * Keeps the last non-null value that find returned; AppWork.until stops only once one is
     * found, so the !! below holds after a successful wait.
     */
    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        AppWork.until(what) { find().also { found = it } != null }
        return found!!
    }

    @Test
    fun theHomeShowsTheBattleItsSheetOpensAndAVoteReachesTheServer() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()

        // The header matches only when a clickable node's texts include both scores, 120 and 95,
        // from the server's battle data.
        val header = waitFor("the battle's scores header in the home") {
            activity.findViewById<View>(R.id.user_battle_indicator)?.takeIf { it.isShown }?.let { v ->
                node(listOf(v)) { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && texts(n).containsAll(listOf("120", "95")) }
            }
        }
        // Runs the node's OnClick semantics action directly instead of sending a touch.
        header.config[SemanticsActions.OnClick].action!!()
        // The sheet opens in its own window, so every window root is searched rather than only the
        // activity's views.
        waitFor("the battle's bottom sheet") {
            node(windowRoots()) { n -> texts(n).containsAll(listOf("Your team: Team Cats", "Your team is ahead!")) }
        }

        val manager = UserBattleManager()
        var post: UserBattlePostData? = null
        runBlocking { manager.fetchUserBattleDataForPost("Zt5mL2q", forceUpdate = true) { post = it } }
        // The server's data allows this user 5 interactions on the post.
        assertEquals(5, post!!.remainingInteractionsForUser)
        // Two taps; the empty callbacks ignore the per-tap result.
        manager.onUserBattleButtonClicked(post!!) {}
        manager.onUserBattleButtonClicked(post!!) {}
        // The taps are sent together once the manager's debounce time has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Two taps mean the post's count goes to 2.
        AppWork.until("the votes on the server") { server.store().battle.postCounts["Zt5mL2q"] == 2L }
        // Team Cats had 120 and alice is on it, so the two votes make 120 + 2 = 122.
        assertEquals(122L, server.store().battle.teams.first { it.name == "Team Cats" }.count)
    }

    @Test
    fun theHeaderGivesTheSecondTeamsScoreRoom() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        val score = waitFor("the second team's score in the header") {
            activity.findViewById<View>(R.id.user_battle_indicator)?.takeIf { it.isShown }?.let { v ->
                node(listOf(v)) { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "95" } == true }
            }
        }
        // A width of zero would mean the score was laid out with no room.
        assertTrue(score.size.width > 0)
    }

    /** The root views of every window: the bottom sheet opens in a window of its own. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Reads the hidden WindowManagerGlobal singleton by reflection; its mViews field lists the
        // root view of each added window.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }

    /**
     * Collects the node's own texts first and then each child's texts, depth first.
     */
    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap { texts(it) }

    /** The deepest first compose node under the views that matches. */
    private fun node(views: List<View>, match: (SemanticsNode) -> Boolean): SemanticsNode? {
        // Children are searched before the node itself, so the deepest match wins, and among
        // siblings the first match wins.
        fun find(n: SemanticsNode): SemanticsNode? = n.children.firstNotNullOfOrNull { find(it) } ?: n.takeIf(match)
        // A Compose root is searched through its unmerged semantics tree; if nothing matches
        // there, any ViewGroup's children are walked in order.
        fun walk(v: View): SemanticsNode? =
            (if (v is RootForTest) find(v.semanticsOwner.unmergedRootSemanticsNode) else null)
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        return views.firstNotNullOfOrNull { walk(it) }
    }
}

/*
 * Checks blocking and unblocking a user end to end under Robolectric against a local test API
 * server. The application subclass starts the server and writes the endpoint preferences before
 * the app starts, and @Before signs alice in through the app's private API. The test opens carol's
 * profile from a link, picks block from the profile's More menu and confirms it. The menu is found
 * among all window roots by reflection. The test then navigates to settings and on to the blocked
 * users destination. There it reads carol from the AccountViewModel's state and unblocks her
 * through the same model. Each step waits until the server's store shows the change.
 */
package com.fenbelio.apiserver

import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.core.user.BlockedUserData
import com.fenbelio.mobile.profileV1.presentation.AccountViewModel
import com.fenbelio.mobile.destinations.blockedusers.BlockedUsersListDestinationFragment
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.UrlRouter
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

/**
 * The blocked users job: signed in, on carol's profile the More menu's block, confirmed, blocks
 * her on the API server stand-in; settings' blocked users destination loads her into its list
 * (its view model's state: under Robolectric the list's Compose rows were not seen in the
 * semantics tree), and the unblock its row's button asks for unblocks her there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = BlockedUsersJobTest.DeviceApplication::class)
class BlockedUsersJobTest {

    /**
     * The endpoint setting is written before the app starts: the account APIs the lists go
     * through are built once, at start.
     */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Written before super.onCreate, so the app's start already sees this device id.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // Started in the application rather than a @Before, since onCreate runs first and the
            // endpoints are read during it.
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
     * A companion so that the nested application class can hand the server to the test instance.
     */
    private companion object {
        lateinit var server: ApiServer
    }

    @Before
    fun signIn() {
        // A password-grant login as alice; saving the returned tokens in the app's auth makes
        // later requests run as her.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Advances the main looper's clock by 20 ms, running the tasks that fall due in that span.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun <T> waitFor(what: String, find: () -> T?): T {
        var found: T? = null
        // Every attempt first idles the looper, so posted UI work can run, and then tries find
        // again until it returns non-null.
        AppWork.until(what) { idle(); found = find(); found != null }
        return found!!
    }

    @Test
    fun aUserBlockedFromTheProfileIsListedAndUnblockedFromTheList() {
        val intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/user/carol"))!!
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        waitFor("carol's profile never loaded") { activity.findViewById<View>(R.id.follower) }
        // Calls the fragment's options handler directly with a RoboMenuItem carrying the More id,
        // as a toolbar tap would.
        @Suppress("DEPRECATION")
        activity.currentFragment!!.onOptionsItemSelected(RoboMenuItem(R.id.more))
        // The More menu is a popup in its own window, so the first ListView is searched for across
        // all window roots.
        val menu = waitFor("the More menu never showed") { windowRoots().firstNotNullOfOrNull { list(it) } }
        // Finds block by menu item id rather than by position, so a change in menu order doesn't
        // break the test; first throws if the item is missing.
        val block = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == R.id.menu_block_user }
        menu.performItemClick(menu.getChildAt(block), block, menu.adapter.getItemId(block))
        // The confirmation dialog's delete button confirms the block.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.deleteButton)!!.performClick()
        // takeIf maps false to null, so waitFor keeps polling until carol is in alice's blocked
        // set.
        waitFor("the server never got the block") { server.store().user("alice").blocked.contains("carol").takeIf { it } }

        // Navigates through the NavSystem held in Koin, then idles so the fragment transaction
        // runs.
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.SETTINGS).executeNavRequest()
        idle()
        val settings = activity.currentFragment as SettingsDestinationFragment
        // The settings destination hosts its preference screen as a child fragment under this tag.
        val main = settings.childFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat
        main.findPreference<Preference>(main.getString(R.string.pref_key_blocked_users))!!.performClick()
        waitFor("the blocked users list never opened") { activity.currentFragment as? BlockedUsersListDestinationFragment }
        val list = activity.currentFragment!!
        // Reads from the fragment's own ViewModelStore; an AccountViewModel already stored there
        // is returned instead of a new one.
        val model = ViewModelProvider(list)[AccountViewModel::class.java]
        // successDataSafely is null until the list loads, so this polls until a row with carol's
        // username appears.
        val carol = waitFor("carol is not listed") { model.blockedUsersListState.value.successDataSafely?.firstOrNull { (it as BlockedUserData).username == "carol" } as BlockedUserData? }
        // Unblocks with both the username and the user id taken from the listed row.
        model.unblockUser(carol.username, carol.userId)
        waitFor("the server never got the unblock") { server.store().user("alice").blocked.contains("carol").takeIf { !it } }
    }

    /**
     * Depth first, this returns the first ListView at or under the view, or null.
     */
    private fun list(v: View): ListView? =
        v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }

    /** The root views of every window: the More menu opens in a window of its own. */
    @Suppress("UNCHECKED_CAST")
    private fun windowRoots(): List<View> {
        // Reads the hidden mViews field of WindowManagerGlobal by reflection; it holds the root
        // view of every window added to the process.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        return global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
    }
}

/*
 * Runs a sign-out end to end under Robolectric against the local API server. Before each test, the
 * setup starts the server and commits the app's API, base and CDN URL preferences with develop
 * mode enabled. Only after that commit does it log alice in through the private API and store her
 * account, so each test starts signed in. After each test the server is stopped. The test then
 * drives the screens itself: it navigates through the Koin NavSystem and clicks preferences and
 * bottom-sheet buttons, draining the main looper after each step. Robolectric only records the
 * activities a screen starts and does not launch them, so the test reads each recorded intent and
 * builds the next activity from it.
 */
package com.fenbelio.apiserver

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.loginreg.Login2Activity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Signing out from settings: the settings' sign-out asks for confirmation, the account is
 * dropped and the home comes back signed out, where creating a post asks for sign-in again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class SignOutJobTest {

    private lateinit var server: ApiServer
    /**
     * A getter, so each use reads the auth object from the component again and keeps no reference
     * of its own.
     */
    private val auth get() = ImgurApplication.component().imgurAuth()

    @Before
    fun signIn() {
        // start reuses the port taken by the run's first server and points the API host resolver
        // at it.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes synchronously, so the URLs are in place before the login request below is
        // made.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // blockingFirst waits for the login observable's first emission; a failed login throws
        // here and fails the test in setup.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        auth.saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Drains the main looper five passes in a row instead of relying on one pass to run everything
     * the previous step queued.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun signingOutFromSettingsShowsTheHomeSignedOut() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        // navigateTo only builds the request; nothing moves until executeNavRequest runs it.
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.SETTINGS).executeNavRequest()
        idle()
        // The cast throws if navigation left any other fragment on top.
        val settings = activity.currentFragment as SettingsDestinationFragment
        val main = settings.childFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat
        // The !! fails fast if the settings screen has no preference under the logout key.
        main.findPreference<Preference>(main.getString(R.string.pref_key_logout))!!.performClick()
        idle()
        // The confirmation sheet is added to the preference fragment's parent manager, not to the
        // activity's manager.
        val confirm = main.parentFragmentManager.findFragmentByTag("ImgurBottomSheetDialog") as DialogFragment
        confirm.requireView().requireViewById<View>(R.id.bt_positive).performClick()
        idle()

        assertFalse(auth.isLoggedIn)
        // The sign-out restarts the home, and Robolectric only records that intent, which is why
        // the next lines build the home from it by hand.
        val homeIntent = shadowOf(activity).nextStartedActivity
        assertEquals(GridAndFeedNavActivity::class.java.name, homeIntent.component!!.className)
        assertTrue(homeIntent.getBooleanExtra("extra_logout", false))
        val home = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, homeIntent).setup().get()
        idle()
        // Signed out, the create item shows a dialog asking for sign-in instead of opening the
        // post flow.
        home.requireViewById<View>(R.id.item_create).performClick()
        idle()
        val askToSignIn = home.supportFragmentManager.findFragmentByTag("MainBottomBarHost") as DialogFragment
        askToSignIn.requireView().requireViewById<View>(R.id.positive_action).performClick()
        idle()
        // The dialog's positive action must start the login screen.
        assertEquals(Login2Activity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}

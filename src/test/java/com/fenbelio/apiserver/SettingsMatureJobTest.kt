/*
 * Turns on mature content from settings and checks that the account's flag on the test API server
 * follows. The path runs from the main activity, through NavSystem navigation to settings, to a
 * click on the mature preference in the settings child fragment and then on the switch in the
 * mature toggle fragment. After each step, idle runs the main looper five times. waitFor idles
 * before every check, so the server call's result can reach the app.
 */
package com.fenbelio.apiserver

import android.os.Looper
import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.destinations.settings.presentation.preferences.MatureToggleFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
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
 * The settings job: a signed-in user opens settings, then the mature content screen, and turns
 * the switch on; the account's setting on the API server stand-in follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsMatureJobTest.DeviceApplication::class)
class SettingsMatureJobTest {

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
        // Signs in before the main activity is built, so settings act on this account.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    private fun waitFor(what: String, done: () -> Boolean) = AppWork.until(what) { idle(); done() }

    @Test
    fun turningOnMatureContentReachesTheServer() {
        // Starts from the server's state of mature content off, so the final check shows a change.
        assertFalse(server.store().user("alice").showMature)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        // Navigates through the NavSystem registered with Koin.
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.SETTINGS).executeNavRequest()
        idle()
        val settings = activity.currentFragment as SettingsDestinationFragment

        // Both preference screens are found in the settings fragment's child fragment manager by
        // fixed tags. Each cast fails the test if the tag is missing or the type differs.
        val main = settings.childFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat
        // Clicking the mature preference opens the toggle screen, which exists after the idle
        // below.
        main.findPreference<Preference>(main.getString(R.string.pref_key_mature))!!.performClick()
        idle()
        val toggle = settings.childFragmentManager.findFragmentByTag("MatureToggleFragment") as MatureToggleFragment
        val switch = toggle.findPreference<SwitchPreferenceCompat>(toggle.getString(R.string.setting_key_mature))!!
        // The switch must start off, matching the server's state.
        assertFalse(switch.isChecked)

        // performClick flips the switch, and the test then expects the change to reach the server.
        switch.performClick()
        waitFor("the server never got show_mature=true") { server.store().user("alice").showMature }
        // The switch is still on after the server's flag has turned true.
        assertTrue(switch.isChecked)
    }
}

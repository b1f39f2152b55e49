/*
 * Drives the edit-profile screen end to end against a local test API server. Setup commits the
 * endpoint preferences, logs in, saves the session, builds the main navigation activity and walks
 * from settings to the edit screen, so every test starts on a filled form. Each test then edits
 * fields or uses the image picker, taps save, and checks the server's store for the change. All
 * waiting goes through waitFor, which hands AppWork.until a check that first advances the main
 * looper, so the app's asynchronous work gets to run between checks.
 */
package com.fenbelio.apiserver

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.common.navigation.NavSystem
import com.fenbelio.mobile.destinations.profile.edit.presentation.EditProfileLegacyDestinationFragment
import com.fenbelio.mobile.destinations.profile.edit.presentation.ProfileImagePickerDestinationFragment
import com.fenbelio.mobile.destinations.settings.presentation.SettingsDestinationFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import java.time.Duration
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
 * The edit-profile jobs: signed in, settings' "edit profile" opens the edit destination with the
 * account's fields; a changed bio and e-mail are saved on the API server stand-in, and the avatar
 * and cover picked from the server's lists in the image picker are saved with them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditProfileJobTest.DeviceApplication::class)
class EditProfileJobTest {

    /**
     * Writes a fixed ANDROID_ID into secure settings before super.onCreate, so the value is in
     * place when the app starts.
     */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    /**
     * Started fresh in each setup and stopped after each test; url() feeds the endpoint
     * preferences and store() is what the tests inspect.
     */
    private lateinit var server: ApiServer
    /**
     * Built in setup; every view lookup goes through it, so tests run only after setup has reached
     * the edit screen.
     */
    private lateinit var activity: GridAndFeedNavActivity

    /**
     * The order matters: preferences are committed before login, the account is saved before the
     * activity is built so it starts signed in, and settings are opened only once the activity has
     * idled.
     */
    @Before
    fun startSignedIn() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes synchronously, so the values are in place before the next call reads them;
        // the api, base and cdn URLs all point at the one server.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // blockingFirst waits for the first emitted session; the grant type and client strings are
        // passed as they stand.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        idle()
        // NavSystem comes from Koin's global container; the idle after it lets the fragment
        // transaction run before currentFragment is cast.
        GlobalContext.get().get<NavSystem>().navigateTo(NavDestination.SETTINGS).executeNavRequest()
        idle()
        val settings = activity.currentFragment as SettingsDestinationFragment
        val main = settings.childFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat
        // The !! fails setup at once if the preference key is missing; the click opens the edit
        // destination.
        main.findPreference<Preference>(main.getString(R.string.pref_key_edit_profile))!!.performClick()
        // The wait ends only when the username field shows the account's name, meaning the profile
        // data has loaded, not just the layout.
        waitFor("the edit profile screen never showed alice") { activity.findViewById<EditText>(R.id.username_ed)?.text?.toString() == "alice" }
        assertTrue(activity.currentFragment is EditProfileLegacyDestinationFragment)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Advances the main looper's clock by 20 ms, which also runs tasks delayed within that window.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

    private fun waitFor(what: String, done: () -> Boolean) = AppWork.until(what) { idle(); done() }

    /**
     * The !! turns a missing view into an immediate exception rather than a null passed on.
     */
    private fun field(id: Int): EditText = activity.findViewById(id)!!

    private fun view(id: Int): View = activity.findViewById(id)!!

    private fun save() {
        view(R.id.save_changes_tv).performClick()
    }

    @Test
    fun theEditedBioAndEmailAreSavedOnTheServer() {
        // Both expected values come from the server's seeded account, so they confirm the form was
        // filled from the server before editing.
        assertEquals("alice@example.org", field(R.id.email_ed).text.toString())
        assertEquals("Draws cats, mostly.", field(R.id.public_bio_ed).text.toString())
        field(R.id.public_bio_ed).setText("Draws cats and dogs now.")
        field(R.id.email_ed).setText("alice@cats.example.org")
        // The save control is enabled only after the e-mail change; clicking it earlier would not
        // start the save.
        waitFor("the new e-mail was never checked") { view(R.id.save_changes_tv).isEnabled }
        save()
        // The bio and e-mail are polled one after the other; the second wait starts only once the
        // first has passed.
        waitFor("the server never got the new bio") { server.store().user("alice").bio == "Draws cats and dogs now." }
        waitFor("the server never got the new e-mail") { server.store().user("alice").email == "alice@cats.example.org" }
    }

    /** Opens the picker from the view, taps the grid's item at [position] and Done. */
    private fun pick(opener: Int, position: Int, count: Int) {
        // The wait needs the picker fragment current, the grid's adapter holding exactly count
        // items and the row at position bound, so the !! on the holder below cannot fail.
        view(opener).performClick()
        waitFor("the picker never listed the server's $count images") {
            val grid = activity.findViewById<RecyclerView>(R.id.profileImagesGrid)
            activity.currentFragment is ProfileImagePickerDestinationFragment && grid?.adapter?.itemCount == count &&
                grid.findViewHolderForAdapterPosition(position) != null
        }
        (view(R.id.profileImagesGrid) as RecyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        // Lets the selection take effect before Done is tapped.
        idle()
        view(R.id.doneButton).performClick()
        // The return is checked both by the current fragment and by the username field being back
        // in the view tree.
        waitFor("the picker never closed") { activity.currentFragment is EditProfileLegacyDestinationFragment && activity.findViewById<View>(R.id.username_ed) != null }
    }

    @Test
    fun theAvatarAndCoverPickedFromTheServersListsAreSaved() {
        // Position 1 of the four avatars and position 0 of the two covers; the server's lists give
        // these the names asserted below.
        pick(R.id.avatar_container, 1, 4)
        pick(R.id.edit_cover, 0, 2)
        save()
        waitFor("the server never got the picked avatar") { server.store().user("alice").avatar == "ocean" }
        // Asserted right after the avatar wait, without polling, so the test relies on both
        // changes arriving with the same save.
        assertEquals("dawn", server.store().user("alice").cover)
    }
}

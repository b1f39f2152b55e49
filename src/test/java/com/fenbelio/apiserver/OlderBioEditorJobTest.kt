/*
 * Checks that the bio editor fragment, placed in the profile activity's fragment container, saves
 * a changed bio to the test server. Setup starts the server and points the endpoint preferences at
 * it. The test signs in, opens the profile screen and swaps the editor in with the stored bio,
 * then waits for the field to show that bio. It builds the options menu by hand so the done item
 * can be clicked.
 */
package com.fenbelio.apiserver

import android.os.Looper
import android.view.Window
import android.widget.EditText
import androidx.appcompat.view.menu.MenuBuilder
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.profile.ProfileActivity
import com.fenbelio.mobile.profile.edit.EditProfileFragment
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The first generation's bio editor (profile/edit/EditProfileFragment), put into the profile screen
 * as its opener, the older ProfileFragment's edit item, puts it: signed in, a changed bio is saved
 * on the API server stand-in through the screen's updateBio.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditProfileJobTest.DeviceApplication::class)
class OlderBioEditorJobTest {

    private lateinit var server: ApiServer

    @Before
    fun pointAtTheServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Each check first runs one main-looper task, so the UI moves forward between polls.
     */
    private fun waitFor(what: String, done: () -> Boolean) =
        AppWork.until(what) { shadowOf(Looper.getMainLooper()).runToNextTask(); done() }

    @Test
    fun theBioEditorSavesANewBioOnTheServer() {
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        val intent = ProfileActivity.getIntent(ImgurApplication.getAppContext(), "alice")
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().visible().get()
        // The bio currently stored on the server, passed to the editor and used to tell when the
        // field has loaded.
        val bio = server.store().user("alice").bio
        // replace puts the editor where the profile fragment sat, and addToBackStack keeps the
        // replaced fragment to return to.
        screen.supportFragmentManager.beginTransaction()
            .replace(R.id.profile_fragment_container, EditProfileFragment.newInstance(bio), null)
            .addToBackStack(null)
            .commit()
        // Safe calls because the field does not exist until the fragment transaction has run.
        waitFor("the bio editor never showed alice's bio") { screen.findViewById<EditText>(R.id.edit_bio)?.text?.toString() == bio }

        // The screen has no action bar: the window makes its options menu, with the editor's done item, as it opens.
        screen.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, MenuBuilder(screen))
        screen.findViewById<EditText>(R.id.edit_bio)!!.setText("Draws cats and dogs now.")
        // Works only after the panel menu above has been created, because the done item lives in
        // that menu.
        shadowOf(screen).clickMenuItem(R.id.menu_item_done)
        waitFor("the server never got the new bio") { server.store().user("alice").bio == "Draws cats and dogs now." }
    }
}

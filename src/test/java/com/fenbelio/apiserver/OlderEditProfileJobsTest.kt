/*
 * Checks the older edit profile activity and the screens it opens against the test server. Each
 * test starts a server, points the endpoint preferences at it and signs in. It then opens the edit
 * screen through editProfile, which waits until the account has loaded. Screens launched by clicks
 * are captured with nextStartedActivity, checked by class name and built from that intent, and
 * every outcome is confirmed by polling the server's store or the app's sign-in state.
 */
package com.fenbelio.apiserver

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.profile.ChangePasswordActivity
import com.fenbelio.mobile.profile.DeleteAccountActivity
import com.fenbelio.mobile.profile.EditProfileActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older edit profile activity and the screens it opens, signed in as alice: it shows her
 * account and saves a changed bio; change password sets her new password on the API server
 * stand-in; delete account, confirmed in the prompt, removes her account and signs the app out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditProfileJobTest.DeviceApplication::class)
class OlderEditProfileJobsTest {

    private lateinit var server: ApiServer

    @Before
    fun startSignedIn() {
        // A fresh server per test. Its URL goes into the endpoint preferences before sign-in, so
        // login reaches it.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitFor(what: String, done: () -> Boolean) =
        AppWork.until(what) { shadowOf(Looper.getMainLooper()).runToNextTask(); done() }

    /**
     * Returns the screen only once the username field shows the signed-in name, meaning the
     * account has loaded, so later steps never act on empty fields.
     */
    private fun editProfile(): EditProfileActivity {
        val intent = Intent(ImgurApplication.getAppContext(), EditProfileActivity::class.java)
        val screen = Robolectric.buildActivity(EditProfileActivity::class.java, intent).setup().get()
        waitFor("the edit profile screen never showed alice") { screen.findViewById<EditText>(R.id.username_ed)!!.text.toString() == "alice" }
        return screen
    }

    @Test
    fun theScreenShowsTheAccountAndSavesTheBio() {
        val screen = editProfile()
        // The email shown comes from the server's record of the account.
        assertEquals("alice@example.org", screen.findViewById<EditText>(R.id.email_ed)!!.text.toString())
        screen.findViewById<EditText>(R.id.public_bio_ed)!!.setText("Draws cats and dogs now.")
        // Waits for the save button to be enabled before clicking it, as a user could only press
        // it then.
        waitFor("save never became possible") { screen.findViewById<android.view.View>(R.id.save_changes_tv)!!.isEnabled }
        screen.findViewById<android.view.View>(R.id.save_changes_tv)!!.performClick()
        waitFor("the server never got the new bio") { server.store().user("alice").bio == "Draws cats and dogs now." }
    }

    @Test
    fun aClearedBioIsSaved() {
        val screen = editProfile()
        // An empty bio is still a change, and the test checks that it reaches the server as an
        // empty string.
        screen.findViewById<EditText>(R.id.public_bio_ed)!!.setText("")
        waitFor("save never became possible") { screen.findViewById<android.view.View>(R.id.save_changes_tv)!!.isEnabled }
        screen.findViewById<android.view.View>(R.id.save_changes_tv)!!.performClick()
        waitFor("the server never got the cleared bio") { server.store().user("alice").bio == "" }
    }

    @Test
    fun changePasswordSetsTheNewPassword() {
        val screen = editProfile()
        screen.findViewById<android.view.View>(R.id.change_pwd_tv)!!.performClick()
        // The click starts ChangePasswordActivity. The captured intent is checked and then used to
        // build that screen.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(ChangePasswordActivity::class.java.name, started.component!!.className)
        val change = Robolectric.buildActivity(ChangePasswordActivity::class.java, started).setup().get()
        // The current password matches the one used to sign in during setup; the new one is
        // entered twice.
        change.findViewById<EditText>(R.id.current_password_ed)!!.setText("alice-pass-1")
        change.findViewById<EditText>(R.id.new_password_ed)!!.setText("alice-pass-2")
        change.findViewById<EditText>(R.id.confirm_password_ed)!!.setText("alice-pass-2")
        change.findViewById<android.view.View>(R.id.change_password_tv)!!.performClick()
        waitFor("the server never took the new password") { server.store().user("alice").password == "alice-pass-2" }
        // After the change the screen finishes itself.
        waitFor("the screen never closed") { change.isFinishing }
    }

    @Test
    fun theDeletePromptIsNotLeftBlankWhenTheScreenIsRecreated() {
        // The controller is kept, unlike the activity editProfile returns, because recreate needs
        // it.
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java,
            Intent(ImgurApplication.getAppContext(), EditProfileActivity::class.java)).setup()
        waitFor("the edit profile screen never showed alice") { controller.get().findViewById<EditText>(R.id.username_ed)!!.text.toString() == "alice" }
        controller.get().findViewById<android.view.View>(R.id.delete_account_tv)!!.performClick()
        // Waits until the fragment tagged preview_prompt has a view, that is, until it is showing.
        waitFor("the prompt never showed") { controller.get().supportFragmentManager.findFragmentByTag("preview_prompt")?.view != null }

        // the device is rotated while the prompt shows
        controller.recreate()
        // Runs the main-thread work left by the recreation.
        shadowOf(Looper.getMainLooper()).idle()

        // After recreation the fragment manager must hold no preview_prompt fragment, so the
        // prompt is not carried into the new activity.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("preview_prompt"))
    }

    @Test
    fun deleteAccountConfirmedInThePromptRemovesTheAccount() {
        val screen = editProfile()
        screen.findViewById<android.view.View>(R.id.delete_account_tv)!!.performClick()
        // The prompt is found as whichever fragment's view has a positive action container,
        // without relying on its tag.
        waitFor("the prompt never showed") { screen.supportFragmentManager.fragments.any { it.view?.findViewById<android.view.View>(R.id.positive_action_container) != null } }
        val prompt = screen.supportFragmentManager.fragments.first { it.view?.findViewById<android.view.View>(R.id.positive_action_container) != null }
        prompt.requireView().findViewById<android.view.View>(R.id.positive_action_container)!!.performClick()
        // Confirming starts DeleteAccountActivity rather than deleting at once. Its intent is
        // checked and used to build that screen.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(DeleteAccountActivity::class.java.name, started.component!!.className)
        val delete = Robolectric.buildActivity(DeleteAccountActivity::class.java, started).setup().get()
        // The sign-in password from setup confirms the deletion.
        delete.findViewById<EditText>(R.id.delete_account_password_ed)!!.setText("alice-pass-1")
        delete.findViewById<android.view.View>(R.id.delete_account_confirm_tv)!!.performClick()
        // The server drops the username from its users map.
        waitFor("the server never removed alice") { !server.store().users.containsKey("alice") }
        // The app's own sign-in state must clear as well.
        waitFor("the app never signed out") { !ImgurApplication.component().imgurAuth().isLoggedIn }
    }
}

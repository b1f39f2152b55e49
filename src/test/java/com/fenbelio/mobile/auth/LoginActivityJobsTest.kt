package com.fenbelio.mobile.auth

import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.facebook.internal.FacebookInitProvider
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.auth.register.RegisterUsernameFragment
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The older sign-in screen, started as the account manager starts it to add an account: signing in
 * with a name and password, a wrong password, and a Google sign-up that picks its username in
 * RegisterUsernameFragment. Accounts and tokens come from the API replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class LoginActivityJobsTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // the device creates the manifest's providers at the start; the Facebook SDK's starts it
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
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

    private fun startLogin(): LoginActivity {
        val intent = Intent(ImgurApplication.getAppContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.ARG_IS_ADDING_NEW_ACCOUNT, true)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun signIn(activity: LoginActivity, name: String, password: String) {
        activity.requireViewById<View>(R.id.login_mode_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(R.id.username_edit_text).setText(name)
        activity.requireViewById<EditText>(R.id.password_edit_text).setText(password)
        activity.requireViewById<View>(R.id.login_or_register_button).performClick()
    }

    private fun accountNames() =
        AccountManager.get(ImgurApplication.getAppContext()).getAccountsByType("com.fenbelio").map { it.name }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signingInWithNameAndPasswordSavesTheAccountAndEndsWithTheResult() {
        val activity = startLogin()
        signIn(activity, "alice", "alice-pass-1")
        AppWork.until("the sign-in to end the screen") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("alice", shadowOf(activity).resultIntent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        assertTrue(accountNames().contains("alice"))
    }

    @Test
    fun aNameTypedWithTwoTrailingSpacesSignsInWithoutThem() {
        val activity = startLogin()
        signIn(activity, "alice  ", "alice-pass-1")
        AppWork.until("the sign-in to end the screen") { activity.isFinishing }

        assertEquals("alice", shadowOf(activity).resultIntent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
    }

    @Test
    fun theNameAndPasswordTypedOnTheDirectSignInFormStayWhenTheUserComesBack() {
        val intent = Intent(ImgurApplication.getAppContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.ARG_IS_ADDING_NEW_ACCOUNT, true)
            .putExtra(LoginActivity.ARG_DIRECT_SIGN_IN, true)
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(R.id.username_edit_text).setText("alice")
        activity.requireViewById<EditText>(R.id.password_edit_text).setText("alice-pass-1")

        // the user leaves the app and comes back
        controller.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("alice", activity.requireViewById<EditText>(R.id.username_edit_text).text.toString())
        assertEquals("alice-pass-1", activity.requireViewById<EditText>(R.id.password_edit_text).text.toString())
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val activity = startLogin()
        signIn(activity, "alice", "not-her-password")
        AppWork.until("the error") { texts(activity.window.decorView).contains("Invalid username or password") }

        assertFalse(activity.isFinishing)
        assertFalse(accountNames().contains("alice"))
    }

    @Test
    fun aGoogleSignUpRegistersTheNameChosenInRegisterUsernameFragment() {
        val activity = startLogin()
        val loginFragment = activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
        // the provider's answer for an account that has no account here yet
        loginFragment.onStartGoogleLogin("dana@example.org", "google-id-token-dana")
        AppWork.until("the username step") {
            (activity.supportFragmentManager.findFragmentByTag("RegisterUsernameFragment") as RegisterUsernameFragment?)?.view != null
        }
        val username = activity.requireViewById<EditText>(R.id.username_edittext)
        assertEquals("DanaReyes", username.text.toString())

        username.setText("dana_r")
        activity.requireViewById<View>(R.id.btn_register_username).performClick()
        AppWork.until("the sign-up to end the screen") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(accountNames().contains("dana_r"))
    }
}

/*
 * Each test starts the add-account sign-in screen through Robolectric after startServer has
 * started a TestApiServer and stored its URL as the app's API, base and CDN addresses, with
 * develop mode on, so the screen's requests reach that server. startLogin and signIn drive the
 * screen as a user would. The tests then wait with AppWork.until for the activity to finish or for
 * a text to appear. They read the outcome from the activity's shadow (result code and intent) and
 * from the AccountManager accounts of type "com.fenbelio". The Google cases swap the activity's
 * SmartLockHelper or call LoginFragment directly instead of going through Google's sign-in UI.
 */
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
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.Result
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BaseImplementation
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.auth.google.SmartLockHelper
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
import java.io.FileDescriptor
import java.io.PrintWriter
import java.util.concurrent.TimeUnit

/**
 * The older sign-in screen, started as the account manager starts it to add an account: signing in
 * with a name and password, a wrong password, and a Google sign-up that picks its username in
 * RegisterUsernameFragment. Accounts and tokens come from the API replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class LoginActivityJobsTest {

    /**
     * Set in startServer before every test and stopped in stopServer after it; a read before
     * startServer throws UninitializedPropertyAccessException.
     */
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // the device creates the manifest's providers at the start; the Facebook SDK's starts it
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        // The server must be running before the preferences are written, because its url() fills
        // all three URL keys.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit() writes synchronously, so the URLs are stored before the test's first request;
        // apply() would write in the background.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        // JUnit runs @After even when the test fails, so every test's server is stopped and the
        // next test starts its own.
        server.stop()
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * views and fragments exist when this returns.
     */
    private fun startLogin(): LoginActivity {
        val intent = Intent(ImgurApplication.getAppContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.ARG_IS_ADDING_NEW_ACCOUNT, true)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * Clicks the mode button first, then idles the main looper so work posted by that click runs
     * before the fields are filled. It does not wait for the sign-in itself; callers wait with
     * AppWork.until.
     */
    private fun signIn(activity: LoginActivity, name: String, password: String) {
        activity.requireViewById<View>(R.id.login_mode_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(R.id.username_edit_text).setText(name)
        activity.requireViewById<EditText>(R.id.password_edit_text).setText(password)
        activity.requireViewById<View>(R.id.login_or_register_button).performClick()
    }

    /**
     * Lists the names of all accounts of this type in Robolectric's AccountManager; the list is
     * empty when none has been added.
     */
    private fun accountNames() =
        AccountManager.get(ImgurApplication.getAppContext()).getAccountsByType("com.fenbelio").map { it.name }

    /**
     * Walks the tree depth-first and collects the text of every TextView, including subclasses
     * such as EditText and Button; other leaves add nothing. A layout holding TextView "A" and a
     * FrameLayout with TextView "B" gives ["A", "B"].
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun signingInWithNameAndPasswordSavesTheAccountAndEndsWithTheResult() {
        val activity = startLogin()
        signIn(activity, "alice", "alice-pass-1")
        // isFinishing turns true once the activity calls finish(), so the result set before it can
        // be read.
        AppWork.until("the sign-in to end the screen") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The signed-in name comes back in the result under AccountManager.KEY_ACCOUNT_NAME.
        assertEquals("alice", shadowOf(activity).resultIntent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
        // The account must also be stored in AccountManager, not only reported in the result.
        assertTrue(accountNames().contains("alice"))
    }

    /** A connected client whose credential store refuses every save with nothing to resolve. */
    private class RefusingCredentialsClient : GoogleApiClient() {
        /**
         * It reports itself connected, and on the main looper, which the tests idle.
         */
        override fun isConnected() = true
        override fun getLooper(): Looper = Looper.getMainLooper()
        /**
         * Every call is failed at once with a plain CommonStatusCodes.ERROR status and returned.
         * That status carries no resolution, so the save just fails.
         */
        override fun <A : Api.AnyClient, T : BaseImplementation.ApiMethodImpl<out Result, A>> execute(call: T): T =
            call.apply { setFailedResult(Status(CommonStatusCodes.ERROR)) }
        /**
         * The blocking and per-API calls throw, so a path that used them would fail the test
         * outright. The remaining lifecycle and listener methods do nothing, and the queries
         * answer false.
         */
        override fun blockingConnect(): ConnectionResult = throw UnsupportedOperationException()
        override fun blockingConnect(timeout: Long, unit: TimeUnit): ConnectionResult = throw UnsupportedOperationException()
        override fun getConnectionResult(api: Api<*>): ConnectionResult = throw UnsupportedOperationException()
        override fun clearDefaultAccountAndReconnect(): PendingResult<Status> = throw UnsupportedOperationException()
        override fun connect() {}
        override fun disconnect() {}
        override fun dump(prefix: String, fd: FileDescriptor, writer: PrintWriter, args: Array<String>) {}
        override fun reconnect() {}
        override fun registerConnectionCallbacks(callbacks: ConnectionCallbacks) {}
        override fun registerConnectionFailedListener(listener: OnConnectionFailedListener) {}
        override fun stopAutoManage(activity: androidx.fragment.app.FragmentActivity) {}
        override fun unregisterConnectionCallbacks(callbacks: ConnectionCallbacks) {}
        override fun unregisterConnectionFailedListener(listener: OnConnectionFailedListener) {}
        override fun hasConnectedApi(api: Api<*>) = false
        override fun isConnecting() = false
        override fun isConnectionCallbacksRegistered(callbacks: ConnectionCallbacks) = false
        override fun isConnectionFailedListenerRegistered(listener: OnConnectionFailedListener) = false
    }

    @Test
    fun aSignInWhoseCredentialSaveIsRefusedStillEndsWithTheResult() {
        val activity = startLogin()
        // the credential store is there and refuses the save
        activity.smartLockHelper.onPause()
        activity.smartLockHelper = SmartLockHelper(activity, RefusingCredentialsClient())
        activity.smartLockHelper.onResume()
        signIn(activity, "alice", "alice-pass-1")
        // Reaching isFinishing shows the refused save did not hold up the sign-in.
        AppWork.until("the sign-in to end the screen") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("alice", shadowOf(activity).resultIntent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
    }

    @Test
    fun aNameTypedWithTwoTrailingSpacesSignsInWithoutThem() {
        val activity = startLogin()
        // The name is typed with two trailing spaces; the result must carry it without them,
        // "alice  " giving "alice".
        signIn(activity, "alice  ", "alice-pass-1")
        AppWork.until("the sign-in to end the screen") { activity.isFinishing }

        assertEquals("alice", shadowOf(activity).resultIntent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME))
    }

    @Test
    fun theNameAndPasswordTypedOnTheDirectSignInFormStayWhenTheUserComesBack() {
        // The fields are filled without clicking the mode button, because the direct sign-in flag
        // is expected to show the form at once.
        val intent = Intent(ImgurApplication.getAppContext(), LoginActivity::class.java)
            .putExtra(LoginActivity.ARG_IS_ADDING_NEW_ACCOUNT, true)
            .putExtra(LoginActivity.ARG_DIRECT_SIGN_IN, true)
        val controller = Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
        val activity = controller.get()
        // Lets the work posted during setup run before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<EditText>(R.id.username_edit_text).setText("alice")
        activity.requireViewById<EditText>(R.id.password_edit_text).setText("alice-pass-1")

        // the user leaves the app and comes back
        controller.pause().stop().restart().start().resume()
        // Runs what the restart and resume posted before the fields are read.
        shadowOf(Looper.getMainLooper()).idle()

        // It is the same activity instance, not a recreated one, so this checks that the fields
        // survive a stop and restart.
        assertEquals("alice", activity.requireViewById<EditText>(R.id.username_edit_text).text.toString())
        assertEquals("alice-pass-1", activity.requireViewById<EditText>(R.id.password_edit_text).text.toString())
    }

    @Test
    fun aWrongPasswordShowsTheError() {
        val activity = startLogin()
        signIn(activity, "alice", "not-her-password")
        // The wait ends when any TextView in the window shows exactly this message; the screen
        // must then still be open with no account added.
        AppWork.until("the error") { texts(activity.window.decorView).contains("Invalid username or password") }

        assertFalse(activity.isFinishing)
        assertFalse(accountNames().contains("alice"))
    }

    @Test
    fun aGoogleSignUpRegistersTheNameChosenInRegisterUsernameFragment() {
        val activity = startLogin()
        // The cast fails the test if no fragment has this tag or it is another type.
        val loginFragment = activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
        // the provider's answer for an account that has no account here yet
        loginFragment.onStartGoogleLogin("dana@example.org", "google-id-token-dana")
        // The safe cast and ?. treat a missing fragment, or one whose view is not created yet, as
        // not ready.
        AppWork.until("the username step") {
            (activity.supportFragmentManager.findFragmentByTag("RegisterUsernameFragment") as RegisterUsernameFragment?)?.view != null
        }
        val username = activity.requireViewById<EditText>(R.id.username_edittext)
        // The field is already filled before the user types; this expected value depends on what
        // TestApiServer returns for that Google account.
        assertEquals("DanaReyes", username.text.toString())

        // The suggested name is replaced, so the account saved must be the typed one, not the
        // suggestion.
        username.setText("dana_r")
        activity.requireViewById<View>(R.id.btn_register_username).performClick()
        AppWork.until("the sign-up to end the screen") { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(accountNames().contains("dana_r"))
    }
}

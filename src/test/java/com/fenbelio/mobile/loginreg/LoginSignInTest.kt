package com.fenbelio.mobile.loginreg

import android.os.Looper
import android.widget.EditText
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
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

/**
 * Signing in from the sign-in screen: the landing screen's button opens the email or username
 * screen, an existing account leads to the password screen, and the right password signs the
 * user in through the login presenter. The account check and the token come from the API
 * replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class LoginSignInTest {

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
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until the presenter shows the screen (requests answer on other threads). */
    private fun awaitScreen(presenter: AbsLoginPresenter, screen: LoginPresenter.LoginScreen) {
        AppWork.until("the screen $screen") { presenter.currentScreen == screen }
        assertEquals(screen, presenter.currentScreen)
    }

    @Test
    fun anExistingUserSignsInWithTheirPassword() {
        val activity = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        val presenter = activity.providePresenter(null)
        val pillButton = activity.requireViewById<android.view.View>(R.id.pillButtonContainer)

        pillButton.performClick()
        awaitScreen(presenter, LoginPresenter.LoginScreen.EmailUsername)

        activity.requireViewById<EditText>(R.id.email_prompt_edit_text).setText("alice")
        shadowOf(Looper.getMainLooper()).idle()
        pillButton.performClick()
        awaitScreen(presenter, LoginPresenter.LoginScreen.AccountExistsEnterPassword)

        val password = activity.requireViewById<android.view.View>(R.id.l2_account_exists_screen)
            .requireViewById<EditText>(R.id.email_prompt_edit_text)
        password.setText("alice-pass-1")
        shadowOf(Looper.getMainLooper()).idle()
        val auth = ImgurApplication.component().imgurAuth()
        pillButton.performClick()
        AppWork.until("the sign-in") { auth.isLoggedIn }
        assertTrue(auth.isLoggedIn)
        assertEquals("alice", auth.username)
    }
}

/*
 * Drives the sign-in screens of Login2Activity against a test API server started fresh for each
 * test. The tests cover registering with the captcha or with a phone code, refused SMS codes, a
 * wrong password, the forgot-password request, the reset link and a cancelled third-party sign-in.
 * Each test points the endpoint preferences at its server in @Before. It then moves through the
 * presenter's screens by typing into their fields and pressing the shared primary pill button.
 * await advances the main looper's clock between checks, because screens change after animations
 * and responses arrive on other threads. Outcomes are checked on the presenter, on the signed-in
 * account and in the server's store.
 */
package com.fenbelio.apiserver

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.fenbelio.mobile.start.AppWork
import java.time.Duration
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.loginreg.AbsLoginPresenter
import com.fenbelio.mobile.loginreg.Login2Activity
import com.fenbelio.mobile.loginreg.LoginPresenter.LoginScreen
import com.fenbelio.mobile.loginreg.ThirdPartyLoginActivity
import com.fenbelio.mobile.util.UrlRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RobolectricConfig

/**
 * The sign-in part's jobs from the sign-in screen (Login2Activity and its screens, through the
 * login presenter) against the API replacement: register (with the captcha, or with a verified
 * phone), a wrong password, forgot and reset the password through the app's reset link, and a
 * third-party sign-in that the person cancels.
 */
@RunWith(RobolectricTestRunner::class)
@RobolectricConfig(application = ApiServerJobsTest.DeviceApplication::class)
class LoginJobsTest {

    private lateinit var server: ApiServer
    /**
     * Read through the app component on each use rather than kept.
     */
    private val auth get() = ImgurApplication.component().imgurAuth()

    @Before
    fun startServer() {
        // Each test starts its own server; its URL is written below as the API, base and CDN
        // endpoints with develop mode on.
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

    /** Runs the main looper, its clock too (screens move after their animations), until the condition holds (requests answer on other threads). */
    private fun await(condition: () -> Boolean) {
        // Each poll advances the clock 50 ms before checking. The assertTrue after the wait fails
        // the test at this point if the condition still does not hold.
        AppWork.until("the awaited screen") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); condition() }
        assertTrue(condition())
    }

    /**
     * requireViewById throws when the screen is not in the activity, so a missing screen fails at
     * once.
     */
    private fun Login2Activity.screen(id: Int): View = requireViewById(id)

    /**
     * The idle after setText lets any work posted by the field's listeners run before the next
     * press.
     */
    private fun Login2Activity.type(screenId: Int, fieldId: Int, text: String) {
        screen(screenId).requireViewById<EditText>(fieldId).setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun Login2Activity.primary() {
        // Every screen uses this one pill button container as its primary action.
        requireViewById<View>(R.id.pillButtonContainer).performClick()
    }

    /** Opens the sign-in screen and enters the email or username (the landing's button, then the email screen's). */
    private fun enterEmailOrUsername(nameOrEmail: String): Pair<Login2Activity, AbsLoginPresenter> {
        // The presenter is taken from the activity with a null argument. The first press leaves
        // the landing screen for the email or username screen.
        val activity = Robolectric.buildActivity(Login2Activity::class.java).setup().get()
        val presenter = activity.providePresenter(null)
        activity.primary()
        await { presenter.currentScreen == LoginScreen.EmailUsername }
        activity.type(R.id.l2_email_username_screen, R.id.email_prompt_edit_text, nameOrEmail)
        // After this press the presenter picks the next screen from the name: an existing account
        // or a new one.
        activity.primary()
        return activity to presenter
    }

    private fun signIn(username: String, password: String): Login2Activity {
        val (activity, presenter) = enterEmailOrUsername(username)
        // A known username leads to the screen asking for that account's password.
        await { presenter.currentScreen == LoginScreen.AccountExistsEnterPassword }
        activity.type(R.id.l2_account_exists_screen, R.id.email_prompt_edit_text, password)
        // Returns without waiting for the result; callers await what they expect.
        activity.primary()
        return activity
    }

    @Test
    fun aNewAccountIsRegisteredWithTheCaptchaAndSignedIn() {
        // the remote setting that sends new accounts through phone verification first, off
        ImgurApplication.component().config()[Config.LOGIN_SETTINGS].value.enablePhoneVerification = false
        // With phone verification off, a new email goes from creating a password straight to
        // choosing a username.
        val (activity, presenter) = enterEmailOrUsername("newbie@example.com")
        await { presenter.currentScreen == LoginScreen.NewUserCreatePassword }
        activity.type(R.id.l2_create_password_screen, R.id.email_prompt_edit_text, "newbie-pass-1")
        activity.primary()
        await { presenter.currentScreen == LoginScreen.NewUserCreateUsername }
        activity.type(R.id.l2_create_username_screen, R.id.username_edittext, "newbie")
        // The primary button is enabled directly before the press instead of waiting for the
        // screen to enable it.
        presenter.setPrimaryButtonEnabled(true)
        activity.primary()

        // Sign-in is asynchronous. The checks after it compare the saved account, and the user the
        // server stored, with the email from the first screen and the typed password.
        await { auth.isLoggedIn }
        assertEquals("newbie", auth.username)
        val user = server.store().user("newbie")
        assertEquals("newbie@example.com", user.email)
        assertEquals("newbie-pass-1", user.password)
    }

    @Test
    fun aNewAccountVerifiesItsPhoneWithTheSmsCode() {
        val (activity, presenter) = enterEmailOrUsername("phoebe@example.com")
        await { presenter.currentScreen == LoginScreen.NewUserCreatePassword }
        activity.type(R.id.l2_create_password_screen, R.id.email_prompt_edit_text, "phoebe-pass-1")
        activity.primary()
        // This test leaves the remote login setting as it is, and after the password the flow goes
        // to the phone number screen.
        await { presenter.currentScreen == LoginScreen.PhoneNumber }
        val phone = activity.screen(R.id.l2_phone_number_verification_screen)
        // The country picker set to US makes the server receive the number with that name code in
        // front, as checked below.
        phone.requireViewById<com.hbb20.CountryCodePicker>(R.id.country_code_picker).setCountryForNameCode("US")
        activity.type(R.id.l2_phone_number_verification_screen, R.id.phone_number_view, "2015550123")
        activity.primary()
        await { presenter.currentScreen == LoginScreen.VerifyCode }
        // The store keeps, per presenter reference id, what it sent: sent[0] is the name code
        // joined to the number, and sent[1] is the code.
        val sent = server.store().phoneCodes.getValue(presenter.referenceId)
        assertEquals("US2015550123", sent[0])

        val codeScreen = activity.screen(R.id.l2_phone_number_code_verification_screen)
        // Picks a code that differs from the one sent: 111111 only when the sent code is 000000,
        // otherwise 000000.
        val wrong = if (sent[1] == "000000") "111111" else "000000"
        (codeScreen as com.fenbelio.mobile.loginreg.screens.VerifyCodeView).autofillSmsCode(wrong)
        presenter.setPrimaryButtonEnabled(true)
        activity.primary()
        // A refused code shows the retry error on the code screen and must not mark the phone as
        // verified.
        val error = codeScreen.requireViewById<TextView>(R.id.error_text)
        await { error.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.login_error_verify_phone_retry), error.text.toString())
        assertFalse(server.store().verifiedPhones.contains(presenter.referenceId))

        // The code the server sent, entered next, moves the flow on to choosing a username.
        codeScreen.autofillSmsCode(sent[1])
        presenter.setPrimaryButtonEnabled(true)
        activity.primary()
        await { presenter.currentScreen == LoginScreen.NewUserCreateUsername }
        // After a successful check the reference id is among the verified phones, which lets the
        // account be made without a captcha.
        assertTrue(server.store().verifiedPhones.contains(presenter.referenceId))
        // the verified phone stands for the captcha: the account is made and signed in
        activity.type(R.id.l2_create_username_screen, R.id.username_edittext, "phoebe")
        presenter.setPrimaryButtonEnabled(true)
        activity.primary()
        await { auth.isLoggedIn }
        assertEquals("phoebe", auth.username)
    }

    @Test
    fun aRefusedSmsCodeEnteredAgainIsCheckedAgain() {
        // Another new email and another number, so this test's reference id and codes do not meet
        // the previous test's.
        val (activity, presenter) = enterEmailOrUsername("percy@example.com")
        await { presenter.currentScreen == LoginScreen.NewUserCreatePassword }
        activity.type(R.id.l2_create_password_screen, R.id.email_prompt_edit_text, "percy-pass-1")
        activity.primary()
        await { presenter.currentScreen == LoginScreen.PhoneNumber }
        activity.screen(R.id.l2_phone_number_verification_screen).requireViewById<com.hbb20.CountryCodePicker>(R.id.country_code_picker).setCountryForNameCode("US")
        activity.type(R.id.l2_phone_number_verification_screen, R.id.phone_number_view, "2015550124")
        activity.primary()
        await { presenter.currentScreen == LoginScreen.VerifyCode }
        val wrong = if (server.store().phoneCodes.getValue(presenter.referenceId)[1] == "000000") "111111" else "000000"
        val codeScreen = activity.screen(R.id.l2_phone_number_code_verification_screen) as com.fenbelio.mobile.loginreg.screens.VerifyCodeView
        // Enters the same wrong code twice. Each round waits until the input is cleared or the
        // screen has moved on, so the second press starts from the same state as the first.
        repeat(2) {
            codeScreen.autofillSmsCode(wrong)
            presenter.setPrimaryButtonEnabled(true)
            activity.primary()
            // the refused code is cleared from the input
            await { codeScreen.bindings.codeInputView.code.isEmpty() || presenter.currentScreen != LoginScreen.VerifyCode }
        }
        // After two refusals the flow is still on the code screen, and the phone is still not
        // verified.
        assertEquals(LoginScreen.VerifyCode, presenter.currentScreen)
        assertFalse(server.store().verifiedPhones.contains(presenter.referenceId))
    }

    @Test
    fun aWrongPasswordShowsTheSignInError() {
        // The wrong password is sent through the same screens as a real sign-in.
        val activity = signIn("alice", "not-her-pass-1")
        val error = activity.screen(R.id.l2_account_exists_screen).requireViewById<TextView>(R.id.email_error_text)
        await { error.visibility == View.VISIBLE }
        // The error text is the server's message followed directly by the reset-your-password
        // text, with no separator.
        assertEquals("Invalid username or password" + activity.getString(R.string.reset_your_password), error.text.toString())
        assertFalse(auth.isLoggedIn)
    }

    @Test
    fun forgotPasswordSendsTheResetRequest() {
        val (activity, presenter) = enterEmailOrUsername("alice")
        await { presenter.currentScreen == LoginScreen.AccountExistsEnterPassword }
        // Opens the trouble-signing-in screen through the presenter rather than through its link.
        presenter.onTroubleSigningInClicked(null)
        activity.screen(R.id.l2_trouble_signing_in_screen).requireViewById<View>(R.id.trouble_signing_in_forgot_password_btn).performClick()
        val field = activity.screen(R.id.l2_forgot_password_screen).requireViewById<EditText>(R.id.loginInputEditText)
        // The forgot-password field arrives filled with the name entered on the first screen.
        assertEquals("alice", field.text.toString())
        presenter.setPrimaryButtonEnabled(true)
        activity.primary()

        // The store maps reset keys to usernames, so a value of alice means the reset request
        // reached the server.
        await { server.store().resetKeys.containsValue("alice") }
        // The primary button goes off once the request has been handled.
        await { !presenter.isPrimaryButtonEnabled }
    }

    @Test
    fun theResetLinkSetsTheNewPasswordThatTheNextSignInTakes() {
        // The reset key is made directly on the server from alice's email. It then reaches the app
        // through a link that the URL router turns into a sign-in intent.
        val key = server.store().forgotPassword("alice@example.org")
        val link = Uri.parse("https://fenbelio.com/signin/forgotpassword/$key")
        val intent: Intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), link)!!
        val activity = Robolectric.buildActivity(Login2Activity::class.java, intent).setup().get()
        val presenter = activity.providePresenter(null)
        // The reset screen is current as soon as the activity is set up, with no waiting.
        assertEquals(LoginScreen.ResetPassword, presenter.currentScreen)

        activity.type(R.id.l2_reset_password_code_screen, R.id.login_reset_password_edittext, "alice-new-pass-2")
        presenter.setPrimaryButtonEnabled(true)
        activity.primary()
        // Setting the new password signs the user in. Logging out afterwards makes the next
        // sign-in go through the screens again.
        await { auth.isLoggedIn }
        auth.logout()

        signIn("alice", "alice-new-pass-2")
        await { auth.isLoggedIn }
        assertEquals("alice", auth.username)
        // The old password no longer signs in: the store's login gives null for it.
        assertNull(server.store().login("alice", "alice-pass-1"))
    }

    @Test
    fun theResetLinkShowsTheResetScreensOwnButtonLabel() {
        // the remote setting that shows the landing screen's button, on
        ImgurApplication.component().config()[Config.LOGIN_SETTINGS].value.enableEmail = true
        // The same reset link as above, this time with the landing screen's button turned on.
        val key = server.store().forgotPassword("alice@example.org")
        val link = Uri.parse("https://fenbelio.com/signin/forgotpassword/$key")
        val intent: Intent = UrlRouter.getIntent(ImgurApplication.getAppContext(), link)!!
        val activity = Robolectric.buildActivity(Login2Activity::class.java, intent).setup().get()
        // the landing screen, shown first, has a delayed label step of its own that must not hide or replace it
        val label = activity.requireViewById<TextView>(R.id.pill_button_text)
        // The wait passes only when the pill label is visible and holds the continue text,
        // whatever the landing screen's own label step did first.
        await { label.visibility == View.VISIBLE && label.text.toString() == activity.getString(R.string.login_primary_button_continue_text) }
    }

    @Test
    fun aCancelledThirdPartySignInReturnsToTheSignInScreen() {
        // Reaches the trouble screen the same way as the forgot-password test, from an existing
        // account.
        val (activity, presenter) = enterEmailOrUsername("alice")
        await { presenter.currentScreen == LoginScreen.AccountExistsEnterPassword }
        presenter.onTroubleSigningInClicked(null)
        // The third-party button starts ThirdPartyLoginActivity for a result. Robolectric records
        // the start instead of launching it.
        activity.screen(R.id.l2_trouble_signing_in_screen).requireViewById<View>(R.id.trouble_signing_in_twitter_btn).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ThirdPartyLoginActivity::class.java.name, started.intent.component!!.className)

        // The recorded intent is launched by hand as an activity of its own.
        val thirdParty = Robolectric.buildActivity(ThirdPartyLoginActivity::class.java, started.intent).setup().get()
        val webView = thirdParty.requireViewById<WebView>(R.id.web_view)
        // The web view's loaded URL ends with the type parameter of the button that was pressed.
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("type=twitter"))
        // the person cancels on the provider's page, which sends them to the app's redirect with no token
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, EndpointConfig.getOauthRedirectUrl() + "?error=access_denied")
        // The redirect with an error and no token finishes the activity with RESULT_CANCELED and
        // signs nobody in.
        await { thirdParty.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(thirdParty).resultCode)
        assertFalse(auth.isLoggedIn)

        // The cancelled result is delivered back by hand, and the presenter returns to the trouble
        // screen from which the button was pressed.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        assertEquals(LoginScreen.TroubleSigningIn, presenter.currentScreen)
    }
}

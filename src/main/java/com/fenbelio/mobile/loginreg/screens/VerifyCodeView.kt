/*
 * Drives the SMS code step of phone login: the user types a code into codeInputView, and the
 * primary button sends it for validation before moving on to the username screen. The activity's
 * help text lets the user ask for a new code. onViewActivated must run first, because initViews
 * wires up the shared activity widgets and listeners; onViewDeactivated cancels pending work. One
 * disposable holds whichever request is in flight, resend or validation, and each new request
 * disposes the previous one. Delayed navigation, the code-sent dialog and stub inflation are
 * posted on mainThreadHandler, so activation and deactivation can cancel them together.
 */
package com.fenbelio.mobile.loginreg.screens

import io.reactivex.rxjava3.disposables.Disposable
import android.animation.LayoutTransition
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.safeDispose
import com.fenbelio.mobile.common.model.verifyphone.VerifyPhoneRequest
import com.fenbelio.mobile.common.model.verifyphone.VerifyPhoneResponse
import com.fenbelio.mobile.databinding.ActivityLogin2Binding
import com.fenbelio.mobile.databinding.ViewLoginVerifyPhoneCodeBinding
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.loginreg.LoginPresenter
import com.fenbelio.mobile.loginreg.LoginSubViewInterface
import com.fenbelio.mobile.loginreg.util.LoginViewUtils
import com.fenbelio.mobile.loginreg.views.CodeChangeListener
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.util.RxUtils
import com.fenbelio.mobile.util.UnitUtils
import com.fenbelio.mobile.util.ViewStubUtils
import io.reactivex.rxjava3.observers.DisposableObserver
import java.util.EnumSet
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException

class VerifyCodeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), LoginSubViewInterface {
    /**
     * Bound to the main looper, so posted steps run on the UI thread even when posted from an Rx
     * callback; removeCallbacksAndMessages(null) on it drops every pending post at once.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    val bindings: ViewLoginVerifyPhoneCodeBinding

    /**
     * Holds at most one request. The resend and validation paths both replace it after disposing
     * the old one, and it is also disposed on detach and on deactivation.
     */
    private var disposable: Disposable? = null
    /**
     * Points at a widget owned by the activity layout, not by this view. Its enabled flag is what
     * blocks a second resend while one is in flight.
     */
    private var helpText: TextView? = null // Resend Code

    init {
        // Attaches the inflated layout to this LinearLayout, so the bound widgets are children of
        // this view.
        bindings = ViewLoginVerifyPhoneCodeBinding.inflate(LayoutInflater.from(context), this)

        val transition = LayoutTransition()
        // CHANGING is off by default in LayoutTransition; enabling it animates layout changes of
        // children that are not adds or removes.
        transition.enableTransitionType(LayoutTransition.CHANGING)
        layoutTransition = transition
    }

    /**
     * Inflates a number of upcoming views we know will be necessary without actually populating them.
     */
    private fun inflateUpcomingViewsOnIdle() {
        // Runs 1250 ms after activation. Activation or deactivation cancels it if it has not run
        // yet. The cast requires this view's parent to be a ViewGroup that holds the stubs.
        mainThreadHandler.postDelayed({
            ViewStubUtils.getOrInflate(
                this.parent as ViewGroup,
                R.id.view_stub_login_start,
                R.id.options_stub
            )
        }, 1250)
    }

    private fun initViews(activityBinding: ActivityLogin2Binding) {
        // Initialize the bottom pill button (activity view)
        val containerView = activityBinding.pillButtonView
        activityBinding.pillButtonText.setText(R.string.login_cancel)
        // The same 96 dp width that every stopLoadingIndicator call in this class passes back.
        containerView.layoutParams.width = UnitUtils.dpToPx(96f).toInt()
        LoginViewUtils.tintButtonTextView(activityBinding.pillButtonText, R.color.i_accent_blue, true)

        // Resend code
        helpText = activityBinding.loginActionHelpText
        helpText?.setText(R.string.login_btn_no_code)
        helpText?.visibility = View.VISIBLE
        helpText?.isEnabled = true
        helpText?.setOnClickListener {
            // Checked before the enabled flag, so a tap inside the wait window always shows the
            // rate-limit message. A tap while a resend is in flight (helpText disabled) with the
            // window already passed does nothing.
            val canResend = shouldResendCode()
            if (canResend && helpText!!.isEnabled) {
                val presenter = LoginViewUtils.getPresenter(this)

                // Complete To Reset Code
                presenter.onSmsVerificationCodeRequest()
                // Clears any code typed for the previous reference id.
                bindings.codeInputView.clear()
                disposable?.safeDispose()
                LoginViewUtils.startLoadingIndicator(presenter, mainThreadHandler)

                // Make API Request
                presenter.setReferenceId(null)
                // Re-enabled in the subscriber's onComplete or onError.
                helpText?.isEnabled = false

                // Update the last time the user made an SMS code request
                ImgurApplication.component().sharedPrefs().edit()
                    .putLong(resources.getString(R.string.pref_nux_sms_last_request), System.currentTimeMillis())
                    .apply()
                // The timestamp is saved before this request starts, so a failed or disposed
                // request still starts the wait window that shouldResendCode checks.
                disposable = ImgurApplication.component().privateApi()
                    .verifyPhoneNumber(
                        VerifyPhoneRequest(
                            presenter.getPhoneNumber(), presenter.getCountryCode()
                        )
                    )
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .subscribeWith(resendSmsCodeSubscriber())
            } else if (!canResend) {
                // The same message that onError shows for an HTTP 429 response.
                val err = ImgurApplication.component().resources()
                    .getString(R.string.login_error_verify_phone_retry_too_frequent)
                showErrorMessage(err)
            }
        }
        // Runs on every activation, so input left from an earlier visit is cleared before
        // onViewActivated autofills the presenter's saved code.
        bindings.codeInputView.clear()
        bindings.codeInputView.requestFocus()
        bindings.codeInputView.codeChangeListener = (
            object : CodeChangeListener {
                // Mirrors completeness into the presenter's primary-button flag;
                // onPrimaryButtonClicked still rechecks the code length itself.
                override fun onCodeChanged(isCodeInputCompleted: Boolean) {
                    handler.post {
                        LoginViewUtils.getPresenter(this@VerifyCodeView).isPrimaryButtonEnabled =
                            isCodeInputCompleted
                    }
                }
            }
        )
        bindings.codeInputView.setOnEditorActionListener(LoginViewUtils.LoginEditTextActionListener(this))
    }

    /**
     * Shows the connectivity message as a side effect, so callers show their own message only when
     * this returns false.
     */
    private fun isNetworkError(e: Throwable): Boolean {
        if (NetworkUtils.isNetworkError(e)) {
            showErrorMessage(resources.getString(R.string.error_no_connectivity_message))
            return true
        }
        return false
    }

    private fun resendSmsCodeSubscriber(): DisposableObserver<VerifyPhoneResponse> {
        return object : DisposableObserver<VerifyPhoneResponse>() {

            /**
             * A response with a null or empty reference id counts as failure: the presenter's
             * reference id stays null from the reset at request time, and the retry message is
             * shown.
             */
            override fun onNext(response: VerifyPhoneResponse) {
                val presenter = LoginViewUtils.getPresenter(this@VerifyCodeView)

                // Update Login UI
                LoginViewUtils.stopLoadingIndicator(
                    presenter, UnitUtils.dpToPx(96f).toInt(), false, mainThreadHandler
                )

                // Set Reference ID
                val referenceId = response.referenceId
                if (!referenceId.isNullOrEmpty()) {
                    presenter.setReferenceId(response.referenceId)

                    // Delay a short time for animations to finish...
                    mainThreadHandler.postDelayed(
                        { showCodeSentDialog() }, ResourceConstants.getAnimDurationLong().toLong()
                    )
                } else {
                    showErrorMessage(resources.getString(R.string.login_error_verify_phone_retry))
                }
            }

            /**
             * Picks one message: network errors first, then HTTP 429 as too frequent, and anything
             * else as a generic retry.
             */
            override fun onError(e: Throwable) {
                helpText?.isEnabled = true
                val presenter = LoginViewUtils.getPresenter(this@VerifyCodeView)
                LoginViewUtils.stopLoadingIndicator(presenter, UnitUtils.dpToPx(96f).toInt(), false, mainThreadHandler)
                if (!isNetworkError(e)) {
                    if (e is HttpException && e.code() == 429) {
                        showErrorMessage(
                            resources.getString(R.string.login_error_verify_phone_retry_too_frequent)
                        )
                    } else {
                        showErrorMessage(resources.getString(R.string.login_error_verify_phone_retry))
                    }
                }
            }

            /**
             * A request disposed before finishing reaches neither this nor onError, which is why
             * onViewDeactivated re-enables the help text.
             */
            override fun onComplete() {
                helpText?.isEnabled = true
            }
        }
    }

    /**
     * The saved time defaults to 0, so with no earlier request the difference is the whole epoch
     * time and the check passes. If the last request was 10 s ago, the difference is 10000 ms,
     * below 31000, so it returns false; from 31000 ms on it returns true.
     */
    private fun shouldResendCode(): Boolean {
        val timeSinceLastApiRequest = System.currentTimeMillis() - ImgurApplication.component().sharedPrefs().getLong(
            resources.getString(R.string.pref_nux_sms_last_request), 0
        )
        return timeSinceLastApiRequest >= MIN_TIME_INTERVAL_TO_RECEIVE_A_NEW_SMS_CODE
    }

    /**
     * On dismissal the input takes focus again and the keyboard is requested 100 ms later. That
     * step is posted on the input view rather than mainThreadHandler, so deactivation does not
     * cancel it.
     */
    private fun showCodeSentDialog() {
        val dialog = Dialog(context, R.style.DialogTransparent)
        dialog.setContentView(R.layout.view_verify_code_sent)
        dialog.setCancelable(true)
        dialog.setOnDismissListener {
            bindings.codeInputView.postDelayed(
                {
                    bindings.codeInputView.requestFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(
                        bindings.codeInputView,
                        InputMethodManager.SHOW_IMPLICIT
                    )
                },
                100
            )
        }
        dialog.show()
    }

    /**
     * Only fills the input; it does not submit the code.
     */
    fun autofillSmsCode(smsCode: String) {
        bindings.codeInputView.code = smsCode
    }

    /**
     * Disposing here keeps Rx callbacks from touching this view's bindings after it leaves the
     * window.
     */
    override fun onDetachedFromWindow() {
        disposable?.safeDispose()
        super.onDetachedFromWindow()
    }

    override fun onPrimaryButtonClicked() {
        val presenter = LoginViewUtils.getPresenter(this)
        // Two guards: the presenter's enabled flag, then an exact length match with
        // verify_code_input_count. A partial or overlong code is ignored without any message.
        if (!presenter.isPrimaryButtonEnabled) {
            return
        }

        val code = bindings.codeInputView.code
        if (code.length != resources.getInteger(R.integer.verify_code_input_count)) return

        // If presenter's already got this sms code saved then let's skip the validation api call
        disposable?.safeDispose()
        // Skips the validation request when this exact code was already stored on the presenter.
        // The code is stored only once validation succeeds.
        if (presenter.getSmsCode() == code) {
            // Delay making forward movement for a moment to allow animations to finish
            mainThreadHandler.postDelayed(
                {
                    LoginViewUtils.getPresenter(this)
                        .goToScreen(
                            LoginPresenter.LoginScreen.NewUserCreateUsername,
                            null
                        )
                },
                ResourceConstants.getAnimDurationLong().toLong()
            )
            return
        }

        // Both outcomes stop the loading indicator. On failure the input is cleared so the user
        // retypes, and the presenter's saved code is left as it was.
        LoginViewUtils.startLoadingIndicator(presenter, handler)
        disposable = ImgurApplication.component().privateApi()
            .validateSMSCode(
                code,
                presenter.getReferenceId(),
                VerifyPhoneRequest(presenter.getPhoneNumber(), presenter.getCountryCode())
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The SMS code has been verified
                    LoginViewUtils.getPresenter(this).setSmsCode(code)
                    // The code is saved before navigating, which is what lets a later press with
                    // the same code skip this request.
                    OnboardingAnalytics.trackSmsCodeVerified()
                    LoginViewUtils.stopLoadingIndicator(
                        LoginViewUtils.getPresenter(this),
                        UnitUtils.dpToPx(96f).toInt(),
                        mainThreadHandler
                    )

                    // Delay making forward movement for a moment to allow animations to finish
                    mainThreadHandler.postDelayed(
                        {
                            LoginViewUtils.getPresenter(this)
                                .goToScreen(
                                    LoginPresenter.LoginScreen.NewUserCreateUsername,
                                    null
                                )
                        },
                        ResourceConstants.getAnimDurationLong().toLong()
                    )
                },
                { throwable: Throwable ->
                    bindings.codeInputView.clear()
                    LoginViewUtils.stopLoadingIndicator(
                        LoginViewUtils.getPresenter(this), UnitUtils.dpToPx(96f).toInt(), false, mainThreadHandler
                    )
                    if (!isNetworkError(throwable)) {
                        showErrorMessage(resources.getString(R.string.login_error_verify_phone_retry))
                    }
                }
            )
    }

    override fun onViewActivated(
        fromScreen: LoginPresenter.LoginScreen, activityBinding: ActivityLogin2Binding,
        flags: EnumSet<LoginPresenter.LoginScreenFlag>?
    ) {
        // Drops delayed work from an earlier activation, such as a pending navigation or dialog,
        // before the views are wired again.
        mainThreadHandler.removeCallbacksAndMessages(null)
        val presenter = LoginViewUtils.getPresenter(this)
        // Starts disabled; the code listener enables it once the input reports a complete code.
        presenter.setPrimaryButtonEnabled(false)
        initViews(activityBinding)
        inflateUpcomingViewsOnIdle()

        // If the presenter already has an sms code, autofill it.
        presenter.getSmsCode()?.apply {
            // An empty saved code is skipped, leaving the freshly cleared input as it is.
            if (isNotEmpty()) {
                bindings.codeInputView.code = presenter.getSmsCode()
            }
        }
    }

    override fun onViewDeactivated() {
        mainThreadHandler.removeCallbacksAndMessages(null)
        disposable?.safeDispose()
        // A resend disposed in flight never re-enables the shared help text, so it is done here.
        helpText?.isEnabled = true
        LoginViewUtils.stopLoadingIndicator(
            LoginViewUtils.getPresenter(this), UnitUtils.dpToPx(96f).toInt(), mainThreadHandler
        )
        // Hides any leftover error so it is not shown when the user comes back to this step.
        bindings.errorText.visibility = View.GONE
    }

    /**
     * Empty messages are ignored, so any error already on screen stays.
     */
    override fun showErrorMessage(errorMessage: String) {
        if (errorMessage.isNotEmpty()) {
            LoginViewUtils.showErrorMessageDefault(bindings.errorText, errorMessage, mainThreadHandler)
        }
    }

    companion object {
        @JvmField
        val MIN_TIME_INTERVAL_TO_RECEIVE_A_NEW_SMS_CODE = TimeUnit.SECONDS.toMillis(31)
    }
}

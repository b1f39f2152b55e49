/*
 * A login step that collects a phone number through a country code picker bound to an edit text,
 * requests an SMS verification code, and then moves on to the VerifyCode screen. onViewActivated
 * restores any number and country the presenter already holds, disables the primary button, and
 * attaches the text watcher and the country listener. The picker's validity callback and the
 * watcher both feed updatePrimaryButton, which toggles the presenter's primary button.
 * onPrimaryButtonClicked stores the data in the presenter and subscribes to the verify request,
 * and the observer either saves the reference id or clears the stored data. onViewDeactivated
 * detaches the listeners and cancels pending handler posts and the request.
 */
package com.fenbelio.mobile.loginreg.screens

import android.animation.LayoutTransition
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.kotlin.maxLength
import com.fenbelio.mobile.common.kotlin.safeDispose
import com.fenbelio.mobile.common.model.verifyphone.VerifyPhoneRequest
import com.fenbelio.mobile.common.model.verifyphone.VerifyPhoneResponse
import com.fenbelio.mobile.databinding.ActivityLogin2Binding
import com.fenbelio.mobile.databinding.ViewLoginPhoneNumberBinding
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics
import com.fenbelio.mobile.loginreg.LoginPresenter
import com.fenbelio.mobile.loginreg.LoginSubViewInterface
import com.fenbelio.mobile.loginreg.util.LoginViewUtils
import com.fenbelio.mobile.util.InputMethodUtils
import com.fenbelio.mobile.util.NetworkUtils
import com.fenbelio.mobile.util.RxUtils
import com.fenbelio.mobile.util.UnitUtils
import com.fenbelio.mobile.util.text.SimpleTextWatcher
import com.fenbelio.mobile.util.ViewStubUtils

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.observers.DisposableObserver

import java.util.EnumSet

import retrofit2.HttpException

class EnterPhoneNumberView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttrs: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttrs), LoginSubViewInterface {

    /**
     * Shared by the delayed navigation posts, the stub inflation and the loading and error
     * helpers, so removeCallbacksAndMessages(null) cancels all of them at once.
     */
    private val mainThreadHandler = Handler(Looper.getMainLooper())

    /**
     * The verify request in flight. It is disposed before a new request, on deactivation and on
     * detach, so a late response cannot act on a screen that is gone.
     */
    private var verifyPhoneDisposable: Disposable? = null
    /**
     * Holds -1 until updatePhoneNumberMaxLength first runs during activation.
     */
    private var phoneNumberMaxLength = -1
    /**
     * Makes the invalid-number error appear only when a number goes from valid to invalid, not
     * while the first digits are typed. It resets after the error is shown, so the error shows
     * once for each such drop.
     */
    private var numberWasValidOnce = false
    /**
     * Nullable because onDetachedFromWindow sets it to null; showErrorMessage hands it to the
     * helper as it is.
     */
    private var errorText: TextView? = null

    /**
     * Attached in onViewActivated, removed in onViewDeactivated, and briefly removed inside
     * setFullNumber.
     */
    private val phoneNumberWatcher = object : SimpleTextWatcher() {
        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            // Empty text, such as after the clear() in the country change listener, leaves the
            // button state untouched here.
            if (s == null || s.isEmpty()) {
                return
            }

            // Workaround for autofill text
            if (isAutofillText(start, before, count) && PhoneNumberUtils.isGlobalPhoneNumber(s.toString())) {
                // For example, pasting "+15551234567" into an empty field gives start 0, before 0
                // and count 12, so it counts as autofill; it contains '+', so setFullNumber hands
                // it to the picker instead of the field.
                setFullNumber(s.toString())
            }

            // Reads validity from the picker, which the field is registered with, so it also
            // reflects a number just set by setFullNumber.
            updatePrimaryButton(bindings.countryCodePicker.isValidFullNumber)
        }
    }

    /**
     * This must stay above init, which uses it. The two-argument inflate attaches the layout's
     * views directly to this LinearLayout.
     */
    private val bindings = ViewLoginPhoneNumberBinding.inflate(LayoutInflater.from(context), this)

    init {
        val layoutTransition = LayoutTransition()
        // CHANGING animates children whose size or position changes, such as when the error text
        // appears or hides.
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setLayoutTransition(layoutTransition)

        bindings.countryCodePicker.setTypeFace(ResourcesCompat.getFont(context, R.font.iconfonts))
        // After this the picker's isValidFullNumber and fullNumberWithPlus follow what is typed in
        // the field.
        bindings.countryCodePicker.registerCarrierNumberEditText(bindings.phoneNumberView)
        bindings.phoneNumberView.setOnEditorActionListener(LoginViewUtils.LoginEditTextActionListener(this))
        // Enabling and disabling go through the same method as the watcher, so both paths keep
        // numberWasValidOnce in step.
        bindings.countryCodePicker.setPhoneNumberValidityChangeListener { isValidNumber ->
            updatePrimaryButton(isValidNumber)
        }
        bindings.phoneNumberView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                InputMethodUtils.showSoftInput(v)
            }
        }
        errorText = findViewById(R.id.field_error_text)
        bindings.countryCodePicker.setAutoDetectedCountry(true)
    }

    /**
     * A new observer is built for each request, because a disposed DisposableObserver cannot be
     * subscribed again.
     */
    private fun getVerifyPhoneSubscriber(): DisposableObserver<VerifyPhoneResponse> {
        return object : DisposableObserver<VerifyPhoneResponse>() {
            override fun onNext(result: VerifyPhoneResponse) {
                val presenter = LoginViewUtils.getPresenter(this@EnterPhoneNumberView)
                // The 96dp width matches the pill button width set in onViewActivated.
                LoginViewUtils.stopLoadingIndicator(
                    presenter,
                    UnitUtils.dpToPx(96f).toInt(),
                    mainThreadHandler
                )

                // A non-empty referenceId counts as success. The id is kept in the presenter, and
                // navigation waits for the long animation duration.
                if (!result.referenceId.isNullOrEmpty()) {
                    OnboardingAnalytics.trackPhoneNumberEntered()
                    presenter.setReferenceId(result.referenceId)
                    mainThreadHandler.postDelayed({
                        presenter.goToScreen(LoginPresenter.LoginScreen.VerifyCode, null)
                    }, ResourceConstants.getAnimDurationLong().toLong())
                } else {
                    showErrorMessage(resources.getString(R.string.login_error_invalid_phone_number))
                    // Clearing the stored data makes isNewPhoneDataEntered return true, so a retry
                    // with the same number sends a new request.
                    presenter.setPhoneNumber(null)
                    presenter.setCountryCode(null)
                }
            }

            override fun onError(t: Throwable) {
                LoginViewUtils.stopLoadingIndicator(
                    LoginViewUtils.getPresenter(this@EnterPhoneNumberView),
                    UnitUtils.dpToPx(96f).toInt(),
                    false,
                    mainThreadHandler
                )

                // Network errors take precedence over HTTP status codes. Other HTTP codes and
                // other errors fall back to the invalid number message.
                if (NetworkUtils.isNetworkError(t)) {
                    showErrorMessage(resources.getString(R.string.an_error_occurred_check_your_connection))
                } else if (t is HttpException) {
                    // For example, 429 shows the too-many-requests text, 403 shows the
                    // SMS-disabled text, and 500 falls through to the invalid-number text.
                    when (t.code()) {
                        429 -> showErrorMessage(resources.getString(R.string.toomanyrequests_login_error))
                        403 -> showErrorMessage(resources.getString(R.string.sms_verification_disabled))
                        else -> showErrorMessage(resources.getString(R.string.login_error_invalid_phone_number))
                    }
                } else {
                    showErrorMessage(resources.getString(R.string.login_error_invalid_phone_number))
                }

                // Cleared for the same reason as on an empty reference id: a retry must not be
                // taken for already-sent data.
                LoginViewUtils.getPresenter(this@EnterPhoneNumberView).apply {
                    setPhoneNumber(null)
                    setCountryCode(null)
                }
            }

            override fun onComplete() {
            }
        }
    }

    /**
     * Inflates the view stubs of the upcoming screens after a short delay.
     */
    private fun inflateUpcomingViewsOnIdle() {
        // Runs 1250 ms later on the shared handler, so a deactivation before then cancels it.
        mainThreadHandler.postDelayed({
            ViewStubUtils.getOrInflate(
                (parent as ViewGroup),
                R.id.create_account_stub,
                R.id.create_acct_input_view_container
            )
        }, 1250L)
    }

    override fun onDetachedFromWindow() {
        bindings.run {
            // Clearing the field means the next attach starts empty unless onViewActivated
            // restores the presenter's data.
            phoneNumberView.text.clear()
            errorText = null
        }

        verifyPhoneDisposable?.safeDispose()
        super.onDetachedFromWindow()
    }

    override fun onViewActivated(
        fromScreen: LoginPresenter.LoginScreen,
        activityBinding: ActivityLogin2Binding,
        flags: EnumSet<LoginPresenter.LoginScreenFlag>?
    ) {
        // Help text
        activityBinding.loginActionHelpText.setText(R.string.create_account_phone_number_help_text)
        activityBinding.loginActionHelpText.visibility = View.VISIBLE
        activityBinding.loginActionHelpText.setOnClickListener {
            mainThreadHandler.postDelayed({
                LoginViewUtils.getPresenter(this)
                    .goToScreen(LoginPresenter.LoginScreen.PhoneNumberLearnMore, null)
            }, ResourceConstants.getAnimDurationLong().toLong())
        }

        // Primary button
        activityBinding.run {
            pillButtonText.setText(R.string.text_continue)
            pillButtonView.layoutParams.width = UnitUtils.dpToPx(96f).toInt()
        }
        // This runs before inflateUpcomingViewsOnIdle posts, so it only cancels leftovers from an
        // earlier activation and not the new inflation.
        mainThreadHandler.removeCallbacksAndMessages(null)
        LoginViewUtils.getPresenter(this).apply {
            // The button starts disabled and is only enabled by a validity report from the picker
            // or the watcher.
            setPrimaryButtonEnabled(false)
        }
        LoginViewUtils.tintButtonTextView(activityBinding.pillButtonText, R.color.white, true)

        inflateUpcomingViewsOnIdle()

        // Restore phone data already stored in the presenter
        val presenter = LoginViewUtils.getPresenter(this)
        val numberCandidate = presenter.phoneNumber
        val countryCode = presenter.countryCode
        val hasValidNumberCandidate = !numberCandidate.isNullOrEmpty()
        val hasValidCountryNumber = countryCode.isNullOrEmpty().not()

        // Both values are needed to restore. For example, number "5551234" with country "US"
        // selects US in the picker, fills the field and puts the cursor at the end. Otherwise only
        // the prefix is shown.
        if (hasValidNumberCandidate && hasValidCountryNumber) {
            bindings.countryCodePicker.setCountryForNameCode(presenter.countryCode)
            bindings.countryCodeView.text = bindings.countryCodePicker.selectedCountryCodeWithPlus
            bindings.phoneNumberView.setText(presenter.phoneNumber)
            bindings.phoneNumberView.setSelection(bindings.phoneNumberView.text.length)
        } else {
            bindings.countryCodeView.text = bindings.countryCodePicker.selectedCountryCodeWithPlus
        }
        bindings.phoneNumberView.requestFocus()

        bindings.phoneNumberView.maxLength(MAX_PHONE_NUMBER_LENGTH)
        updatePhoneNumberMaxLength()
        // Added after the restoring setText, so restored text does not reach onTextChanged.
        bindings.phoneNumberView.addTextChangedListener(phoneNumberWatcher)

        // A new country empties the field and refreshes the prefix label that carrierNumber
        // depends on. The 100 ms post uses View.postDelayed, which removeCallbacksAndMessages on
        // mainThreadHandler does not cancel.
        bindings.countryCodePicker.setOnCountryChangeListener {
            bindings.phoneNumberView.text.clear()
            bindings.phoneNumberView.requestFocus()
            bindings.countryCodeView.text = bindings.countryCodePicker.selectedCountryCodeWithPlus
            postDelayed({
                updatePhoneNumberMaxLength()
                InputMethodUtils.showSoftInput(bindings.phoneNumberView)
            }, 100)
        }
    }

    override fun onViewDeactivated() {
        mainThreadHandler.removeCallbacksAndMessages(null)
        verifyPhoneDisposable?.safeDispose()
        LoginViewUtils.stopLoadingIndicator(
            LoginViewUtils.getPresenter(this),
            UnitUtils.dpToPx(96f).toInt(),
            mainThreadHandler
        )
        errorText?.visibility = View.GONE
        // Removing the watcher and the country listener stops a later activation from adding the
        // same watcher a second time.
        bindings.phoneNumberView.removeTextChangedListener(phoneNumberWatcher)
        bindings.countryCodePicker.setOnCountryChangeListener(null)
    }

    override fun showErrorMessage(errorMessage: String) {
        // Empty messages are ignored, so the error view is left as it is.
        if (errorMessage.isNotEmpty()) {
            LoginViewUtils.showErrorMessageDefault(
                errorText,
                errorMessage,
                mainThreadHandler
            )
        }
    }

    override fun onPrimaryButtonClicked() {
        val presenter = LoginViewUtils.getPresenter(this)

        // Verify phone format
        if (!presenter.isPrimaryButtonEnabled || !bindings.countryCodePicker.isValidFullNumber) {
            showErrorMessage(resources.getString(R.string.login_error_invalid_phone_number))
            return
        }

        // The new request replaces any pending one instead of running beside it.
        verifyPhoneDisposable?.safeDispose()
        presenter.onSmsVerificationCodeRequest()

        // The national part of the number without the "+code" prefix; see the carrierNumber
        // getter.
        val carrierNumber = this.carrierNumber
        if (carrierNumber.isNotEmpty() && bindings.countryCodePicker.selectedCountryNameCode != null) {
            val countryCode = bindings.countryCodePicker.selectedCountryNameCode
            // regionCode and countryCode hold the same selected name code.
            val regionCode = bindings.countryCodePicker.selectedCountryNameCode
            val hasNewData = isNewPhoneDataEntered(carrierNumber, regionCode)
            if (hasNewData) {
                // The number and code are written to the presenter before the request; the
                // observer clears them again on failure. The request time is then stored in shared
                // preferences.
                LoginViewUtils.startLoadingIndicator(presenter, mainThreadHandler)
                presenter.apply {
                    setPhoneNumber(carrierNumber)
                    setCountryCode(countryCode)
                    setSmsCode(null)
                }

                // Store the time at which an SMS verification code was last requested
                ImgurApplication.component()
                    .sharedPrefs()
                    .edit()
                    .putLong(
                        resources.getString(R.string.pref_sms_verification_timestamp_key),
                        System.currentTimeMillis()
                    )
                    .apply()

                // The request body pairs the national number with the country name code, and the
                // response goes to the observer built above.
                verifyPhoneDisposable = ImgurApplication.component()
                    .privateApi()
                    .verifyPhoneNumber(VerifyPhoneRequest(carrierNumber, countryCode))
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .subscribeWith(getVerifyPhoneSubscriber())
            } else {
                // The same phone data is already stored, so go on to the verification code screen
                // without sending another SMS request
                mainThreadHandler.postDelayed({
                    presenter.goToScreen(LoginPresenter.LoginScreen.VerifyCode, null)
                }, ResourceConstants.getAnimDurationLong().toLong())
            }
        }
    }

    /**
     * Checks whether the given phone data differs from the phone data already stored
     * in the presenter, so that no new SMS request is sent for the same data.
     */
    private fun isNewPhoneDataEntered(phoneNumber: String, countryCode: String): Boolean {
        // For example, stored "5551234"/"US" and entered "5551234"/"US" gives false, so no new SMS
        // is sent. Any stored value that is null or empty gives true.
        val presenter = LoginViewUtils.getPresenter(this)

        val storedPhoneNumber = presenter.phoneNumber
        if (storedPhoneNumber.isNullOrEmpty()) {
            return true
        }

        val storedCountryCode = presenter.countryCode
        if (storedCountryCode.isNullOrEmpty()) {
            return true
        }

        return !(
            presenter.phoneNumber == phoneNumber &&
                presenter.countryCode == countryCode
            )
    }

    /**
     * Sets autofilled text as the number; text containing a + sign is handed to the
     * country code picker as the full number.
     * Note that the text watcher for the phone number view needs to be disabled first
     * here, otherwise onTextChanged may be called multiple times again.
     */
    private fun setFullNumber(number: String) {
        bindings.phoneNumberView.removeTextChangedListener(phoneNumberWatcher)

        if (number.contains("+")) {
            // The picker takes a number with '+' as a full number. Other text goes into the field
            // as it is, and the re-added watcher is not called for it.
            bindings.countryCodePicker.setFullNumber(number)
        } else {
            bindings.phoneNumberView.setText(number)
        }

        bindings.phoneNumberView.addTextChangedListener(phoneNumberWatcher)
    }

    /**
     * Caches the length of the phone number field's hint.
     */
    private fun updatePhoneNumberMaxLength() {
        // The hint's length is read, e.g. 12 for a hint like "201-555-0123". It is refreshed after
        // each country change.
        phoneNumberMaxLength = bindings.phoneNumberView.hint.length
    }

    private fun updatePrimaryButton(isValidNumber: Boolean) {
        LoginViewUtils.getPresenter(this).apply {
            setPrimaryButtonEnabled(isValidNumber)
        }
        if (isValidNumber) {
            numberWasValidOnce = true
        } else {
            // For example, "5551234567" valid, then one digit deleted: the first call sets the
            // flag, the second shows the error and resets it. Clearing the field entirely shows
            // nothing.
            if (numberWasValidOnce && bindings.phoneNumberView.text.isNotBlank()) {
                numberWasValidOnce = false
                showErrorMessage(resources.getString(R.string.login_error_invalid_phone_number))
            }
        }
    }

    private val carrierNumber: String
        get() {
            // For example, full "+15551234567" with prefix label "+1" (length 2) returns
            // "5551234567". This depends on countryCodeView matching the picker's selection.
            val carrierNumber = bindings.countryCodePicker.fullNumberWithPlus
            val substringStartIndex = bindings.countryCodeView.text.length
            return carrierNumber.substring(substringStartIndex, carrierNumber.length)
        }

    /**
     * Greedy check for text that was entered in one go, as autofill does.
     * More accurate phone number format checking happens in [CountryCodePicker]
     */
    private fun isAutofillText(start: Int, before: Int, count: Int): Boolean {
        // Typing one digit gives count 1 and fails the check. Replacing "123" with ten characters
        // at start 0 gives count 10 and before 3, so it passes.
        return start == 0 && count >= MIN_PHONE_NUMBER_LENGTH && count - before > 1
    }
}

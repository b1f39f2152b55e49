/*
 * A sub-screen where the user enters an email or username, used for both signing in and
 * registering. Which mode applies is decided on each activation from the flags and the screen
 * passed in. Typing toggles the primary button through isValidEmailOrUsername. Pressing the button
 * starts a loading indicator and an account check through LoginObservables, and onAccountChecked
 * handles the outcome by storing the input on the presenter and choosing the next screen or an
 * error. Activation also sets up the shared help text and pill button and queues inflation of
 * later registration stubs. Pending handler work, the bus registration and the check are all
 * released on detach.
 */
package com.fenbelio.mobile.loginreg.screens;

import io.reactivex.rxjava3.disposables.Disposable;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.util.LoginObservables;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewStubUtils;

import java.util.EnumSet;

/**
 * Sub view where the user enters an email address or username.
 *
 */

public class EmailUsernameView extends LinearLayout implements LoginSubViewInterface, TextWatcher {

    /**
     * Child views are bound on attach and nulled on detach.
     */
    EditText editText;
    TextView errorText;
    TextView labelText;

    /**
     * Carries the delayed keyboard request, the pill fade-in and the stub inflation. It is cleared
     * on detach and on deactivation.
     */
    Handler mainThreadHandler;
    /**
     * Holds the running account check. It is replaced on each submit and disposed on detach and on
     * deactivation.
     */
    Disposable accountExistsDisposable;

    /**
     * True after an activation that carries USER_HAS_AN_ACCOUNT. It blocks registration for
     * unknown input and selects the error text. Activations that match neither branch of
     * processFlags leave it unchanged.
     */
    boolean isSignInMode;

    public EmailUsernameView(final Context context, final AttributeSet attrs,
                             final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public EmailUsernameView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmailUsernameView(final Context context) {
        super(context);
        init();
    }

    /*
     * Inflate the upcoming views on the main thread after a delay
     */
    private void inflateUpcomingViewsOnIdle() {
        // After 1250 ms, the create-password and birthday stubs are inflated or reused through
        // ViewStubUtils.getOrInflate, using this view's parent.
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewStubUtils utils = ViewStubUtils.INSTANCE;
                ViewGroup loginActivityParent = (ViewGroup)getParent();

                utils.getOrInflate(
                        loginActivityParent,
                        R.id.createPasswordLabel,
                        R.id.createPasswordView
                );

                utils.getOrInflate(
                        loginActivityParent,
                        R.id.createBirthdayView,
                        R.id.createBirthdayLabel
                );
            }
        }, 1250);
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.sub_view_new_user_email, this, true);

        mainThreadHandler = new Handler();
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);
    }

    private void processFlags(final EnumSet<LoginPresenter.LoginScreenFlag> flags, final LoginPresenter.LoginScreen screen) {
        // The flags win over the screen: USER_HAS_AN_ACCOUNT means sign-in mode on any screen.
        // Otherwise only Landing switches to register mode, and other screens keep the previous
        // mode and texts. labelText and editText must already be bound.
        if (flags != null && flags.contains(LoginPresenter.LoginScreenFlag.USER_HAS_AN_ACCOUNT)) {
            isSignInMode = true;
            labelText.setText(R.string.sign_in_with_imgur);
            editText.setHint(R.string.enter_email_or_username);
        } else if (screen == LoginPresenter.LoginScreen.Landing) {
            isSignInMode = false;
            labelText.setText(R.string.register_with_imgur);
            editText.setHint(R.string.enter_email_address);
        }
    }

    private void showIMEAfterDelay(int delay) {
        // After the delay, the keyboard is forced up, the field is focused and the cursor is
        // placed after the last character. Detaching clears the handler, so this runnable does not
        // run once editText is nulled.
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginViewUtils.getPresenter(EmailUsernameView.this).forceKeyboardToShow();
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
        }, delay);
    }


    public void onAccountChecked(String usernameOrEmail, boolean doesAccountExist) {
        //stop the loading animation
        LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), (int) UnitUtils.dpToPx(96), mainThreadHandler);

        AbsLoginPresenter loginPresenter = LoginViewUtils.getPresenter(this);
        // The input is stored before routing, so the next screen reads it from the presenter. It
        // stays stored even when an error is shown.
        loginPresenter.setUsernameOrEmail(usernameOrEmail);

        if (doesAccountExist && !TextUtils.isEmpty(usernameOrEmail)) {
            OnboardingAnalytics.logEmailUsernameEntered(true);
            loginPresenter.goToScreen(LoginPresenter.LoginScreen.AccountExistsEnterPassword, null);
        } else if (StringUtils.isValidEmail(usernameOrEmail) && !isSignInMode) {
            OnboardingAnalytics.logEmailUsernameEntered(false);
            loginPresenter.goToScreen(LoginPresenter.LoginScreen.NewUserCreatePassword, null);
        } else {
            showErrorMessage(
                    getResources().getString(isSignInMode ?
                            R.string.incorrect_email_or_username_v2 :
                            R.string.method_registration_enter_email_err));
        }
    }

    public void getUsersEmailAddress() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        editText = findViewById(R.id.email_prompt_edit_text);
        errorText = findViewById(R.id.email_error_text);
        labelText = findViewById(R.id.email_prompt_label);

        editText.setOnEditorActionListener(new LoginViewUtils.LoginEditTextActionListener(this));
        editText.addTextChangedListener(this);

        // Registered with the bus on attach and unregistered on detach.
        BusProvider.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (editText != null) {
            editText.removeTextChangedListener(this);
        }
        editText = null;
        errorText = null;
        labelText = null;
        // Pending delayed work is dropped so none of it runs against the views nulled above.
        mainThreadHandler.removeCallbacksAndMessages(null);
        BusProvider.unregister(this);
        RxUtils.safeDispose(accountExistsDisposable);

        super.onDetachedFromWindow();
    }

    @Override
    public void onViewActivated(final LoginPresenter.LoginScreen screen, final ActivityLogin2Binding binding,
            @Nullable final EnumSet<LoginPresenter.LoginScreenFlag> flags) {
        AbsLoginPresenter loginPresenter = LoginViewUtils.getPresenter(this);

        processFlags(flags, screen);
        TextView loginActionHelpText = binding.loginActionHelpText;
        loginActionHelpText.setText(R.string.trouble_logging_in);
        loginActionHelpText.setVisibility(View.VISIBLE);
        // Tapping the help text forwards the view to the presenter's onTroubleSigningInClicked.
        loginActionHelpText.setOnClickListener(loginPresenter::onTroubleSigningInClicked);

        View pillContainer = binding.pillButtonView;
        TextView pillContainerText = binding.pillButtonText;

        // On Landing the Next label is hidden and then faded in after the long animation duration
        // plus 50 ms. Other screens set it straight away.
        if (screen == LoginPresenter.LoginScreen.Landing) {
            // Set parent container size
            pillContainer.getLayoutParams().width = (int)UnitUtils.dpToPx(96);
            pillContainerText.setVisibility(View.GONE);
            mainThreadHandler.postDelayed(
                    () -> {
                        AnimationUtils.fadeIn(pillContainerText);
                        pillContainerText.setText(getContext().getString(R.string.general_x_next));
                        pillContainerText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                        LoginViewUtils.tintButtonTextView(pillContainerText, R.color.grey_body_text, true);
                    },
                    ResourceConstants.getAnimDurationLong() + 50);

        } else {
            pillContainer.getLayoutParams().width = (int)UnitUtils.dpToPx(96);
            pillContainerText.setText(getContext().getString(R.string.general_x_next));
            pillContainerText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            LoginViewUtils.tintButtonTextView(pillContainerText, R.color.grey_body_text, true);
        }

        if (editText != null && editText.getText() != null) {
            if (screen == LoginPresenter.LoginScreen.Landing) {
                // Only arrival from Landing clears the field. Arrival from any other screen keeps
                // the text already entered.
                editText.getText().clear();
            }
            // An empty field gets the keyboard forced after a delay. Otherwise the field is
            // focused immediately with the cursor at the end.
            if (editText.getText().length() < 1) {
                showIMEAfterDelay(ResourceConstants.getAnimDurationLong());
            } else {
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }

            // some text might have been preloaded, lets update the button status
            String text = editText.getText().toString().trim();
            // Recomputed here because text kept from earlier fires no change event, which would
            // leave the button state stale.
            loginPresenter.setPrimaryButtonEnabled(LoginViewUtils.isValidEmailOrUsername(text));

        }

        inflateUpcomingViewsOnIdle();
    }

    @Override
    public void onViewDeactivated() {
        mainThreadHandler.removeCallbacksAndMessages(null);
        RxUtils.safeDispose(accountExistsDisposable);
        LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), (int) UnitUtils.dpToPx(96), mainThreadHandler);
        // Uses findViewById rather than errorText, which is null while the view is detached.
        findViewById(R.id.email_error_text).setVisibility(View.GONE);
    }


    @Override
    public void showErrorMessage(final String message) {
        // Every call stops the loading indicator, and empty messages are not filtered here.
        LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), (int) UnitUtils.dpToPx(96), mainThreadHandler);
        LoginViewUtils.showErrorMessageDefault(errorText, message, mainThreadHandler);
    }

    @Override
    public void onPrimaryButtonClicked() {
        // The enabled flag gates the submit, so a press while the button is disabled does nothing.
        if (editText != null && editText.getText() != null && LoginViewUtils.getPresenter(this).isPrimaryButtonEnabled()) {
            String userNameOrEmail = editText.getText().toString().trim();

            if (LoginViewUtils.isValidEmailOrUsername(userNameOrEmail)) {
                LoginViewUtils.startLoadingIndicator(LoginViewUtils.getPresenter(this), mainThreadHandler);

                // check if account exists
                RxUtils.safeDispose(accountExistsDisposable);
                // Any earlier check is disposed first, so only the latest result reaches
                // onAccountChecked.
                accountExistsDisposable = LoginObservables.checkIfAccountExists(userNameOrEmail, this);
            } else {
                // Shows the registration email error text in both modes.
                showErrorMessage(getResources().getString(R.string.method_registration_enter_email_err));
            }
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // A null sequence leaves the button state unchanged. Otherwise the button follows the
        // trimmed text.
        if (s != null && s.toString() != null) {
            boolean isValid = LoginViewUtils.isValidEmailOrUsername(s.toString().trim());
            LoginViewUtils.getPresenter(this).setPrimaryButtonEnabled(isValid);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void afterTextChanged(final Editable s) {
    }
}

/*
 * A registration sub-screen where a new user chooses a password for the username or email already
 * stored on the presenter. A TextWatcher enables the shared primary button only while the trimmed
 * text passes LoginViewUtils.isValidPassword. Pressing the button validates again and then
 * schedules a submit after the long animation duration. That submit stores the password and moves
 * to the create-username screen, or to the phone-number screen when the remote login settings turn
 * phone verification on. Each activation also queues inflation of the username screen's stub and
 * logs that registration started.
 */
package com.fenbelio.mobile.loginreg.screens;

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

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.LoginSettings;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.UnitUtils;
import com.fenbelio.mobile.util.ViewStubUtils;

import java.util.EnumSet;

/**
 * {@link LoginSubViewInterface} responsible for displaying the create a password screen and
 * hanlding the user's input.
 *
 */
public class CreatePasswordView extends LinearLayout implements LoginSubViewInterface, TextWatcher {

    /**
     * Child views are bound on attach and nulled on detach, so they are null-checked before use.
     */
    TextView subtitleTextView;
    EditText editText;
    TextView errorText;

    /**
     * Carries both the delayed stub inflation and the pending submit.
     * removeCallbacksAndMessages(null) in onViewActivated clears both.
     */
    Handler mainThreadHandler;

    /**
     * Holds the last scheduled submit, so that pressing again within the delay replaces the
     * earlier one instead of navigating twice.
     */
    private Runnable pendingPasswordSubmit;

    public CreatePasswordView(final Context context, final AttributeSet attrs,
                              final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CreatePasswordView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CreatePasswordView(final Context context) {
        super(context);
        init();
    }

    /*
     * Inflate the upcoming username view on the main thread after a delay
     */
    private void inflateUpcomingViewsOnIdle() {
        // After 1250 ms, ViewStubUtils.getOrInflate receives this view's parent, cast to
        // ViewGroup, together with the create-username label and view ids.
        mainThreadHandler.postDelayed(() -> {
            ViewStubUtils utils = ViewStubUtils.INSTANCE;
            ViewGroup loginActivityParent = (ViewGroup) getParent();
            utils.getOrInflate(
                    loginActivityParent,
                    R.id.createUsernameLabel,
                    R.id.createUsernameView
            );
        }, 1250);
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true, the layout's children become direct children of this
        // view.
        inflater.inflate(R.layout.sub_view_new_user_password, this, true);

        mainThreadHandler = new Handler();
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);
    }

    private void setUsernameOrEmail() {
        AbsLoginPresenter loginPresenter = LoginViewUtils.getPresenter(this);
        String usernameOrEmail = loginPresenter.getUsernameOrEmail();
        // Here the back step goes through the presenter's onPresentableBackPressed rather than the
        // activity's onBackPressed. It only happens when the context is a Login2Activity.
        if (TextUtils.isEmpty(usernameOrEmail)) {
            // If we somehow don't have a usernameOrEmail, go back
            Context ctx = getContext();
            if (ctx instanceof Login2Activity) {
                loginPresenter.onPresentableBackPressed((Login2Activity) ctx);
            }
        } else if (subtitleTextView != null) {
            subtitleTextView.setText(usernameOrEmail);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        subtitleTextView = findViewById(R.id.sub_title);

        editText = findViewById(R.id.email_prompt_edit_text);
        editText.setOnEditorActionListener(new LoginViewUtils.LoginEditTextActionListener(this));
        // The watcher is added on each attach and removed on detach, so repeated attach and detach
        // cycles do not stack listeners.
        editText.addTextChangedListener(this);
        errorText = findViewById(R.id.email_error_text);
    }

    @Override
    protected void onDetachedFromWindow() {
        subtitleTextView = null;
        if (editText != null) {
            editText.removeTextChangedListener(this);
        }
        editText = null;
        errorText = null;


        super.onDetachedFromWindow();
    }

    @Override
    public void onViewActivated(final LoginPresenter.LoginScreen screen, final ActivityLogin2Binding binding,
            @Nullable final EnumSet<LoginPresenter.LoginScreenFlag> flags) {
        TextView loginActionHelpText = binding.loginActionHelpText;
        loginActionHelpText.setVisibility(View.GONE);

        View pillContainer = binding.pillButtonView;
        TextView pillContainerText = binding.pillButtonText;
        pillContainerText.setText(R.string.general_x_next);

        // A fixed 96dp width for the Next pill.
        pillContainer.getLayoutParams().width = (int) UnitUtils.dpToPx(96);
        // Cancels any submit or stub inflation queued by an earlier activation.
        mainThreadHandler.removeCallbacksAndMessages(null);

        setUsernameOrEmail();

        if (editText != null && editText.getText() != null) {
            editText.getText().clear();
            editText.requestFocus();
        }

        // The button is disabled explicitly, which also covers the case where editText is not
        // bound and so clearing fires no text event.
        LoginViewUtils.getPresenter(this).setPrimaryButtonEnabled(false);
        LoginViewUtils.tintButtonTextView(pillContainerText, R.color.active_state, true);

        // Each activation queues the username stub again.
        inflateUpcomingViewsOnIdle();

        // Registration-start analytics fire on every activation, including a return to this
        // screen.
        OnboardingAnalytics.logRegistrationStarted();
        LoginViewUtils.getAnalytics(getContext()).trackRegFlowStarted();
    }

    @Override
    public void onViewDeactivated() {
        // No op
    }

    @Override
    public void showErrorMessage(final String message) {
        // Empty messages are ignored. No loading indicator is stopped because this screen never
        // starts one.
        if (!TextUtils.isEmpty(message)) {
            LoginViewUtils.showErrorMessageDefault(errorText, message, mainThreadHandler);
        }
    }

    @Override
    public void onPrimaryButtonClicked() {
        AbsLoginPresenter loginPresenter = LoginViewUtils.getPresenter(this);
        // The enabled flag, which onTextChanged keeps current, gates the submit, so a press while
        // the button is disabled does nothing.
        if (loginPresenter.isPrimaryButtonEnabled() && editText != null && editText.getText() != null) {
            String password = editText.getText().toString();

            // An invalid password is dropped here without any error message.
            if (LoginViewUtils.isValidPassword(password)) {
                OnboardingAnalytics.logPasswordEntered(false);

                // The settings are read at the moment of the press. A null settings object leaves
                // the flow on the username screen.
                LoginSettings settings = ImgurApplication.component()
                        .config()
                        .get(Config.LOGIN_SETTINGS)
                        .getValue();

                // Cancels a submit scheduled by an earlier press.
                mainThreadHandler.removeCallbacks(pendingPasswordSubmit);
                // The password is captured now, but it is stored on the presenter only when this
                // runnable runs, after the long animation duration.
                pendingPasswordSubmit = () -> {
                    loginPresenter.setPassword(password);

                    LoginPresenter.LoginScreen loginScreen = LoginPresenter.LoginScreen.NewUserCreateUsername;
                    // Boolean.TRUE.equals treats a null flag as false, so only an explicit true
                    // sends the user to PhoneNumber.
                    if ((settings != null) && Boolean.TRUE.equals(settings.getEnablePhoneVerification())) {
                        loginScreen = LoginPresenter.LoginScreen.PhoneNumber;
                    }

                    LoginViewUtils.getPresenter(this).goToScreen(loginScreen, null);
                };
                mainThreadHandler.postDelayed(pendingPasswordSubmit, ResourceConstants.getAnimDurationLong());
            }
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // The button follows the validity of the trimmed text on every edit, and a null sequence
        // disables it.
        if (s != null && s.toString() != null) {
            if (LoginViewUtils.isValidPassword(s.toString().trim())) {
                LoginViewUtils.getPresenter(this).setPrimaryButtonEnabled(true);
            } else {
                LoginViewUtils.getPresenter(this).setPrimaryButtonEnabled(false);
            }
        } else {
            LoginViewUtils.getPresenter(this).setPrimaryButtonEnabled(false);
        }
    }

    /**
     * Unused, but required by TextWatcher.
     */
    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    /**
     * Unused, but required by TextWatcher.
     */
    @Override
    public void afterTextChanged(final Editable s) {

    }
}

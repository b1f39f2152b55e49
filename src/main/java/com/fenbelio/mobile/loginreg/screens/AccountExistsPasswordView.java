/*
 * A login sub-screen where a returning user types the password for a username or email already
 * held by the presenter that LoginViewUtils.getPresenter returns. When the screen is activated, it
 * shows that name as the subtitle, clears the field and relabels the shared pill button. The
 * primary button starts LoginObservables.login. The observer that call receives either records the
 * signed-in name on the presenter or shows an error, and it reports analytics in both cases. Child
 * views are bound on attach and nulled on detach, so each use is null-guarded. Delayed work on
 * mainThreadHandler and the login subscription are cleared when the screen is deactivated.
 */
package com.fenbelio.mobile.loginreg.screens;

import io.reactivex.rxjava3.disposables.Disposable;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.util.LoginObservables;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UnitUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.EnumSet;

/**
 * Simple password view.
 *
 */
public class AccountExistsPasswordView extends LinearLayout implements LoginSubViewInterface, View.OnClickListener {

    /**
     * Child views are bound in onAttachedToWindow and reset to null in onDetachedFromWindow, so
     * every method checks them before use.
     */
    TextView subtitleTextView;
    EditText editText;
    TextView errorText;

    /**
     * The handler is created in init on the thread that builds the view. The loading-indicator and
     * error helpers receive it, and removeCallbacksAndMessages(null) drops all of its pending work
     * on activation and deactivation.
     */
    Handler mainThreadHandler;
    /**
     * Holds the running login request. It is replaced on each submit and disposed on detach and on
     * deactivation.
     */
    Disposable loginSub;


    public AccountExistsPasswordView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AccountExistsPasswordView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountExistsPasswordView(final Context context) {
        super(context);
        init();
    }

    /**
     * A new observer is built for every attempt. An empty emitted string is treated as a
     * connection failure, and a non-empty one is taken as the signed-in username or email.
     */
    @NonNull
    private DisposableObserver<String> getLoginSubscriber() {
        return new DisposableObserver<String>() {
            @Override
            public void onNext(@NonNull String response) {
                // An empty result gives no account name to sign in with, so a connection error is
                // shown and a failed attempt is logged instead.
                if (TextUtils.isEmpty(response)) {
                    showErrorMessage(ImgurApplication.getAppContext()
                            .getString(R.string.error_connecting));
                    OnboardingAnalytics.trackLogInNetworkAttempt(false, OnboardingAnalytics.LogInMethod.IMGUR);
                    return;
                }
                AbsLoginPresenter presenter = LoginViewUtils.getPresenter(AccountExistsPasswordView.this);
                // The emitted string replaces the stored name before the presenter is told that
                // sign-in succeeded.
                presenter.setUsernameOrEmail(response);
                presenter.onSuccessfulSignIn(false);
                LoginViewUtils.getAnalytics(AccountExistsPasswordView.this.getContext()).trackSigninSuccess(false);
                OnboardingAnalytics.logPasswordEntered(false);
                OnboardingAnalytics.trackLogInNetworkAttempt(true, OnboardingAnalytics.LogInMethod.IMGUR);
            }

            @Override
            public void onError(@NonNull Throwable t) {
                // ResponseUtils picks one of three strings for the throwable: incorrect password,
                // connection error or unknown error.
                String message = ResponseUtils.getErrorMsgFromThrowable(t,
                        R.string.incorrect_password, R.string.error_connecting,
                        R.string.homescreen_unknown_error);
                showErrorMessage(message);

                // -999 is reported when the failure is not an HTTP error. HTTP failures report
                // their real status code.
                int httpStatusCode = ResponseUtils.isHttpError(t) ? ResponseUtils.getStatusCode(t) : -999;
                LoginViewUtils.getAnalytics(AccountExistsPasswordView.this.getContext()).trackSigninFail(httpStatusCode, false);
                if (ResponseUtils.isHttpError(t)) {
                    OnboardingAnalytics.trackLogInNetworkAttemptFail(false,
                            OnboardingAnalytics.LogInMethod.IMGUR, httpStatusCode);
                } else {
                    OnboardingAnalytics.trackLogInNetworkAttempt(false, OnboardingAnalytics.LogInMethod.IMGUR);
                }

            }

            @Override
            public void onComplete() {
                // Stops the loading indicator when the stream completes. It passes the same 106dp
                // value that the other stop calls in this file use.
                LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(AccountExistsPasswordView.this),
                        (int) UnitUtils.dpToPx(106), mainThreadHandler);

            }
        };
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot set to true, the layout's children are added directly to this
        // LinearLayout, so findViewById on this view finds them.
        inflater.inflate(R.layout.sub_view_returning_user_password, this, true);

        mainThreadHandler = new Handler();
        // CHANGING animates the other children as they move when one child changes size or
        // visibility, for example the error text.
        LayoutTransition transition = new LayoutTransition();
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);
    }

    private void setUsernameOrEmail() {
        AbsLoginPresenter loginPresenter = LoginViewUtils.getPresenter(this);
        String usernameOrEmail = loginPresenter.getUsernameOrEmail();
        // Without a stored name there is nothing to sign in with, so the screen backs out. This
        // only happens when the context is the Login2Activity itself.
        if (TextUtils.isEmpty(usernameOrEmail)) {
            // If we somehow don't have a usernameOrEmail, go back
            Context ctx = getContext();
            if (ctx instanceof Login2Activity) {
                ((Login2Activity) ctx).onBackPressed();
            }
        } else if (subtitleTextView != null) {
            subtitleTextView.setText(usernameOrEmail);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The views are looked up here rather than in init. If onViewActivated runs before attach,
        // its null checks skip clearing the field.
        subtitleTextView = findViewById(R.id.sub_title);

        editText = findViewById(R.id.email_prompt_edit_text);
        editText.setOnEditorActionListener(new LoginViewUtils.LoginEditTextActionListener(this));
        errorText = findViewById(R.id.email_error_text);
        // The error text is the only view that gets this click listener. Because every error
        // message ends with the reset-your-password string, tapping it leads to that screen.
        errorText.setOnClickListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        subtitleTextView = null;
        editText = null;
        errorText = null;
        // Disposing here keeps a late response from reaching views that have just been nulled.
        RxUtils.safeDispose(loginSub);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(final View view) {
        // Every click comes from errorText, and each one opens ForgotPassword with no flags.
        LoginViewUtils.getPresenter(this).goToScreen(LoginPresenter.LoginScreen.ForgotPassword, null);
    }

    @Override
    public void onViewActivated(final LoginPresenter.LoginScreen screen, final ActivityLogin2Binding binding,
            @Nullable final EnumSet<LoginPresenter.LoginScreenFlag> flags) {
        // Cancels delayed work left over from a previous activation before the screen is set up
        // again.
        mainThreadHandler.removeCallbacksAndMessages(null);

        setUsernameOrEmail();

        if (editText != null && editText.getText() != null) {
            editText.getText().clear();
            editText.requestFocus();
        }

        View pillContainer = binding.pillButtonView;
        // Here the pill wraps its content, unlike the fixed 96dp width used by the other
        // sub-views.
        pillContainer.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;

        TextView pillContainerText = binding.pillButtonText;
        pillContainerText.setText(R.string.general_x_login);
        LoginViewUtils.tintButtonTextView(pillContainerText, R.color.active_state, true);


    }

    @Override
    public void onViewDeactivated() {
        mainThreadHandler.removeCallbacksAndMessages(null);
        RxUtils.safeDispose(loginSub);
        // Leaving the screen cancels the request and stops any spinner a submit started.
        LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), (int) UnitUtils.dpToPx(106), mainThreadHandler);

        if (errorText != null) {
            errorText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorMessage(final String message) {
        // An empty message is ignored completely, so the loading indicator also keeps running.
        if (!TextUtils.isEmpty(message)) {
            LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), (int) UnitUtils.dpToPx(106), mainThreadHandler);
            // The reset-your-password text is joined straight onto the message, for example the
            // incorrect-password string followed by it, with no separator added here.
            String error = message.concat(getResources().getString(R.string.reset_your_password));
            LoginViewUtils.showErrorMessageDefault(errorText, error, mainThreadHandler);
        }
    }

    @Override
    public void onPrimaryButtonClicked() {
        if (editText != null && editText.getText() != null) {
            String password = editText.getText().toString();
            // The password is stored on the presenter before validation, even when it is empty.
            LoginViewUtils.getPresenter(this).setPassword(password);

            if (TextUtils.isEmpty(password)) {
                showErrorMessage(getResources().getString(R.string.enter_a_password));
            } else {
                LoginViewUtils.startLoadingIndicator(LoginViewUtils.getPresenter(this), mainThreadHandler);
                // Any earlier attempt still in flight is disposed, so only the latest login can
                // report back.
                RxUtils.safeDispose(loginSub);
                loginSub = LoginObservables.login(
                                LoginViewUtils.getPresenter(this).getUsernameOrEmail(),
                                password,
                                getLoginSubscriber());
            }
        }
    }
}

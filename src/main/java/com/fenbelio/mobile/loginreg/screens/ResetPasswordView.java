/*
 * Login sub-screen where the user types a new password and submits it as a reset request for the
 * username or email the presenter holds. The presenter, reached through LoginViewUtils, gates the
 * primary button, drives the loading indicator and receives the successful sign-in. The observer
 * built by getResetSubscriber checks the returned tokens and saves the account. Activation clears
 * the field, stretches the shared pill button and raises the keyboard after a delay. Deactivation
 * and detaching dispose any request still running.
 */
package com.fenbelio.mobile.loginreg.screens;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.UnitUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.EnumSet;

public class ResetPasswordView extends LinearLayout implements LoginSubViewInterface {

    /**
     * The request in flight, if any. It is disposed before a new request starts, on detach and on
     * deactivation, so at most one reset observer is live.
     */
    Disposable resetDisposable;
    /**
     * Assigned in onAttachedToWindow and cleared on detach, so code that runs later, such as the
     * delayed keyboard runnable, must check it for null.
     */
    EditText editText;
    TextView errorText;
    /**
     * Created in init with no looper argument, so posted runnables run on the looper of the thread
     * that constructed the view.
     */
    Handler mainThreadHandler;

    public ResetPasswordView(Context context) {
        this(context, null);
    }

    public ResetPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResetPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * A fresh observer is built for each request, since a DisposableObserver can be subscribed
     * only once.
     */
    private DisposableObserver<OAuthResponse> getResetSubscriber() {
        return new DisposableObserver<OAuthResponse>() {
            @Override
            public void onComplete() {
                LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(ResetPasswordView.this), -1, mainThreadHandler);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors stop the indicator first, then show text derived from the throwable using
                // the two string resources supplied.
                LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(ResetPasswordView.this), -1, mainThreadHandler);
                String errorMessage = ResponseUtils.getErrorMsgFromThrowable(e,
                        R.string.signup_request_error, R.string.login_general_error);
                showErrorMessage(errorMessage);
            }

            @Override
            public void onNext(@NonNull OAuthResponse oAuthResponse) {
                // Auth response gives us everything we need to save this
                // account as 1 of our 1st party logged in accounts
                if (TextUtils.isEmpty(oAuthResponse.getAccessToken())
                        || TextUtils.isEmpty(oAuthResponse.getRefreshToken())
                        || TextUtils.isEmpty(oAuthResponse.getAccountUsername())
                        || oAuthResponse.getAccountId() <= 0) {
                    // A missing token or username, or an account id of zero or less, is treated as
                    // a failed login and nothing is saved. For example, a response with id 0 shows
                    // the general error even when both tokens are present.
                    showErrorMessage(ImgurApplication.getAppContext().getString(R.string.login_general_error));
                    return;
                }
                // save this account info for usage
                ImgurApplication.component().imgurAuth().saveAccount(oAuthResponse.getAccountUsername(), oAuthResponse.getAccountId(), oAuthResponse.getAccessToken(), oAuthResponse.getRefreshToken(), null);
                // Called after saveAccount, so the account is stored before the presenter handles
                // the sign-in.
                LoginViewUtils.getPresenter(ResetPasswordView.this).onSuccessfulSignIn(false);
            }
        };
    }

    private void init() {
        inflate(getContext(), R.layout.view_login_reset_screen, this);
        mainThreadHandler = new Handler();
    }

    private void showIMEAfterDelay(int millis) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The view may have detached during the delay, which nulls editText; in that case
                // the runnable does nothing.
                if (editText == null) {
                    return;
                }
                AbsLoginPresenter presenter = LoginViewUtils.getPresenter(ResetPasswordView.this);
                presenter.forceKeyboardToShow();

                editText.requestFocus();
                // Places the cursor after any text already in the field.
                editText.setSelection(editText.getText().length());
            }
        };
        mainThreadHandler.postDelayed(runnable, millis);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        editText = (EditText) findViewById(R.id.login_reset_password_edittext);
        editText.setOnEditorActionListener(new LoginViewUtils.LoginEditTextActionListener(this));

        errorText = (TextView) findViewById(R.id.login_reset_password_error_text);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the fields lets the delayed keyboard runnable detect detachment. Disposing
        // stops a pending response from reaching the observer.
        editText = null;
        errorText = null;
        RxUtils.safeDispose(resetDisposable);

        super.onDetachedFromWindow();
    }

    @Override
    public void onPrimaryButtonClicked() {
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(ResetPasswordView.this);
        // Taps are ignored while the presenter reports the primary button as disabled.
        if (!presenter.isPrimaryButtonEnabled()) {
            return;
        }

        if (editText == null || editText.getText() == null) {
            return;
        }
        String password = editText.getText().toString();

        // Passwords that fail the local check never reach the network; they only show the
        // invalid-password message.
        if (LoginViewUtils.isValidPassword(password)) {
            // The indicator starts before the call, and the observer stops it on completion or
            // error; onViewDeactivated also stops it. The entered text is passed as both the
            // second and third arguments of resetPassword.
            LoginViewUtils.startLoadingIndicator(presenter, mainThreadHandler);

            // Do disposal of previous call
            RxUtils.safeDispose(resetDisposable);

            // Now do new reset password call
            resetDisposable = ImgurApplication.component().privateApi()
                    .resetPassword(presenter.getUsernameOrEmail(), password, password)
                    .compose(RxUtils.applyApiRequestSchedulers())
                    .subscribeWith(getResetSubscriber());

        } else {
            showErrorMessage(ImgurApplication.getAppContext().getString(R.string.login_error_invalid_password));
        }
    }

    @Override
    public void onViewActivated(LoginPresenter.LoginScreen screen, ActivityLogin2Binding viewBinding, @Nullable EnumSet<LoginPresenter.LoginScreenFlag> screenFlags) {
        // configure local edittext
        EditText resetPasswordEditText = (EditText) findViewById(R.id.login_reset_password_edittext);

        // Looks the field up directly instead of using editText, which only onAttachedToWindow
        // assigns.
        viewBinding.loginActionHelpText.setVisibility(View.GONE);
        resetPasswordEditText.getText().clear();
        // keep the cursor at the start
        resetPasswordEditText.setSelection(0);

        // configure the primary button to span the full width
        View pillButtonView = viewBinding.pillButtonView;
        TextView pillButtonText = viewBinding.pillButtonText;
        pillButtonText.setText(R.string.login_primary_button_continue_text);
        LoginViewUtils.tintButtonTextView(pillButtonText, 2131100055, false);
        RelativeLayout.LayoutParams buttonLayoutParams = (RelativeLayout.LayoutParams) pillButtonView.getLayoutParams();
        // addRule with a subject of 0 removes the right alignment, so the button is centred and,
        // with MATCH_PARENT width, fills its row.
        buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        // Raising the keyboard is delayed by the long animation duration rather than done at once.
        showIMEAfterDelay(ResourceConstants.getAnimDurationLong());
    }

    @Override
    public void onViewDeactivated() {
        // Disposes first so a late response cannot reach the observer, then stops any indicator
        // still running.
        RxUtils.safeDispose(resetDisposable);
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        LoginViewUtils.stopLoadingIndicator(presenter, -1, mainThreadHandler);

        View bottomActions = presenter.getBottomActionsContainer();

        // Restores the bottom actions: the trouble-signing-in link is shown again and routed to
        // the presenter.
        TextView troubleSigningInBtn = (TextView) bottomActions.findViewById(R.id.bottom_actions_trouble_signing_in);
        troubleSigningInBtn.setText(R.string.trouble_signing_in);
        troubleSigningInBtn.setVisibility(VISIBLE);
        troubleSigningInBtn.setOnClickListener(v -> presenter.onTroubleSigningInClicked(v));

        // swap the side of the 'don't have an account?'
        FrameLayout dontHaveAnAccountLayout = (FrameLayout) bottomActions.findViewById(R.id.bottom_actions_dont_have_an_account);
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) dontHaveAnAccountLayout.getLayoutParams();
        // Moves the don't-have-an-account container to the right edge and clears its centring, at
        // a fixed width of 104 dp converted to pixels.
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        relativeLayoutParams.width = (int) UnitUtils.dpToPx(104f);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Display is delegated to LoginViewUtils together with the main-thread handler.
        LoginViewUtils.showErrorMessageDefault(errorText, errorMessage, mainThreadHandler);
    }
}

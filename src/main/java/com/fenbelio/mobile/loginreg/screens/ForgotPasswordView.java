/*
 * Lets the user request a password reset email for an address typed into the screen's single
 * field. The login presenter drives it through the sub-view callbacks: onViewActivated fills the
 * field from the presenter's stored username or email and centers the shared pill button,
 * onPrimaryButtonClicked checks the text and starts the forgotPassword request, and
 * onViewDeactivated cancels that request and restores the bottom actions. The request's observer
 * reports success with a snackbar and failure in the inline error text. Both of those paths stop
 * the loading indicator. The editText and errorText fields are bound only while the view is
 * attached to a window, so delayed and asynchronous steps must cope with them being null.
 */
package com.fenbelio.mobile.loginreg.screens;

import io.reactivex.rxjava3.disposables.Disposable;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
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
import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.UnitUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.EnumSet;

/**
 * This view allows the user to enter their email so a password reset email may be sent out by Imgur.
 */

public class ForgotPasswordView extends LinearLayout implements LoginSubViewInterface {

    /**
     * How long the success snackbar stays up, in milliseconds: 6000 ms is six seconds.
     */
    private static final int SUCCESS_SNACKBAR_MILLIS = 6000;

    /**
     * Bound in onAttachedToWindow and cleared in onDetachedFromWindow, so it is null whenever the
     * view is off the window.
     */
    @Nullable
    EditText editText;

    @Nullable
    TextView errorText;

    /**
     * Subscription of the reset request in flight. It is disposed before a new request starts, on
     * deactivation and on detach, so at most one request can report back.
     */
    @Nullable
    Disposable resetDisposable;

    /**
     * Assigned in init, which every constructor reaches, so it is set after construction even
     * though the declaration has no initializer.
     */
    @SuppressWarnings("NotNullFieldNotInitialized")
    @NonNull
    Handler mainThreadHandler;

    /**
     * Builds a fresh observer for each request, because a DisposableObserver can be subscribed
     * only once. isSuccessful carries the outcome of onNext into onComplete.
     */
    private DisposableObserver<V3EmptyDataResponse> getResetSubscriber() {
        return new DisposableObserver<V3EmptyDataResponse>() {
            boolean isSuccessful;

            @Override
            public void onNext(@NonNull V3EmptyDataResponse v3EmptyDataResponse) {
                // A response whose success flag is false shows nothing here, but onComplete still
                // stops the loader.
                if (v3EmptyDataResponse.getSuccess()) {
                    SnackbarUtils.showDefaultSnackbar(LoginViewUtils.getPresenter(ForgotPasswordView.this).getBottomActionsContainer(),
                            R.string.login_forgot_password_success, SUCCESS_SNACKBAR_MILLIS);
                    InputMethodUtils.hideSoftInput(ForgotPasswordView.this);
                    isSuccessful = true;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // An error ends the stream without onComplete, so the loader must be stopped here
                // as well.
                LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(ForgotPasswordView.this), -1, mainThreadHandler);
                // Falls back to the generic unknown-error strings when no message can be taken
                // from the throwable.
                String errorText = ResponseUtils.getErrorMsgFromThrowable(e,
                        R.string.msg_unknown_error, R.string.msg_unknown_error_cause_unknown);
                showErrorMessage(errorText);
            }

            @Override
            public void onComplete() {
                LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(ForgotPasswordView.this), -1, mainThreadHandler);
                // Only a response that reported success disables the primary button; failures
                // leave it usable for another try.
                if (isSuccessful) {
                    LoginViewUtils.getPresenter(ForgotPasswordView.this).setPrimaryButtonEnabled(false);
                }
            }
        };
    }

    public ForgotPasswordView(Context context) {
        this(context, null);
    }

    public ForgotPasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForgotPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_lg_login_screen_forgot_password, this);
        // The no-argument Handler binds to the looper of the thread that builds the view, normally
        // the main thread. It is passed to the loader and error helpers and is used for the
        // delayed keyboard step.
        mainThreadHandler = new Handler();
    }

    /**
     * Runs the focus step after delay milliseconds. By then the view may have been detached, and
     * the null check on editText covers that. The step moves focus to the field and puts the
     * cursor at the end of its text.
     */
    private void showIMEAfterDelay(int delay) {
        mainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (editText == null) {
                    return;
                }
                LoginViewUtils.getPresenter(ForgotPasswordView.this).forceKeyboardToShow();
                editText.requestFocus();
                editText.setSelection(editText.getText().length());
            }
        }, delay);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Views are looked up on attach rather than in init. The keyboard action on the field is
        // handled by a LoginEditTextActionListener built with this view.
        editText = findViewById(R.id.loginInputEditText);
        editText.setOnEditorActionListener(new LoginViewUtils.LoginEditTextActionListener(this));
        errorText = findViewById(R.id.errorText);
    }

    @Override
    protected void onDetachedFromWindow() {
        editText = null;
        errorText = null;
        // Disposing here keeps the observer from reaching the presenter or the now-null views
        // after the view leaves the window.
        RxUtils.safeDispose(resetDisposable);
        super.onDetachedFromWindow();
    }

    @Override
    public void onPrimaryButtonClicked() {
        // Does nothing while the presenter reports the primary button disabled, for example after
        // a successful reset, or while the field is unbound.
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        if (presenter.isPrimaryButtonEnabled()
                && editText != null
                && editText.getText() != null) {
            String emailStr = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(emailStr) && !StringUtils.containsASpaceCharacter(emailStr)) {
                OnboardingAnalytics.logPasswordEntered(true);
                OnboardingAnalytics.logForgotPasswordEmailEntered();
                LoginViewUtils.startLoadingIndicator(presenter, mainThreadHandler);
                // Drops any earlier request before subscribing, so a second tap cannot leave two
                // observers reporting.
                RxUtils.safeDispose(resetDisposable);
                // subscribeWith returns the observer itself, and that observer is the Disposable
                // kept in resetDisposable.
                resetDisposable = ImgurApplication.component().privateApi().forgotPassword(emailStr)
                        .compose(RxUtils.applyApiRequestSchedulers())
                        .subscribeWith(getResetSubscriber());
            } else {
                showErrorMessage(ImgurApplication.getAppContext().getString(R.string.login_email_invalid_message));
            }
        }
    }

    @Override
    public void onViewActivated(LoginPresenter.LoginScreen currentScreen, ActivityLogin2Binding bindings,
                                @Nullable EnumSet<LoginPresenter.LoginScreenFlag> screenFlags) {
        // Looked up locally rather than through the field, so the text can be set even if
        // onAttachedToWindow has not run yet.
        EditText editText = findViewById(R.id.loginInputEditText);
        bindings.loginActionHelpText.setVisibility(View.GONE);

        // Carries over the presenter's stored username or email and puts the cursor at its end. An
        // empty value clears the field and puts the cursor at 0.
        String emailUsername = LoginViewUtils.getPresenter(this).getUsernameOrEmail();
        if (!TextUtils.isEmpty(emailUsername)) {
            editText.setText(emailUsername);
            editText.setSelection(editText.length());
        } else {
            editText.getText().clear();
            editText.setSelection(0);
        }

        View rightButton = bindings.pillButtonView;
        TextView rightButtonText = bindings.pillButtonText;
        rightButtonText.setText(R.string.login_send_reset_email);
        LoginViewUtils.tintButtonTextView(rightButtonText, R.color.text_color_static_white, false);

        // Center button within parent
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightButton.getLayoutParams();
        // Passing 0 removes the right-alignment rule so that centering and full width take effect.
        // onViewDeactivated sets right alignment and a fixed width back on rightButtonLayout.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The keyboard is shown only after the long animation duration has passed.
        showIMEAfterDelay(ResourceConstants.getAnimDurationLong());
    }

    @Override
    public void onViewDeactivated() {
        // Dispose the network observable
        RxUtils.safeDispose(resetDisposable);

        // A disposed observer gets neither onError nor onComplete, so the loader is stopped here
        // in case a request was cancelled mid-flight.
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        LoginViewUtils.stopLoadingIndicator(presenter, -1, mainThreadHandler);

        // Restores the bottom left button to the need-help label and click action. It also returns
        // rightButtonLayout to right alignment, with a width of 104 dp converted to pixels.
        View bottomActionsRootLayout = presenter.getBottomActionsContainer();
        TextView bottomLeftButton = bottomActionsRootLayout.findViewById(R.id.leftButton);
        bottomLeftButton.setText(R.string.login_need_help);
        bottomLeftButton.setVisibility(View.VISIBLE);
        bottomLeftButton.setOnClickListener(v -> presenter.onTroubleSigningInClicked(v));
        FrameLayout rightButtonLayout = bottomActionsRootLayout.findViewById(R.id.rightButtonLayout);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rightButtonLayout.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        params.width = (int) UnitUtils.dpToPx(104);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Shown in the inline errorText view, which is null while this view is detached.
        LoginViewUtils.showErrorMessageDefault(errorText, errorMessage, mainThreadHandler);
    }
}

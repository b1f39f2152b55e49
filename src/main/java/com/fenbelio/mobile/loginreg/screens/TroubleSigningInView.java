/*
 * Login sub-screen that offers other ways in: three sign-in buttons and a forgot-password button,
 * all handled by one click listener. Activation hides the bottom actions bar and the soft
 * keyboard, and deactivation makes the presenter's bottom actions container visible again. Two
 * buttons log analytics and open ThirdPartyLoginActivity with a provider name. The other two ask
 * the presenter to switch screens.
 */
package com.fenbelio.mobile.loginreg.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.ThirdPartyLoginActivity;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.InputMethodUtils;

import java.util.EnumSet;

public class TroubleSigningInView extends LinearLayout implements LoginSubViewInterface, View.OnClickListener {

    public TroubleSigningInView(Context context) {
        this(context, null);
    }

    public TroubleSigningInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TroubleSigningInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Listeners are wired once here at inflation, not on activation, so they last for the
        // view's lifetime.
        inflate(getContext(), R.layout.view_login_trouble_signing_in, this);

        View twitterButton = findViewById(R.id.trouble_signing_in_twitter_btn);
        View yahooButton = findViewById(R.id.trouble_signing_in_yahoo_btn);
        View imgurButton = findViewById(R.id.trouble_signing_in_imgur_btn);
        View forgotPasswordButton = findViewById(R.id.trouble_signing_in_forgot_password_btn);

        twitterButton.setOnClickListener(this);
        yahooButton.setOnClickListener(this);
        imgurButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
    }

    /**
     * The shared primary button has no action on this screen.
     */
    @Override
    public void onPrimaryButtonClicked() {

    }

    @Override
    public void showErrorMessage(String errorMsg) {
        // no-op
    }

    @Override
    public void onViewActivated(LoginPresenter.LoginScreen screen, ActivityLogin2Binding viewBinding, @Nullable EnumSet<LoginPresenter.LoginScreenFlag> screenFlags) {
        // Bottom actions stay hidden while this screen is shown; onViewDeactivated makes the
        // container visible again.
        viewBinding.bottomActionsLayout.setVisibility(GONE);
        InputMethodUtils.hideSoftInput(this);
    }

    @Override
    public void onViewDeactivated() {
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);

        presenter.getBottomActionsContainer().setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Clicks are ignored when the clicked view has no context, because the activity start
        // below needs one.
        if (context == null) {
            return;
        }

        // Each sign-in button logs the same pair of analytics events, tagged by provider name,
        // before navigating. An id not listed here matches no case and does nothing.
        switch (v.getId()) {
            case R.id.trouble_signing_in_twitter_btn:
                LoginViewUtils.getAnalytics(getContext()).trackSigninButtonClick("twitter");
                OnboardingAnalytics.logMethodSelectedToLogIn(OnboardingAnalytics.LogInMethod.TWITTER, OnboardingAnalytics.LogInButtonType.NONE);
                ThirdPartyLoginActivity.start(context, "twitter", 3);
                break;

            case R.id.trouble_signing_in_yahoo_btn:
                LoginViewUtils.getAnalytics(getContext()).trackSigninButtonClick("yahoo");
                OnboardingAnalytics.logMethodSelectedToLogIn(OnboardingAnalytics.LogInMethod.YAHOO, OnboardingAnalytics.LogInButtonType.NONE);
                ThirdPartyLoginActivity.start(context, "yahoo", 3);
                break;

            case R.id.trouble_signing_in_imgur_btn:
                LoginViewUtils.getAnalytics(getContext()).trackSigninButtonClick("imgur");
                OnboardingAnalytics.logMethodSelectedToLogIn(OnboardingAnalytics.LogInMethod.IMGUR, OnboardingAnalytics.LogInButtonType.SIGN_IN);
                // This button stays inside the login flow. It moves to the EmailUsername screen
                // flagged USER_HAS_AN_ACCOUNT and is logged with the SIGN_IN button type rather
                // than NONE.
                LoginViewUtils.getPresenter(this).goToScreen(LoginPresenter.LoginScreen.EmailUsername, EnumSet.of(LoginPresenter.LoginScreenFlag.USER_HAS_AN_ACCOUNT));
                break;

            case R.id.trouble_signing_in_forgot_password_btn:
                // Forgot password logs nothing and passes no flags.
                LoginViewUtils.getPresenter(this).goToScreen(LoginPresenter.LoginScreen.ForgotPassword, null);
                break;
        }
    }
}

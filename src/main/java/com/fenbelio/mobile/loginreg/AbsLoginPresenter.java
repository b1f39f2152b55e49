/*
 * Declares the contract that login and registration screens use to reach their presenter. It
 * covers getters and setters for values entered on one screen and read on a later one, such as
 * credentials, phone number, country code, SMS code, reference id and login reason. It also covers
 * navigation between screens and entry points for third-party and SMS sign-in. Every member is
 * abstract, so all state and behaviour live in the subclass, and the signatures name nested types
 * of LoginPresenter, which ties the contract to that class.
 */
package com.fenbelio.mobile.loginreg;

import android.view.View;
import android.widget.RelativeLayout;

import com.fenbelio.mobile.common.mvp.BasePresenter;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;
import com.fenbelio.mobile.loginreg.util.GradientPagerView;

import java.util.EnumSet;

public abstract class AbsLoginPresenter extends BasePresenter {
    public abstract void forceKeyboardToShow();

    public abstract RelativeLayout getBottomActionsContainer();

    public abstract String getCountryCode();

    public abstract LoginPresenter.LoginScreen getCurrentScreen();

    public abstract GradientPagerView getGradientPagerView();

    public abstract int getLoginReason();

    public abstract String getPassword();

    public abstract String getPhoneNumber();

    public abstract String getReferenceId();

    public abstract String getSmsCode();

    public abstract String getUsernameOrEmail();

    /**
     * In LoginPresenter the flags reach the view unchanged with the target screen, and a null set
     * is accepted.
     */
    public abstract void goToScreen(LoginPresenter.LoginScreen screen, EnumSet<LoginPresenter.LoginScreenFlag> flags);

    public abstract boolean isPrimaryButtonEnabled();

    public abstract void onSmsVerificationCodeRequest();

    public abstract void onSuccessfulSignIn(boolean isSigningUp);

    public abstract void onTroubleSigningInClicked(View view);

    /**
     * authenticationType picks the registration flag when the provider account still needs a
     * username; in LoginPresenter logInMethod is only passed to onboarding analytics.
     */
    public abstract void processThirdPartyLoginResponse(ThirdPartyLoginResponse response, String accessToken, String authenticationType, OnboardingAnalytics.LogInMethod logInMethod);

    public abstract void setCountryCode(String countryCode);

    public abstract void setLoginReason(int reason);

    public abstract void setLoginViewInterface(LoginViewInterface loginViewInterface);

    public abstract void setPassword(String password);

    public abstract void setPhoneNumber(String phoneNumber);

    public abstract void setPrimaryButtonEnabled(boolean enabled);

    public abstract void setReferenceId(String referenceId);

    public abstract void setSmsCode(String smsCode);

    public abstract void setUsernameOrEmail(String usernameOrEmail);

    public abstract void startThirdPartySignIn(String providerId, String email, String accessToken);
}

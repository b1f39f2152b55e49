package com.fenbelio.mobile.loginreg;

import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.fenbelio.mobile.loginreg.LoginPresenter.LoginScreen;
import com.fenbelio.mobile.loginreg.LoginPresenter.LoginScreenFlag;
import com.fenbelio.mobile.loginreg.util.GradientPagerView;

import java.util.EnumSet;

/**
 * Unit of behavior implemented by views used to interact with {@link AbsLoginPresenter}.
 */
public interface LoginViewInterface {

    /**
     * Getters in LoginViewController return null, or false for the boolean, once the activity or
     * binding has been released.
     */
    LoginAnalytics getAnalytics();

    RelativeLayout getBottomActionsContainer();

    GradientPagerView getGradientPagerView();

    SmartLockHelper getSmartLockHelper();

    boolean isPrimaryButtonEnabled();

    /**
     * Signal from the presenter that the current login attempt has ended. Behavior should include cleaning up (e.g.
     * dismissing progress dialog).
     */
    void onEndLoginAttempt();

    void onThirdPartyLoginFailure(String errorMessage);

    void setPrimaryButtonEnabled(boolean enabled);

    /**
     * fromScreen is the screen being left. screenFlags may be null.
     */
    void showScreen(LoginScreen fromScreen, LoginScreen toScreen, @Nullable EnumSet<LoginScreenFlag> screenFlags);

    void showKeyboard();

    void startSmsRetrieverClient();
}

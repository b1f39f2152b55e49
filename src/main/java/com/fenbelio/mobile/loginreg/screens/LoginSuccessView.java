/*
 * Shows the closing screen of the login flow and then finishes the hosting activity. On activation
 * it hides the keyboard and the bottom actions and stores the screen flags. For an existing
 * account it ends the flow at once. For a new account it first offers the content controls sheet
 * when remote config enables it. endLoginFlow logs the end of onboarding, marks onboarding
 * complete, picks the success texts from the flags and starts a 2500 ms timer that sets the
 * activity result and finishes with a fade.
 */
package com.fenbelio.mobile.loginreg.screens;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.ContentControlsSettings;
import com.fenbelio.mobile.gallery.contentcontrols.view.ContentControlsBottomSheet;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.tutorial.OnboardingUtils;
import com.fenbelio.mobile.loginreg.util.GradientPagerView;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.WindowUtils;

import java.util.EnumSet;

public class LoginSuccessView extends LinearLayout implements LoginSubViewInterface {

    /**
     * Set in onViewActivated before endLoginFlow can run, with a null argument replaced by an
     * empty set.
     */
    @NonNull
    EnumSet<LoginPresenter.LoginScreenFlag> screenFlags;

    /**
     * Taken from the presenter on each activation.
     */
    @Nullable
    GradientPagerView gradientPagerView;

    public LoginSuccessView(Context context) {
        this(context, null);
    }

    public LoginSuccessView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginSuccessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The main text depends only on whether USER_HAS_AN_ACCOUNT is set, and a new user also
     * triggers an about-you analytics event. For the subtext, a reset-password message comes
     * first. Next is the new-user text, used when getLoginReason returns 10 for a new user. In
     * every other case one of five random messages is shown.
     */
    private void handleSuccessText(@NonNull EnumSet<LoginPresenter.LoginScreenFlag> flags) {
        TextView mainText = findViewById(R.id.successMainText);
        TextView subtext = findViewById(R.id.successSubText);

        boolean isInSignupFlow = LoginViewUtils.getPresenter(mainText).getLoginReason() == 10;
        boolean isExistingUser = flags.contains(LoginPresenter.LoginScreenFlag.USER_HAS_AN_ACCOUNT);
        if (isExistingUser) {
            mainText.setText(R.string.tutorial_existing_user_main_text);
        } else {
            mainText.setText(R.string.tutorial_new_user_main_text);
            LoginViewUtils.getAnalytics(getContext()).trackAboutYouEvent();
        }

        if (flags.contains(LoginPresenter.LoginScreenFlag.DID_RESET_PASSWORD)) {
            subtext.setText(R.string.tutorial_reset_user_subtext);
        } else {
            if (isInSignupFlow && !isExistingUser) {
                subtext.setText(R.string.tutorial_new_user_subtext);
            } else {
                //Randomly show user 1 of 5 success messages.
                int val = (int) (Math.random() * 10);
                if (val < 2) {
                    subtext.setText(R.string.login_landing_result_subtext);
                } else if (val < 4) {
                    subtext.setText(R.string.login_landing_result_subtext_alt);
                } else if (val < 6) {
                    subtext.setText(R.string.login_landing_result_subtext_alt_two);
                } else if (val < 8) {
                    subtext.setText(R.string.login_landing_result_subtext_alt_three);
                } else if (val < 10) {
                    subtext.setText(R.string.login_landing_result_subtext_alt_four);
                }
            }
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_lg_login_screen_success, this);
    }

    /**
     * Needs screenFlags, which onViewActivated sets. It is reached either directly from there or
     * through the content controls path.
     */
    void endLoginFlow(boolean isNewAccount) {
        OnboardingAnalytics.logOnBoardingEnded(false, isNewAccount);
        OnboardingUtils.setUserHasCompletedOnboarding();

        // Set the main text and subtext
        handleSuccessText(screenFlags);

        startEndFlowTimer(screenFlags);
    }

    @Override
    public void onPrimaryButtonClicked() {
        // No-op
    }

    @Override
    public void onViewActivated(LoginPresenter.LoginScreen currentScreen, ActivityLogin2Binding bindings, @Nullable EnumSet<LoginPresenter.LoginScreenFlag> screenFlags) {

        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);

        gradientPagerView = presenter.getGradientPagerView();

        InputMethodUtils.hideSoftInput(this);
        bindings.bottomActionsLayout.setVisibility(View.GONE);
        // Moves the bottom actions a full device height down as well as hiding them.
        bindings.bottomActionsLayout.setTranslationY(WindowUtils.getDeviceHeightPx());

        //Use default empty set if null
        if (screenFlags == null) {
            screenFlags = EnumSet.noneOf(LoginPresenter.LoginScreenFlag.class);
        }
        this.screenFlags = screenFlags;

        // Only existing users reach endLoginFlow directly, so isNewAccount is false on that call.
        // New accounts pass true from maybeOpenContentControlsView.
        boolean isExistingUser = screenFlags.contains(LoginPresenter.LoginScreenFlag.USER_HAS_AN_ACCOUNT);
        boolean isNewAccount = !isExistingUser;
        if (!isExistingUser) {
            maybeOpenContentControlsView();
            return;
        }

        endLoginFlow(isNewAccount);
    }

    private void maybeOpenContentControlsView() {
        // When content controls are disabled in config, the flow ends at once. Otherwise the sheet
        // is shown, and the flow ends only when its second callback runs; the first callback does
        // nothing.
        ContentControlsSettings contentControlsSettings = ImgurApplication.component().config().get(Config.CONTENT_CONTROLS_SETTINGS).getValue();
        if (!contentControlsSettings.getEnabled()) {
            endLoginFlow(true);
            return;
        }

        ContentControlsBottomSheet.Companion.show(
                this,
                true,
                true,
                () -> null,
                () -> {
                    endLoginFlow(true);
                    return null;
                }
        );
    }

    @Override
    public void onViewDeactivated() {
        // No-op
    }

    @Override
    public void showErrorMessage(String errorMessage) {
    }

    /**
     * The parameter shadows the field and holds the same set. After 2500 ms, and only if the
     * context is an Activity, it sets RESULT_OK, then finishes the activity with a fade. The
     * new-user extra is added as true when the account is new and getLoginReason returns 10.
     */
    void startEndFlowTimer(EnumSet<LoginPresenter.LoginScreenFlag> screenFlags) {
        // The posted callback is not kept anywhere, so once started the timer runs to its end.
        new Handler().postDelayed(() -> {
            if (getContext() instanceof Activity) {
                TextView mainText = findViewById(R.id.successMainText);
                // Reads the login reason again at the moment of finishing rather than reusing the
                // value from handleSuccessText.
                boolean isInSignupFlow = LoginViewUtils.getPresenter(mainText).getLoginReason() == 10;
                Activity activity = (Activity) getContext();

                if (!screenFlags.contains(LoginPresenter.LoginScreenFlag.USER_HAS_AN_ACCOUNT) && isInSignupFlow) {
                    Intent completeIntent = new Intent();
                    completeIntent.putExtra("com.fenbelio.mobile.loginreg.tutorial.EXTRA_IS_NEW_USER_ACCOUNT", true);
                    activity.setResult(Activity.RESULT_OK, completeIntent);
                } else {
                    activity.setResult(Activity.RESULT_OK);
                }
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        }, 2500);
    }
}

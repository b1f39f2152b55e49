/*
 * Shows the entry screen of the login flow, whose pill button leads to the email or username
 * screen. On activation it clears the presenter's stored username or email and hides the keyboard.
 * When remote login settings enable email, it centers the pill button and queues a delayed step
 * that fades in the "get started" label and moves the button back to the right. Otherwise the
 * button is hidden. The two pending fields hold that queued step until it runs, so
 * onViewDeactivated can run it at once instead of leaving it for later.
 */
package com.fenbelio.mobile.loginreg.screens;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.databinding.ViewLoginLandingBinding;
import com.fenbelio.mobile.engine.configuration.Config;
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.LoginSettings;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.Login2Activity;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.InputMethodUtils;

import java.util.EnumSet;

/**
 * This view is for the main LoginLandingView where user can select log in/sign up methods.
 */
public class LoginLandingView extends LinearLayout implements LoginSubViewInterface {
    /**
     * Inflated and attached to this layout in init, and exposed through getBindings.
     */
    private ViewLoginLandingBinding bindings;

    /**
     * Both are set while the delayed label step is queued and are cleared by the step itself, so a
     * non-null pendingPillButtonText means the step has not yet run.
     */
    private TextView pendingPillButtonText;
    private Runnable pendingPillButtonRunnable;


    public LoginLandingView(Context context) {
        super(context);
        init();
    }

    public LoginLandingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LoginLandingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Works only when the view's context is a Login2Activity; any other context throws a
     * RuntimeException.
     */
    private AbsLoginPresenter getPresenter() {
        Context context = getContext();
        if (context instanceof Login2Activity) {
            return ((Login2Activity) context).providePresenter(null);
        } else {
            throw new RuntimeException("Couldn't get LoginPresenter from LoginSubView");
        }
    }

    /**
     * True only when the GET_ACCOUNTS runtime permission has been granted.
     */
    private boolean havePermission() {
        return ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.GET_ACCOUNTS)
                == PackageManager.PERMISSION_GRANTED;
    }

    private void init() {
        bindings = ViewLoginLandingBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public ViewLoginLandingBinding getBindings() {
        return bindings;
    }

    @Override
    public void onPrimaryButtonClicked() {
        getPresenter().goToScreen(LoginPresenter.LoginScreen.EmailUsername, null);
    }

    @Override
    public void onViewActivated(LoginPresenter.LoginScreen currentScreen, ActivityLogin2Binding bindings,
                                @Nullable EnumSet<LoginPresenter.LoginScreenFlag> screenFlags) {
        // Clears any username or email left over from another screen, so the flow onward starts
        // with an empty value.
        LoginViewUtils.getPresenter(this).setUsernameOrEmail("");
        InputMethodUtils.hideSoftInput(this);
        bindings.alreadyAUserText.setVisibility(View.VISIBLE);
        bindings.loginActionHelpText.setVisibility(View.GONE);

        final View pillButtonView = bindings.pillButtonView;
        LoginSettings loginSettings = ImgurApplication.component().config().get(Config.LOGIN_SETTINGS).getValue();

        // With email disabled, the pill button is hidden and no step is queued, so
        // onViewDeactivated finds nothing pending.
        if (loginSettings.getEnableEmail()) {
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pillButtonView.getLayoutParams();
            // The button is first stretched and centered while its label stays hidden.
            pillButtonView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            final TextView pillButtonText = bindings.pillButtonText;
            pillButtonText.setVisibility(View.GONE);

            pendingPillButtonText = pillButtonText;
            // The step clears both pending fields before anything else, which marks it as done.
            // The params it edits are the same object the button still uses, so its rule changes
            // move the button itself.
            pendingPillButtonRunnable = () -> {
                pendingPillButtonText = null;
                pendingPillButtonRunnable = null;
                AnimationUtils.fadeIn(pillButtonText);
                pillButtonText.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                pillButtonText.setText(getContext().getString(R.string.login_get_started));
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                LoginViewUtils.tintButtonTextView(pillButtonText, R.color.text_color_static_white_accent, false);
            };
            // Posted on the label view and delayed by the long animation duration.
            pillButtonText.postDelayed(pendingPillButtonRunnable, ResourceConstants.getAnimDurationLong());
        } else {
            pillButtonView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewDeactivated() {
        // Hides the trouble-signing-in button in the shared bottom actions when leaving this
        // screen.
        getPresenter().getBottomActionsContainer().findViewById(R.id.troubleSigningInBtn).setVisibility(View.GONE);
        // A label step still pending runs now rather than later: it shows the label and puts the
        // button back on the right before the next screen sets its own, and cannot overwrite them.
        if (pendingPillButtonText != null) {
            Runnable pending = pendingPillButtonRunnable;
            pendingPillButtonText.removeCallbacks(pending);
            pending.run();
        }
    }

    /**
     * This screen shows no errors; the method has no body.
     */
    @Override
    public void showErrorMessage(String errorMessage) {
    }
}

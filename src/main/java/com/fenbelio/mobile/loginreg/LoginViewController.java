/*
 * Applies login presenter requests to the login activity's views, reaching the activity and its
 * view binding only through weak references so that the controller never keeps them alive. Nearly
 * every method first checks its reference with WeakRefUtils.isWeakRefSafe, and when the reference
 * is gone it returns null, false or -1, or does nothing. The constructor captures only the
 * activity, so binding-based methods have no effect until setViewRefs supplies the binding and
 * creates the transition helper. Screen changes run through showScreen, which drives the view
 * animator and then animates the views around it. Third-party sign-in shows a progress dialog that
 * onEndLoginAttempt later dismisses on the UI thread.
 */
package com.fenbelio.mobile.loginreg;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.FullScreenHeightImageView;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.loginreg.LoginPresenter.LoginScreen;
import com.fenbelio.mobile.loginreg.LoginPresenter.LoginScreenFlag;
import com.fenbelio.mobile.loginreg.screens.VerifyCodeView;
import com.fenbelio.mobile.tutorial.OnboardingUtils;
import com.fenbelio.mobile.loginreg.util.GradientPagerView;
import com.fenbelio.mobile.util.AnimationUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.SnackbarUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import java.lang.ref.WeakReference;
import java.util.EnumSet;

/**
 * View controller to impact changes to the {@link LoginViewInterface} based on {@link LoginPresenter} actions.
 */
public class LoginViewController implements LoginViewInterface {

    /**
     * Set by startThirdPartySignIn and reset to null by the UI-thread task that onEndLoginAttempt
     * posts; null whenever no sign-in dialog is showing.
     */
    ProgressDialog progressDialog;

    /**
     * Weak, so a destroyed activity can be collected even while the presenter still holds this
     * controller.
     */
    WeakReference<Login2Activity> activityRef;
    /**
     * Null until setViewRefs runs, so binding-based calls made before then fall through to their
     * defaults.
     */
    WeakReference<ActivityLogin2Binding> activityBindingRef;
    /**
     * Created together with the binding reference in setViewRefs; showScreen uses it once the
     * binding is present.
     */
    ScreenTransitionHelper transitionHelper;

    public LoginViewController(Login2Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public LoginAnalytics getAnalytics() {
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            return activityRef.get().getLoginAnalytics();
        }
        return null;
    }

    @Override
    public RelativeLayout getBottomActionsContainer() {
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            return activityBindingRef.get().bottomActionsLayout;
        }
        return null;
    }

    /**
     * @return the id of the currently displayed screen view, or -1 if the binding is gone
     */
    public int getCurrentScreenViewId() {
        // -1 is the fallback here, so callers must treat it as "no screen" rather than as a view
        // id.
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            return activityBindingRef.get().viewAnimator.getDisplayedChildId();
        }
        return -1;
    }

    @Override
    public GradientPagerView getGradientPagerView() {
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            return activityBindingRef.get().gradientBackground;
        }
        return null;
    }

    @Override
    public SmartLockHelper getSmartLockHelper() {
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            return activityRef.get().getSmartLockHelper();
        }
        return null;
    }

    @Override
    public boolean isPrimaryButtonEnabled() {
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            return activityBindingRef.get().pillButtonView.isEnabled();
        }
        return false;
    }

    /**
     * Autofill the SMS code if possible and applicable.
     * @param smsCode   The code parsed from receiving a SMS.
     */
    public void maybeAutofillSmsCode(String smsCode) {
        BetterViewAnimator viewAnimator = null;
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            viewAnimator = activityBindingRef.get().viewAnimator;
        }
        if (viewAnimator != null) {
            // The displayed child is the sub-view at the animator's current index. Only a
            // VerifyCodeView receives the code, so an SMS that arrives while another screen is
            // showing is ignored.
            LoginSubViewInterface subView = (LoginSubViewInterface) viewAnimator.getChildAt(viewAnimator.getDisplayedChild());
            if (subView instanceof VerifyCodeView) {
                ((VerifyCodeView) subView).autofillSmsCode(smsCode);
            }
        }
    }

    @Override
    public void onEndLoginAttempt() {
        // The dismissal is posted with runOnUiThread, so the dialog and the field are only touched
        // on the UI thread whatever thread calls this.
        if (progressDialog != null && WeakRefUtils.isWeakRefSafe(activityRef)) {
            activityRef.get().runOnUiThread(() -> {
                // A failing dismiss is logged to Crashlytics instead of propagating, and the field
                // is still cleared afterwards, so a later attempt starts fresh.
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    ImgurApplication.component().crashlytics().logException(e);
                }
                progressDialog = null;
            });
        }
    }

    public void onPrimaryButtonClicked() {
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            BetterViewAnimator viewAnimator = activityBindingRef.get().viewAnimator;
            // Forwards the click to whichever screen is displayed; the cast requires every
            // animator child to implement LoginSubViewInterface.
            LoginSubViewInterface subView = (LoginSubViewInterface) viewAnimator.getChildAt(viewAnimator.getDisplayedChild());
            subView.onPrimaryButtonClicked();
        }
    }

    @Override
    public void onThirdPartyLoginFailure(String errorMessage) {
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            // The message appears as a long snackbar anchored to the gradient background, the same
            // root view used for focus.
            SnackbarUtils.showDefaultSnackbar(
                    activityBindingRef.get().gradientBackground,
                    errorMessage,
                    Snackbar.LENGTH_LONG);
        }
    }

    @Override
    public void setPrimaryButtonEnabled(boolean enabled) {
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            activityBindingRef.get().pillButtonView.setEnabled(enabled);
        }
    }

    /**
     * Store a weak reference to the binding for the View layer root.
     */
    public void setViewRefs(ActivityLogin2Binding bindingRef) {
        // The root frame is made focusable here so that showKeyboard can give it focus before
        // asking for the soft input.
        View rootFrame = bindingRef.gradientBackground;
        rootFrame.setFocusable(true);
        rootFrame.setFocusableInTouchMode(true);
        activityBindingRef = new WeakReference<>(bindingRef);
        transitionHelper = new ScreenTransitionHelper();
    }

    @Override
    public void showKeyboard() {
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            View rootFrame = activityBindingRef.get().gradientBackground;
            // Focus is requested first so the soft input has a focused view to attach to.
            rootFrame.requestFocus();
            InputMethodUtils.showSoftInput(rootFrame, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void showScreen(final LoginScreen fromScreen, final LoginScreen toScreen, @Nullable EnumSet<LoginScreenFlag> screenFlags) {
        ActivityLogin2Binding binding = null;
        BetterViewAnimator viewAnimator = null;
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            binding = activityBindingRef.get();
            viewAnimator = binding.viewAnimator;
        }
        if (viewAnimator != null) {
            // notify previous screen that it is being deactivated
            final LoginSubViewInterface lastView = (LoginSubViewInterface) viewAnimator.getChildAt(viewAnimator.getDisplayedChild());

            // Transition to new view
            transitionHelper.startScreenTransition(fromScreen, toScreen, viewAnimator, binding.gradientBackground);

            // notify new screen that it is being activated
            lastView.onViewDeactivated();
            // The outgoing view is captured before the transition and deactivated after it starts.
            // The displayed child is now the target screen, which is activated with the previous
            // screen, the binding and the optional flags.
            final LoginSubViewInterface currentView = (LoginSubViewInterface) viewAnimator.getChildAt(viewAnimator.getDisplayedChild());
            currentView.onViewActivated(fromScreen, binding, screenFlags);
        }

        // The binding is checked again because this block runs even when the animator step above
        // was skipped.
        if (WeakRefUtils.isWeakRefSafe(activityBindingRef)) {
            // Animate auxiliary views that are outside of ActivityLogin2Binding#viewAnimator based on target screen
            View upArrowFrameView = activityBindingRef.get().upArrowFrame;
            // Any running animation on the up arrow is stopped so the fades below start from its
            // current state.
            upArrowFrameView.clearAnimation();
            TextView policyTextView = activityBindingRef.get().policyText;
            TextView skipRegistrationTextView = activityBindingRef.get().skipRegistrationText;
            FullScreenHeightImageView bgOverlayImageView = activityBindingRef.get().starsBackgroungOverlayIv;
            AppCompatImageView imgurLogoImageView = activityBindingRef.get().imgurLogoIv;

            // Leaving PhoneNumberLearnMore puts the up chevron back, undoing the down chevron that
            // entering that screen sets below.
            if (fromScreen == LoginScreen.PhoneNumberLearnMore) {
                // Show up chevron.
                activityBindingRef.get().upArrowImage.setImageResource(R.drawable.ic_heavy_chevron_up);
            }

            // The pill button is faded back in whenever the transition leaves Landing, whatever
            // the target screen is.
            if (fromScreen == LoginScreen.Landing) {
                // Show the primary pill button again, if we're coming from the landing screen
                AnimationUtils.fadeIn(activityBindingRef.get().pillButtonView);
            }

            // There are three cases. Landing restores the landing decorations,
            // PhoneNumberLearnMore only swaps the chevron and leaves the other views as they were,
            // and every other screen hides the landing decorations and updates the up arrow.
            if (toScreen == LoginScreen.Landing) {
                // Hide up arrow and show policy text, if we're returning to landing screen
                AnimationUtils.fadeOutAndSetGone(upArrowFrameView);
                AnimationUtils.fadeIn(policyTextView);
                AnimationUtils.fadeIn(bgOverlayImageView);
                AnimationUtils.fadeIn(imgurLogoImageView);
                // Show "skip registration" text, if the user has completed onboarding.
                if (OnboardingUtils.hasUserCompletedOnboarding()) {
                    // Skip text is shown only for users who have completed onboarding; otherwise
                    // its visibility is left unchanged.
                    AnimationUtils.fadeIn(skipRegistrationTextView);
                }
            } else if (toScreen == LoginScreen.PhoneNumberLearnMore){
                // Show down chevron.
                ImageView imgView = upArrowFrameView.findViewById(R.id.arrow_image);
                imgView.setImageResource(R.drawable.ic_heavy_chevron_down);
            } else {
                AnimationUtils.fadeOutAndSetGone(policyTextView);
                AnimationUtils.fadeOutAndSetGone(skipRegistrationTextView);
                AnimationUtils.fadeOut(bgOverlayImageView);
                AnimationUtils.fadeOut(imgurLogoImageView);
                // Keep the up arrow hidden if we are on success or resetting password, otherwise show it
                if (toScreen == LoginScreen.Success || toScreen == LoginScreen.ResetPassword) {
                    // For example, moving from Landing to Success hides the policy and skip texts,
                    // fades out the overlay and logo, and hides the up arrow instead of showing
                    // it.
                    AnimationUtils.fadeOutAndSetGone(upArrowFrameView);
                } else {
                    AnimationUtils.fadeIn(upArrowFrameView);
                }
            }
        }
    }

    @Override
    public void startSmsRetrieverClient() {
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            activityRef.get().startSmsRetrieverManager();
        }
    }

    /**
     * Shows a progress dialog and passes the third-party sign-in on to the presenter.
     *
     * @param providerId    The name / id of the provider.
     * @param idToken       The ID token from the provider.
     * @param accessToken   The access token from the provider.
     */
    public void startThirdPartySignIn(String providerId, String idToken, String accessToken) {
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            // GOOGLE is the default for any provider id other than "facebook" or "openpass",
            // including null, because the equals calls are made on the literals.
            OnboardingAnalytics.LogInMethod logInMethod = OnboardingAnalytics.LogInMethod.GOOGLE;
            if ("facebook".equals(providerId)) {
                logInMethod = OnboardingAnalytics.LogInMethod.FACEBOOK;
            } else if ("openpass".equals(providerId)) {
                logInMethod = OnboardingAnalytics.LogInMethod.OPEN_PASS;
            }

            Context context = activityRef.get();
            progressDialog = new ProgressDialog(context);
            // The method name is placed into the localized progress message.
            progressDialog.setMessage(context.getString(R.string.login_attempt_progress_dialog_message, logInMethod.getMethodName()));
            // Not cancelable, so the user cannot close it and only onEndLoginAttempt dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Per LoginViewInterface, the presenter signals the end of this attempt through
            // onEndLoginAttempt, which clears the dialog shown above.
            getPresenter().startThirdPartySignIn(providerId, idToken, accessToken);
        }
    }

    /**
     * @return the presenter provided by the activity, or null if the activity is gone
     */
    private AbsLoginPresenter getPresenter() {
        // Returns null when the activity is gone, so the result may be null.
        if (WeakRefUtils.isWeakRefSafe(activityRef)) {
            return activityRef.get()
                    .providePresenter(null);
        }
        return null;
    }
}

/*
 * Sets up and runs the animated switch between login and registration screens inside a
 * BetterViewAnimator, keeping a GradientPagerView's page in step with the screen shown.
 * startScreenTransition dispatches on the screen being left to a per-screen method, which picks
 * the out and in animations, a gradient page and the target view for the screen being entered.
 * Both setAnimations overloads then apply them in the same order: animations, page, displayed
 * child. The animation objects are built once in the constructor and shared by every transition,
 * so one helper instance serves all screen changes.
 */
package com.fenbelio.mobile.loginreg;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.IdRes;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.ResourceConstants;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.loginreg.util.GradientPagerView;
import com.fenbelio.mobile.util.ViewStubUtils;
import com.fenbelio.mobile.util.WindowUtils;

public class ScreenTransitionHelper {

    /**
     * Page indices passed to GradientPagerView.setPage. Several screens share an index:
     * EmailUsername and AccountExistsEnterPassword are both 1, and ForgotPassword,
     * NewUserCreatePassword and TroubleSigningIn are all 2. Moving between screens that share an
     * index leaves the page where it is. No constant uses 4.
     */
    public static final int LANDING_SCREEN_GRADIENT_PAGE = 0;
    public static final int EMAIL_USERNAME_SCREEN_GRADIENT_PAGE = 1;
    public static final int ACCOUNT_EXISTS_SCREEN_GRADIENT_PAGE = 1;
    public static final int FORGOT_PASSWORD_GRADIENT_PAGE = 2;
    public static final int CREATE_PASSWORD_SCREEN_GRADIENT_PAGE = 2;
    public static final int TROUBLE_SIGNING_IN_SCREEN_GRADIENT_PAGE = 2;
    public static final int RESET_PASSWORD_GRADIENT_PAGE = 3;
    public static final int CREATE_USERNAME_SCREEN_GRADIENT_PAGE = 3;
    public static final int PHONE_NUMBER_SCREEN_GRADIENT_PAGE = 5;
    public static final int PHONE_NUMBER_LEARN_MORE_SCREEN_GRADIENT_PAGE = 6;
    public static final int VERIFY_PHONE_CODE_GRADIENT_PAGE = 7;
    public static final int SUCCESS_SCREEN_GRADIENT_PAGE = 8;

    /**
     * Created once in the constructor and reused for every transition. noAnim is handed to the
     * animator as both the out and the in animation at once.
     */
    TranslateAnimation slideInLeftAnim;
    TranslateAnimation slideOutRightAnim;
    AlphaAnimation fadeInAnim;
    AlphaAnimation fadeOutAnim;
    Animation noAnim;

    /**
     * The device width and medium duration are read once here. The slide distance therefore stays
     * fixed to the width at construction time.
     */
    public ScreenTransitionHelper() {
        int displayWidth = WindowUtils.getDeviceWidthPx();
        int duration = ResourceConstants.getAnimDurationMedium();
        FastOutSlowInInterpolator interpolator = new FastOutSlowInInterpolator();
        // Starts the entering view displayWidth pixels to the right and ends at its resting place.
        // For example, on a 1080 px wide screen the x offset runs from 1080 to 0. The overshoot
        // interpolator with tension 1f carries it slightly past 0 before it settles.
        slideInLeftAnim = new TranslateAnimation(displayWidth, 0, 0, 0);
        slideInLeftAnim.setInterpolator(new OvershootInterpolator(1f));
        slideInLeftAnim.setDuration(duration);
        slideOutRightAnim = new TranslateAnimation(0, displayWidth, 0, 0);
        // Every animation except the slide-in uses this one FastOutSlowInInterpolator instance.
        slideOutRightAnim.setInterpolator(interpolator);
        slideOutRightAnim.setDuration(duration);
        // Opacity runs from 1 to 0. Every per-screen method uses this as the out animation for all
        // transitions except those into ResetPassword.
        fadeOutAnim = new AlphaAnimation(1.0f, 0);
        fadeOutAnim.setInterpolator(interpolator);
        fadeOutAnim.setDuration(duration);
        fadeInAnim = new AlphaAnimation(0, 1.0f);
        fadeInAnim.setInterpolator(interpolator);
        fadeInAnim.setDuration(duration);
        // This is used for both sides of every transition into ResetPassword.
        // 0x7f010047 (no_anim) cannot keep its number: aapt gives type 0x01 to attr.
        noAnim = AnimationUtils.loadAnimation(ImgurApplication.getAppContext(),
                R.anim.no_anim);
    }

    /**
     * Used for screens kept behind a ViewStub. viewStubId names the stub and inflatedViewId names
     * the view the stub becomes. The animations are set before the displayed child changes, so the
     * switch at the end can use this transition's pair rather than the previous one.
     */
    private void setAnimations(BetterViewAnimator viewAnimator, Animation outAnim, Animation inAnim, GradientPagerView pagerView, int pagerNumber, @IdRes int viewStubId, @IdRes int inflatedViewId) {
        viewAnimator.setOutAnimation(outAnim);
        viewAnimator.setInAnimation(inAnim);
        pagerView.setPage(pagerNumber);
        // ViewStubUtils.getOrInflate is given the stub id and the inflated id, and returns the
        // screen's view whether or not it was already inflated.
        View inflatedView = ViewStubUtils.INSTANCE.getOrInflate(viewAnimator, viewStubId, inflatedViewId);
        // The child is selected by the id of the returned view, not by inflatedViewId directly.
        viewAnimator.setDisplayedChildId(inflatedView.getId());
    }

    /**
     * Used for a view already present in the animator, so no inflation step is needed. Only the
     * Landing screen, R.id.landing_screen, goes through this overload.
     */
    private void setAnimations(BetterViewAnimator viewAnimator, Animation outAnim, Animation inAnim, GradientPagerView pagerView, int pagerNumber, @IdRes int viewId) {
        viewAnimator.setOutAnimation(outAnim);
        viewAnimator.setInAnimation(inAnim);
        pagerView.setPage(pagerNumber);
        viewAnimator.setDisplayedChildId(viewId);
    }

    /**
     * Two-level dispatch: first on the screen being left, then, inside each helper, on the screen
     * being entered. A pair that no helper lists does nothing at all: no animation is set, the
     * page is unchanged and the displayed child stays. Success has no case here, so leaving it
     * changes nothing. For example, EmailUsername to AccountExistsEnterPassword fades out, slides
     * in, sets page 1 and shows the account-exists screen.
     */
    public void startScreenTransition(LoginPresenter.LoginScreen previousScreen, LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (previousScreen) {
            case Landing:
                setAnimationsForLandingScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case EmailUsername:
                setAnimationsForEmailUsernameScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case NewUserCreatePassword:
                setAnimationsForCreatePasswordScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case AccountExistsEnterPassword:
                setAnimationsForAccountExistsPasswordScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case NewUserCreateUsername:
                setAnimationsForCreateUsernameScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case TroubleSigningIn:
                setAnimationsForTroubleSigningInScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case ForgotPassword:
                setAnimationsForForgotPasswordScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case ResetPassword:
                setAnimationsForResetPasswordScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case PhoneNumber:
                setAnimationsForPhoneNumberScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case PhoneNumberLearnMore:
                setAnimationsForPhoneNumberLearnMoreScreen(currentScreen, viewAnimator, gradientPager);
                break;
            case VerifyCode:
                setAnimationsForCodeVerificationScreen(currentScreen, viewAnimator, gradientPager);
        }
    }

    /**
     * Each move out of Landing listed here fades the old screen out and slides the new one in,
     * except ResetPassword.
     */
    private void setAnimationsForLandingScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case EmailUsername:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, EMAIL_USERNAME_SCREEN_GRADIENT_PAGE, R.id.l2_email_username_screen_stub, R.id.l2_email_username_screen);
                break;
            case ResetPassword:
                // The same call, with page 3 and no animation on either side, appears in every
                // helper that lists ResetPassword as a target.
                setAnimations(viewAnimator, noAnim, noAnim, gradientPager, RESET_PASSWORD_GRADIENT_PAGE, R.id.l2_reset_password_code_screen_stub, R.id.l2_reset_password_code_screen);
                break;
            case Success:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, SUCCESS_SCREEN_GRADIENT_PAGE, R.id.l2_success_screen_stub, R.id.l2_success_screen);
                break;
            case NewUserCreateUsername:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, CREATE_USERNAME_SCREEN_GRADIENT_PAGE, R.id.l2_create_username_screen_stub, R.id.l2_create_username_screen);
                break;
        }
    }

    /**
     * Returning to Landing fades both ways and sets page 0. The other listed targets slide in from
     * the right.
     */
    private void setAnimationsForEmailUsernameScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case Landing:
                // Landing is shown by its direct id, with no stub to inflate.
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, LANDING_SCREEN_GRADIENT_PAGE, R.id.landing_screen);
                break;
            case TroubleSigningIn:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, TROUBLE_SIGNING_IN_SCREEN_GRADIENT_PAGE, R.id.l2_trouble_signing_in_screen_stub, R.id.l2_trouble_signing_in_screen);
                break;
            case AccountExistsEnterPassword:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, ACCOUNT_EXISTS_SCREEN_GRADIENT_PAGE, R.id.l2_account_exists_screen_stub, R.id.l2_account_exists_screen);
                break;
            case ResetPassword:
                setAnimations(viewAnimator, noAnim, noAnim, gradientPager, RESET_PASSWORD_GRADIENT_PAGE, R.id.l2_reset_password_code_screen_stub, R.id.l2_reset_password_code_screen);
                break;
            case NewUserCreatePassword:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, CREATE_PASSWORD_SCREEN_GRADIENT_PAGE, R.id.l2_create_password_screen_stub, R.id.l2_create_password_screen);
                break;
        }
    }

    /**
     * Returning to EmailUsername or AccountExistsEnterPassword fades the target in. Going on to
     * ForgotPassword or Success slides it in.
     */
    private void setAnimationsForTroubleSigningInScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case EmailUsername:
                // TroubleSigningIn is on page 2 and EmailUsername on page 1, so the gradient moves
                // back one page here.
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, EMAIL_USERNAME_SCREEN_GRADIENT_PAGE, R.id.l2_email_username_screen_stub, R.id.l2_email_username_screen);
                break;
            case AccountExistsEnterPassword:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, ACCOUNT_EXISTS_SCREEN_GRADIENT_PAGE, R.id.l2_account_exists_screen_stub, R.id.l2_account_exists_screen);
                break;
            case ForgotPassword:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, FORGOT_PASSWORD_GRADIENT_PAGE, R.id.l2_forgot_password_screen_stub, R.id.l2_forgot_password_screen);
                break;
            case ResetPassword:
                setAnimations(viewAnimator, noAnim, noAnim, gradientPager, RESET_PASSWORD_GRADIENT_PAGE, R.id.l2_reset_password_code_screen_stub, R.id.l2_reset_password_code_screen);
                break;
            case Success:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, SUCCESS_SCREEN_GRADIENT_PAGE, R.id.l2_success_screen_stub, R.id.l2_success_screen);
                break;
        }
    }

    /**
     * Leaving the password screen for an existing account: EmailUsername fades in, while
     * TroubleSigningIn, ForgotPassword and Success slide in.
     */
    private void setAnimationsForAccountExistsPasswordScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case EmailUsername:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, EMAIL_USERNAME_SCREEN_GRADIENT_PAGE, R.id.l2_email_username_screen_stub, R.id.l2_email_username_screen);
                break;
            case TroubleSigningIn:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, TROUBLE_SIGNING_IN_SCREEN_GRADIENT_PAGE, R.id.l2_trouble_signing_in_screen_stub, R.id.l2_trouble_signing_in_screen);
                break;
            case ForgotPassword:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, FORGOT_PASSWORD_GRADIENT_PAGE, R.id.l2_forgot_password_screen_stub, R.id.l2_forgot_password_screen);
                break;
            case ResetPassword:
                setAnimations(viewAnimator, noAnim, noAnim, gradientPager, RESET_PASSWORD_GRADIENT_PAGE, R.id.l2_reset_password_code_screen_stub, R.id.l2_reset_password_code_screen);
                break;
            case Success:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, SUCCESS_SCREEN_GRADIENT_PAGE, R.id.l2_success_screen_stub, R.id.l2_success_screen);
                break;
        }
    }

    /**
     * EmailUsername fades in on page 1. NewUserCreateUsername slides in on page 3, and PhoneNumber
     * slides in on page 5.
     */
    private void setAnimationsForCreatePasswordScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case EmailUsername:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, EMAIL_USERNAME_SCREEN_GRADIENT_PAGE, R.id.l2_email_username_screen_stub, R.id.l2_email_username_screen);
                break;
            case ResetPassword:
                setAnimations(viewAnimator, noAnim, noAnim, gradientPager, RESET_PASSWORD_GRADIENT_PAGE, R.id.l2_reset_password_code_screen_stub, R.id.l2_reset_password_code_screen);
                break;
            case NewUserCreateUsername:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, CREATE_USERNAME_SCREEN_GRADIENT_PAGE, R.id.l2_create_username_screen_stub, R.id.l2_create_username_screen);
                break;
            case PhoneNumber:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, PHONE_NUMBER_SCREEN_GRADIENT_PAGE, R.id.l2_phone_number_verification_screen_stub, R.id.l2_phone_number_verification_screen);
                break;
        }
    }

    /**
     * Every listed target except ResetPassword and Success fades in, including VerifyCode on page
     * 7.
     */
    private void setAnimationsForCreateUsernameScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case Landing:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, LANDING_SCREEN_GRADIENT_PAGE, R.id.landing_screen);
                break;
            case ResetPassword:
                setAnimations(viewAnimator, noAnim, noAnim, gradientPager, RESET_PASSWORD_GRADIENT_PAGE, R.id.l2_reset_password_code_screen_stub, R.id.l2_reset_password_code_screen);
                break;
            case NewUserCreatePassword:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, CREATE_PASSWORD_SCREEN_GRADIENT_PAGE, R.id.l2_create_password_screen_stub, R.id.l2_create_password_screen);
                break;
            case VerifyCode:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, VERIFY_PHONE_CODE_GRADIENT_PAGE, R.id.l2_phone_number_code_verification_screen_stub, R.id.l2_phone_number_code_verification_screen);
                break;
            case Success:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, SUCCESS_SCREEN_GRADIENT_PAGE, R.id.l2_success_screen_stub, R.id.l2_success_screen);
                break;
        }
    }

    /**
     * ForgotPassword and TroubleSigningIn are both page 2, so going back to TroubleSigningIn
     * changes only the view, not the gradient. Going to AccountExistsEnterPassword moves the page
     * from 2 to 1.
     */
    private void setAnimationsForForgotPasswordScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case AccountExistsEnterPassword:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, ACCOUNT_EXISTS_SCREEN_GRADIENT_PAGE, R.id.l2_account_exists_screen_stub, R.id.l2_account_exists_screen);
                break;
            case TroubleSigningIn:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, TROUBLE_SIGNING_IN_SCREEN_GRADIENT_PAGE, R.id.l2_trouble_signing_in_screen_stub, R.id.l2_trouble_signing_in_screen);
                break;
            case ResetPassword:
                setAnimations(viewAnimator, noAnim, noAnim, gradientPager, RESET_PASSWORD_GRADIENT_PAGE, R.id.l2_reset_password_code_screen_stub, R.id.l2_reset_password_code_screen);
                break;
        }

    }

    /**
     * ResetPassword can only lead to Landing, which fades in on page 0, or to Success, which
     * slides in on page 8.
     */
    private void setAnimationsForResetPasswordScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case Landing:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, LANDING_SCREEN_GRADIENT_PAGE, R.id.landing_screen);
                break;
            case Success:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, SUCCESS_SCREEN_GRADIENT_PAGE, R.id.l2_success_screen_stub, R.id.l2_success_screen);
                break;
        }
    }

    /**
     * LearnMore slides in on page 6 and VerifyCode on page 7. Going back to NewUserCreatePassword
     * fades in and moves the page from 5 to 2.
     */
    private void setAnimationsForPhoneNumberScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case PhoneNumberLearnMore:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, PHONE_NUMBER_LEARN_MORE_SCREEN_GRADIENT_PAGE, R.id.l2_phone_number_verification_learn_more_screen_stub, R.id.l2_phone_number_verification_learn_more_screen);
                break;
            case NewUserCreatePassword:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, CREATE_PASSWORD_SCREEN_GRADIENT_PAGE, R.id.l2_create_password_screen_stub, R.id.l2_create_password_screen);
                break;
            case VerifyCode:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, VERIFY_PHONE_CODE_GRADIENT_PAGE, R.id.l2_phone_number_code_verification_screen_stub, R.id.l2_phone_number_code_verification_screen);
                break;
        }
    }


    /**
     * The only listed exit goes back to PhoneNumber, moving the gradient from page 6 to 5 with a
     * fade.
     */
    private void setAnimationsForPhoneNumberLearnMoreScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case PhoneNumber:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, PHONE_NUMBER_SCREEN_GRADIENT_PAGE, R.id.l2_phone_number_verification_screen_stub, R.id.l2_phone_number_verification_screen);
                break;
        }
    }

    /**
     * Going to NewUserCreateUsername slides in on page 3. Going back to PhoneNumber fades in on
     * page 5.
     */
    private void setAnimationsForCodeVerificationScreen(LoginPresenter.LoginScreen currentScreen, BetterViewAnimator viewAnimator, GradientPagerView gradientPager) {
        switch (currentScreen) {
            case NewUserCreateUsername:
                setAnimations(viewAnimator, fadeOutAnim, slideInLeftAnim, gradientPager, CREATE_USERNAME_SCREEN_GRADIENT_PAGE, R.id.l2_create_username_screen_stub, R.id.l2_create_username_screen);
                break;
            case PhoneNumber:
                setAnimations(viewAnimator, fadeOutAnim, fadeInAnim, gradientPager, PHONE_NUMBER_SCREEN_GRADIENT_PAGE, R.id.l2_phone_number_verification_screen_stub, R.id.l2_phone_number_verification_screen);
        }
    }
}

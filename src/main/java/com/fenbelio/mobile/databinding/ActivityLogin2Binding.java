/*
 * Inflates or wraps the sign-in layout and looks up its fourteen views. Both inflate overloads end
 * in bind, which checks the ids in a fixed order inside a labelled block. Each found view is kept
 * in a local; the first missing one breaks out with its id still in id. Only a complete set
 * reaches the constructor.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.BetterViewAnimator;
import com.fenbelio.mobile.common.ui.view.FullScreenHeightImageView;
import com.fenbelio.mobile.loginreg.screens.LoginLandingView;
import com.fenbelio.mobile.loginreg.util.GradientPagerView;

/**
 * Binding for R.layout.activity_login2. The sign-in and registration screen (Login2Activity): the
 * screens' animator (landing screen, the others in stubs), the gradient behind them, the up arrow
 * (its image, id arrow_image, is the upArrowImage field; the pill button's frame, id
 * pillButtonContainer, is pillButtonView) and the bottom actions with the pill button.
 */
public final class ActivityLogin2Binding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to FrameLayout; a layout with another root type fails
   * there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alreadyAUserText;

  @NonNull
  public final RelativeLayout bottomActionsLayout;

  @NonNull
  public final GradientPagerView gradientBackground;

  @NonNull
  public final AppCompatImageView imgurLogoIv;

  @NonNull
  public final LoginLandingView landingScreen;

  @NonNull
  public final TextView loginActionHelpText;

  @NonNull
  public final TextView pillButtonText;

  @NonNull
  public final FrameLayout pillButtonView;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView skipRegistrationText;

  @NonNull
  public final FullScreenHeightImageView starsBackgroungOverlayIv;

  @NonNull
  public final FrameLayout upArrowFrame;

  @NonNull
  public final ImageView upArrowImage;

  @NonNull
  public final BetterViewAnimator viewAnimator;

  /**
   * Private, so instances come only from bind, after every lookup succeeded.
   */
  private ActivityLogin2Binding(@NonNull FrameLayout rootView, @NonNull TextView alreadyAUserText, @NonNull RelativeLayout bottomActionsLayout, @NonNull GradientPagerView gradientBackground, @NonNull AppCompatImageView imgurLogoIv, @NonNull LoginLandingView landingScreen, @NonNull TextView loginActionHelpText, @NonNull TextView pillButtonText, @NonNull FrameLayout pillButtonView, @NonNull TextView policyText, @NonNull TextView skipRegistrationText, @NonNull FullScreenHeightImageView starsBackgroungOverlayIv, @NonNull FrameLayout upArrowFrame, @NonNull ImageView upArrowImage, @NonNull BetterViewAnimator viewAnimator) {
    this.rootView = rootView;
    this.alreadyAUserText = alreadyAUserText;
    this.bottomActionsLayout = bottomActionsLayout;
    this.gradientBackground = gradientBackground;
    this.imgurLogoIv = imgurLogoIv;
    this.landingScreen = landingScreen;
    this.loginActionHelpText = loginActionHelpText;
    this.pillButtonText = pillButtonText;
    this.pillButtonView = pillButtonView;
    this.policyText = policyText;
    this.skipRegistrationText = skipRegistrationText;
    this.starsBackgroungOverlayIv = starsBackgroungOverlayIv;
    this.upArrowFrame = upArrowFrame;
    this.upArrowImage = upArrowImage;
    this.viewAnimator = viewAnimator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the caller must add the returned root itself, for example with
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogin2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because LayoutInflater would otherwise return the parent,
    // and bind would then be run on the wrong view. The parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_login2, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent it throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a FrameLayout holding these ids, including a layout that was
   * inflated elsewhere.
   */
  @NonNull
  public static ActivityLogin2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The label lets every failed lookup jump to one error path without nesting. Leaving the block
    // by any other way is impossible, since it ends in return.
    missingId: {
      id = R.id.already_a_user_text;
      // findChildViewById searches the root's descendants, not the root itself. A view with the
      // right id but another type fails with ClassCastException, not with the missing-view error.
      TextView alreadyAUserText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAUserText == null) {
        break missingId;
      }

      id = R.id.bottom_actions_layout;
      RelativeLayout bottomActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsLayout == null) {
        break missingId;
      }

      id = R.id.gradient_background;
      GradientPagerView gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.imgur_logo_iv;
      AppCompatImageView imgurLogoIv = ViewBindings.findChildViewById(rootView, id);
      if (imgurLogoIv == null) {
        break missingId;
      }

      id = R.id.landing_screen;
      LoginLandingView landingScreen = ViewBindings.findChildViewById(rootView, id);
      if (landingScreen == null) {
        break missingId;
      }

      id = R.id.login_action_help_text;
      TextView loginActionHelpText = ViewBindings.findChildViewById(rootView, id);
      if (loginActionHelpText == null) {
        break missingId;
      }

      id = R.id.pill_button_text;
      TextView pillButtonText = ViewBindings.findChildViewById(rootView, id);
      if (pillButtonText == null) {
        break missingId;
      }

      id = R.id.pillButtonContainer;
      FrameLayout pillButtonView = ViewBindings.findChildViewById(rootView, id);
      if (pillButtonView == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.skip_registration_text;
      TextView skipRegistrationText = ViewBindings.findChildViewById(rootView, id);
      if (skipRegistrationText == null) {
        break missingId;
      }

      id = R.id.stars_backgroung_overlay_iv;
      FullScreenHeightImageView starsBackgroungOverlayIv = ViewBindings.findChildViewById(rootView, id);
      if (starsBackgroungOverlayIv == null) {
        break missingId;
      }

      id = R.id.up_arrow_frame;
      FrameLayout upArrowFrame = ViewBindings.findChildViewById(rootView, id);
      if (upArrowFrame == null) {
        break missingId;
      }

      id = R.id.arrow_image;
      ImageView upArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (upArrowImage == null) {
        break missingId;
      }

      id = R.id.view_animator;
      BetterViewAnimator viewAnimator = ViewBindings.findChildViewById(rootView, id);
      if (viewAnimator == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several share a type (TextView,
      // FrameLayout), so a swap would still compile.
      return new ActivityLogin2Binding((FrameLayout) rootView, alreadyAUserText, bottomActionsLayout, gradientBackground, imgurLogoIv, landingScreen, loginActionHelpText, pillButtonText, pillButtonView, policyText, skipRegistrationText, starsBackgroungOverlayIv, upArrowFrame, upArrowImage, viewAnimator);
    }
    // getResourceName gives the package:type/entry form; for example, a missing policy_text gives
    // a name ending in id/policy_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, not when a field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

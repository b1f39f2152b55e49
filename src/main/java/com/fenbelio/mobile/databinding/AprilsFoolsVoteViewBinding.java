/*
 * Binds the aprils_fools_vote_view layout: inflate adds the layout's children straight into the
 * given parent, then bind looks up seventeen required child views under that parent by id. The
 * first view missing in lookup order stops bind with a NullPointerException naming its resource,
 * so a successful binding has every public field non-null.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.animation.ParticlesAnimationView;
import com.fenbelio.mobile.common.ui.view.ImgurLoadingProgressBar;

public final class AprilsFoolsVoteViewBinding implements ViewBinding {
  /**
   * Whatever view bind received; when built through inflate this is the caller's parent, not a
   * view created here.
   */
  @NonNull
  private final View rootView;

  /**
   * Every public view field below comes from one findChildViewById lookup in bind and is never
   * null once the binding exists.
   */
  @NonNull
  public final ParticlesAnimationView aprilFoolsAnimationView;

  @NonNull
  public final TextView average;

  @NonNull
  public final LinearLayout averageLayout;

  @NonNull
  public final TextView bananaAvgTextView;

  @NonNull
  public final TextView bananasQuestionTextView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView contributorsTextView;

  @NonNull
  public final ConstraintLayout controllers;

  @NonNull
  public final View darkOverlay;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final ImgurLoadingProgressBar progressBar;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final LinearLayout seekbarLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView userInputTextView;

  private AprilsFoolsVoteViewBinding(@NonNull View rootView,
      @NonNull ParticlesAnimationView aprilFoolsAnimationView, @NonNull TextView average,
      @NonNull LinearLayout averageLayout, @NonNull TextView bananaAvgTextView,
      @NonNull TextView bananasQuestionTextView, @NonNull CardView cardview,
      @NonNull ImageView closeButton, @NonNull TextView contributorsTextView,
      @NonNull ConstraintLayout controllers, @NonNull View darkOverlay,
      @NonNull ImageView minusButton, @NonNull ImageView plusButton,
      @NonNull ImgurLoadingProgressBar progressBar, @NonNull SeekBar seekbar,
      @NonNull LinearLayout seekbarLayout, @NonNull Button submitButton,
      @NonNull TextView userInputTextView) {
    this.rootView = rootView;
    this.aprilFoolsAnimationView = aprilFoolsAnimationView;
    this.average = average;
    this.averageLayout = averageLayout;
    this.bananaAvgTextView = bananaAvgTextView;
    this.bananasQuestionTextView = bananasQuestionTextView;
    this.cardview = cardview;
    this.closeButton = closeButton;
    this.contributorsTextView = contributorsTextView;
    this.controllers = controllers;
    this.darkOverlay = darkOverlay;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.progressBar = progressBar;
    this.seekbar = seekbar;
    this.seekbarLayout = seekbarLayout;
    this.submitButton = submitButton;
    this.userInputTextView = userInputTextView;
  }

  /**
   * After inflate, this returns the parent container that was passed in, since no separate root
   * view is created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AprilsFoolsVoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it; a null parent throws here
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, and its
    // return value is not needed.
    inflater.inflate(R.layout.aprils_fools_vote_view, parent);
    // Binds the parent itself, so lookups search the views that were just added to it.
    return bind(parent);
  }

  @NonNull
  public static AprilsFoolsVoteViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, so when several views are missing the exception names the
    // first one in this order.
    missingId: {
      id = R.id.april_fools_animation_view;
      // findChildViewById returns the type the variable declares, so a layout view of a different
      // class fails with ClassCastException, not with the missing-id error.
      ParticlesAnimationView aprilFoolsAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (aprilFoolsAnimationView == null) {
        break missingId;
      }

      id = R.id.average;
      TextView average = ViewBindings.findChildViewById(rootView, id);
      if (average == null) {
        break missingId;
      }

      id = R.id.averageLayout;
      LinearLayout averageLayout = ViewBindings.findChildViewById(rootView, id);
      if (averageLayout == null) {
        break missingId;
      }

      id = R.id.bananaAvgTextView;
      TextView bananaAvgTextView = ViewBindings.findChildViewById(rootView, id);
      if (bananaAvgTextView == null) {
        break missingId;
      }

      id = R.id.bananasQuestionTextView;
      TextView bananasQuestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (bananasQuestionTextView == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contributorsTextView;
      TextView contributorsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contributorsTextView == null) {
        break missingId;
      }

      id = R.id.controllers;
      ConstraintLayout controllers = ViewBindings.findChildViewById(rootView, id);
      if (controllers == null) {
        break missingId;
      }

      id = R.id.darkOverlay;
      // darkOverlay is typed as a plain View, so any view class with this id is accepted.
      View darkOverlay = ViewBindings.findChildViewById(rootView, id);
      if (darkOverlay == null) {
        break missingId;
      }

      id = R.id.minusButton;
      ImageView minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // progressBar must be the project's ImgurLoadingProgressBar, not a platform ProgressBar.
      ImgurLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbarLayout;
      LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.userInputTextView;
      TextView userInputTextView = ViewBindings.findChildViewById(rootView, id);
      if (userInputTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned a view.
      return new AprilsFoolsVoteViewBinding(rootView, aprilFoolsAnimationView, average,
          averageLayout, bananaAvgTextView, bananasQuestionTextView, cardview, closeButton,
          contributorsTextView, controllers, darkOverlay, minusButton, plusButton, progressBar,
          seekbar, seekbarLayout, submitButton, userInputTextView);
    }
    // getResourceName gives the id as package:type/entry, so a missing seekbar, for example,
    // produces a message that ends with the seekbar id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

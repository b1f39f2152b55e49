/*
 * Holds typed references to the views of the post_detail_engagement_bar layout, so callers reach
 * them through fields instead of id lookups. Both inflate overloads inflate that layout and pass
 * the result to bind. bind resolves fifteen child views by id under the root, casts the root to
 * RoundedCornersConstraintLayout, and hands everything to the private constructor. Because
 * instances are created only through bind, every public field is set once and is never null.
 * getRoot returns the inflated root so it can be added to a hierarchy.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.RoundedCornersConstraintLayout;

public final class PostDetailEngagementBarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * the concrete root class.
   */
  @NonNull
  private final RoundedCornersConstraintLayout rootView;

  @NonNull
  public final ImageButton cakeButton;

  @NonNull
  public final ImageButton downvoteButton;

  @NonNull
  public final ImageButton emeraldButton;

  @NonNull
  public final ImageButton favoriteButton;

  @NonNull
  public final Flow flow;

  /**
   * Typed as AppCompatImageButton rather than ImageButton, so the view found under this id must be
   * at least that class or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatImageButton mehVoteButton;

  @NonNull
  public final ImageButton pointsArrow;

  @NonNull
  public final FrameLayout pointsArrowTouchArea;

  @NonNull
  public final ConstraintLayout pointsLayout;

  @NonNull
  public final TextView pointsTv;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ImageButton upvoteButton;

  @NonNull
  public final ConstraintLayout userBattleButton;

  @NonNull
  public final AppCompatImageView userBattleIcon;

  @NonNull
  public final TextView userBattlePoints;

  private PostDetailEngagementBarBinding(@NonNull RoundedCornersConstraintLayout rootView,
      @NonNull ImageButton cakeButton, @NonNull ImageButton downvoteButton,
      @NonNull ImageButton emeraldButton, @NonNull ImageButton favoriteButton,
      @NonNull Flow flow, @NonNull AppCompatImageButton mehVoteButton,
      @NonNull ImageButton pointsArrow, @NonNull FrameLayout pointsArrowTouchArea,
      @NonNull ConstraintLayout pointsLayout, @NonNull TextView pointsTv,
      @NonNull ImageButton shareButton, @NonNull ImageButton upvoteButton,
      @NonNull ConstraintLayout userBattleButton, @NonNull AppCompatImageView userBattleIcon,
      @NonNull TextView userBattlePoints) {
    this.rootView = rootView;
    this.cakeButton = cakeButton;
    this.downvoteButton = downvoteButton;
    this.emeraldButton = emeraldButton;
    this.favoriteButton = favoriteButton;
    this.flow = flow;
    this.mehVoteButton = mehVoteButton;
    this.pointsArrow = pointsArrow;
    this.pointsArrowTouchArea = pointsArrowTouchArea;
    this.pointsLayout = pointsLayout;
    this.pointsTv = pointsTv;
    this.shareButton = shareButton;
    this.upvoteButton = upvoteButton;
    this.userBattleButton = userBattleButton;
    this.userBattleIcon = userBattleIcon;
    this.userBattlePoints = userBattlePoints;
  }

  @Override
  @NonNull
  public RoundedCornersConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached;
   * the caller must attach it.
   */
  @NonNull
  public static PostDetailEngagementBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailEngagementBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // while leaving the view detached. Attaching is done separately below, so bind always receives
    // the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.post_detail_engagement_bar, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts an already inflated view. That view must be this layout's
   * RoundedCornersConstraintLayout root, or the final cast throws ClassCastException.
   */
  @NonNull
  public static PostDetailEngagementBarBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup jumps out of the labelled block past the constructor call. id always holds
    // the last id tried, so it names the absent view. For example, if cakeButton is found but
    // downvoteButton is not, id is R.id.downvoteButton when control leaves the block.
    missingId: {
      id = R.id.cakeButton;
      // findChildViewById searches below rootView, not rootView itself, and infers the target type
      // from the variable. A view with this id but an incompatible class therefore fails with
      // ClassCastException rather than being reported as missing.
      ImageButton cakeButton = ViewBindings.findChildViewById(rootView, id);
      if (cakeButton == null) {
        break missingId;
      }

      id = R.id.downvoteButton;
      ImageButton downvoteButton = ViewBindings.findChildViewById(rootView, id);
      if (downvoteButton == null) {
        break missingId;
      }

      id = R.id.emeraldButton;
      ImageButton emeraldButton = ViewBindings.findChildViewById(rootView, id);
      if (emeraldButton == null) {
        break missingId;
      }

      id = R.id.favoriteButton;
      ImageButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      // The field mehVoteButton is mapped from the snake-case id meh_vote_button, unlike the
      // camel-case ids around it.
      id = R.id.meh_vote_button;
      AppCompatImageButton mehVoteButton = ViewBindings.findChildViewById(rootView, id);
      if (mehVoteButton == null) {
        break missingId;
      }

      id = R.id.pointsArrow;
      ImageButton pointsArrow = ViewBindings.findChildViewById(rootView, id);
      if (pointsArrow == null) {
        break missingId;
      }

      id = R.id.pointsArrowTouchArea;
      FrameLayout pointsArrowTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (pointsArrowTouchArea == null) {
        break missingId;
      }

      id = R.id.pointsLayout;
      ConstraintLayout pointsLayout = ViewBindings.findChildViewById(rootView, id);
      if (pointsLayout == null) {
        break missingId;
      }

      id = R.id.pointsTv;
      TextView pointsTv = ViewBindings.findChildViewById(rootView, id);
      if (pointsTv == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.upvoteButton;
      ImageButton upvoteButton = ViewBindings.findChildViewById(rootView, id);
      if (upvoteButton == null) {
        break missingId;
      }

      id = R.id.userBattleButton;
      ConstraintLayout userBattleButton = ViewBindings.findChildViewById(rootView, id);
      if (userBattleButton == null) {
        break missingId;
      }

      id = R.id.userBattleIcon;
      AppCompatImageView userBattleIcon = ViewBindings.findChildViewById(rootView, id);
      if (userBattleIcon == null) {
        break missingId;
      }

      id = R.id.userBattlePoints;
      TextView userBattlePoints = ViewBindings.findChildViewById(rootView, id);
      if (userBattlePoints == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root cast happens only here, so a
      // wrong root type fails after every child has been found.
      return new PostDetailEngagementBarBinding((RoundedCornersConstraintLayout) rootView,
          cakeButton, downvoteButton, emeraldButton, favoriteButton, flow, mehVoteButton,
          pointsArrow, pointsArrowTouchArea, pointsLayout, pointsTv, shareButton, upvoteButton,
          userBattleButton, userBattleIcon, userBattlePoints);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, which
    // points to the layout and binding disagreeing about this view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

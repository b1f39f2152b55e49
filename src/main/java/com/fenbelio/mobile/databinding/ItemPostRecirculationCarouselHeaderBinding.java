/*
 * Binds item_post_recirculation_carousel_header, a ConstraintLayout root with six children: an
 * author name, an avatar, a dot separator text, a Flow helper, a follow-button compose view and a
 * header text. inflate creates a detached root, adds it to the parent on request, and calls bind.
 * bind checks each id in the order above, stops at the first null, and throws with that id's
 * resource name. Otherwise it passes every view to the private constructor, which stores them in
 * final fields.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.following.ui.FollowButtonComposeView;

public final class ItemPostRecirculationCarouselHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView authorNameTextView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final AppCompatTextView dotSeparatorRecirc;

  @NonNull
  public final Flow flowRecirculationHeader;

  @NonNull
  public final FollowButtonComposeView followerButtonPostRecirculation;

  @NonNull
  public final AppCompatTextView tvHeader;

  @NonNull
  public static ItemPostRecirculationCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root has no layout params from a container until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationCarouselHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does no attaching so that it returns this root, not the parent; addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_recirculation_carousel_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemPostRecirculationCarouselHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView authorNameTextView,
      @NonNull AppCompatImageView avatarImageView,
      @NonNull AppCompatTextView dotSeparatorRecirc, @NonNull Flow flowRecirculationHeader,
      @NonNull FollowButtonComposeView followerButtonPostRecirculation,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.authorNameTextView = authorNameTextView;
    this.avatarImageView = avatarImageView;
    this.dotSeparatorRecirc = dotSeparatorRecirc;
    this.flowRecirculationHeader = flowRecirculationHeader;
    this.followerButtonPostRecirculation = followerButtonPostRecirculation;
    this.tvHeader = tvHeader;
  }

  @NonNull
  public static ItemPostRecirculationCarouselHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.author_name_text_view;
      // The lookup order sets which id is reported; if both the author name and the avatar are
      // absent, only author_name_text_view appears in the error.
      AppCompatTextView authorNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (authorNameTextView == null) {
        break missingId;
      }

      id = R.id.avatar_image_view;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.dot_separator_recirc;
      AppCompatTextView dotSeparatorRecirc = ViewBindings.findChildViewById(rootView, id);
      if (dotSeparatorRecirc == null) {
        break missingId;
      }

      // Flow is a ConstraintLayout helper, yet it is found by id like any view and must exist, or
      // binding fails here.
      id = R.id.flow_recirculation_header;
      Flow flowRecirculationHeader = ViewBindings.findChildViewById(rootView, id);
      if (flowRecirculationHeader == null) {
        break missingId;
      }

      id = R.id.follower_button_post_recirculation;
      // FollowButtonComposeView is matched by id and cast when assigned, so a child with this id
      // of another class throws ClassCastException.
      FollowButtonComposeView followerButtonPostRecirculation =
          ViewBindings.findChildViewById(rootView, id);
      if (followerButtonPostRecirculation == null) {
        break missingId;
      }

      // This id is in camelCase, unlike the snake_case ids above, so its resource name appears as
      // tvHeader in any error.
      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ItemPostRecirculationCarouselHeaderBinding((ConstraintLayout) rootView,
          authorNameTextView, avatarImageView, dotSeparatorRecirc, flowRecirculationHeader,
          followerButtonPostRecirculation, tvHeader);
    }
    // id still holds the id whose lookup returned null, because each step assigns id before
    // searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

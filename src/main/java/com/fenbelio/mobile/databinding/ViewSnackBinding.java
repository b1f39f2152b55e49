/*
 * Exposes the views of the view_snack layout: a TextureView, a pause-frame image, top and bottom
 * bars, title and user details, follow, favorite, close and promoted controls, and a progress bar.
 * inflate builds the tree, optionally adds it to a parent, and passes the root to bind. bind must
 * find all thirteen children by ID under a FrameLayout root. Once constructed, every public field
 * is final and non-null, so callers can use them without checks.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.follower.FollowerButton;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;
import com.fenbelio.mobile.common.ui.view.buttons.FavoriteButton;

public final class ViewSnackBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so binding a root of any other type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FavoriteButton favoriteButton;

  @NonNull
  public final FollowerButton followButton;

  @NonNull
  public final FitWidthImageView pauseFrame;

  @NonNull
  public final TextView promotedButton;

  @NonNull
  public final TextView promotedFollowLabel;

  @NonNull
  public final ProgressBar snackProgressbar;

  @NonNull
  public final TextView snackTitle;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final AppCompatImageView userAvatarIcon;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextureView videoFrame;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no argument
   * reaching it is null.
   */
  private ViewSnackBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bottomBar,
      @NonNull ImageButton closeButton, @NonNull FavoriteButton favoriteButton,
      @NonNull FollowerButton followButton, @NonNull FitWidthImageView pauseFrame,
      @NonNull TextView promotedButton, @NonNull TextView promotedFollowLabel,
      @NonNull ProgressBar snackProgressbar, @NonNull TextView snackTitle,
      @NonNull LinearLayout topBar, @NonNull AppCompatImageView userAvatarIcon,
      @NonNull TextView username, @NonNull TextureView videoFrame) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.closeButton = closeButton;
    this.favoriteButton = favoriteButton;
    this.followButton = followButton;
    this.pauseFrame = pauseFrame;
    this.promotedButton = promotedButton;
    this.promotedFollowLabel = promotedFollowLabel;
    this.snackProgressbar = snackProgressbar;
    this.snackTitle = snackTitle;
    this.topBar = topBar;
    this.userAvatarIcon = userAvatarIcon;
    this.username = username;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnackBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). With no parent, the root gets no parent-derived
    // layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSnackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the addView below is the single place the root joins
    // parent. Passing parent still lets the inflater build layout params of the right type for it.
    View root = inflater.inflate(R.layout.view_snack, parent, false);
    // parent may be null only when attachToParent is false. With true and a null parent, this call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSnackBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // The thirteen lookups run in the order written, and each assigns id before searching. The
    // first null jumps past the return with id naming that view. For example, if close_button and
    // username are both absent, bottom_bar is found, close_button fails, and only close_button is
    // reported.
    missingId: {
      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.favorite_button;
      FavoriteButton favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.follow_button;
      FollowerButton followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.pause_frame;
      FitWidthImageView pauseFrame = ViewBindings.findChildViewById(rootView, id);
      if (pauseFrame == null) {
        break missingId;
      }

      id = R.id.promoted_button;
      TextView promotedButton = ViewBindings.findChildViewById(rootView, id);
      if (promotedButton == null) {
        break missingId;
      }

      id = R.id.promoted_follow_label;
      TextView promotedFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (promotedFollowLabel == null) {
        break missingId;
      }

      id = R.id.snack_progressbar;
      ProgressBar snackProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (snackProgressbar == null) {
        break missingId;
      }

      id = R.id.snack_title;
      TextView snackTitle = ViewBindings.findChildViewById(rootView, id);
      if (snackTitle == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.user_avatar_icon;
      AppCompatImageView userAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarIcon == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.video_frame;
      TextureView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // Children are looked up through rootView as a plain View, so only this cast needs the root
      // to be a FrameLayout.
      return new ViewSnackBinding((FrameLayout) rootView, bottomBar, closeButton, favoriteButton,
          followButton, pauseFrame, promotedButton, promotedFollowLabel, snackProgressbar,
          snackTitle, topBar, userAvatarIcon, username, videoFrame);
    }
    // This line is reached only through a break, so id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

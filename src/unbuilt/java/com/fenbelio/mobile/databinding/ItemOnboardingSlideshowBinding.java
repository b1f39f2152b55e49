/*
 * Binds the item_onboarding_slideshow layout, rooted at a LinearLayout, to thirteen typed child
 * views: an AppCompatImageView, a FitWidthImageView, a TextureView and ten TextViews. bind looks
 * them up one at a time in a fixed order, from avatarIv to usernameTv. It stops at the first one
 * not found and throws a NullPointerException that names its resource. The inflate overloads
 * create the tree, attach it to parent on request and defer to bind, so every instance has all
 * fields non-null.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.FitWidthImageView;

public final class ItemOnboardingSlideshowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  @NonNull
  public final TextView commentsBodyTv;

  @NonNull
  public final TextView commentsHeaderTv;

  @NonNull
  public final TextView commentsUsernameTv;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView downvoteTv;

  @NonNull
  public final TextView favoriteTv;

  @NonNull
  public final FitWidthImageView gifPreviewImage;

  @NonNull
  public final TextureView gifTextureView;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView upvoteTv;

  @NonNull
  public final TextView usernameTv;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Arguments follow
   * the same order as the lookups.
   */
  private ItemOnboardingSlideshowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull TextView commentsBodyTv,
      @NonNull TextView commentsHeaderTv, @NonNull TextView commentsUsernameTv,
      @NonNull TextView descriptionTv, @NonNull TextView downvoteTv, @NonNull TextView favoriteTv,
      @NonNull FitWidthImageView gifPreviewImage, @NonNull TextureView gifTextureView,
      @NonNull TextView shareTv, @NonNull TextView titleTv, @NonNull TextView upvoteTv,
      @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.commentsBodyTv = commentsBodyTv;
    this.commentsHeaderTv = commentsHeaderTv;
    this.commentsUsernameTv = commentsUsernameTv;
    this.descriptionTv = descriptionTv;
    this.downvoteTv = downvoteTv;
    this.favoriteTv = favoriteTv;
    this.gifPreviewImage = gifPreviewImage;
    this.gifTextureView = gifTextureView;
    this.shareTv = shareTv;
    this.titleTv = titleTv;
    this.upvoteTv = upvoteTv;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnboardingSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingSlideshowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.item_onboarding_slideshow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingSlideshowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup, so whichever search fails, the message after the
      // block names that view.
      id = R.id.avatarIv;
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // This and the next two lookups use int literals instead of R.id fields. On failure, the
      // message still comes from getResourceName on that value.
      id = 2131427842;
      TextView commentsBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsBodyTv == null) {
        break missingId;
      }

      id = 2131427843;
      TextView commentsHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsHeaderTv == null) {
        break missingId;
      }

      id = 2131427847;
      TextView commentsUsernameTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsUsernameTv == null) {
        break missingId;
      }

      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.downvoteTv;
      TextView downvoteTv = ViewBindings.findChildViewById(rootView, id);
      if (downvoteTv == null) {
        break missingId;
      }

      id = R.id.favoriteTv;
      TextView favoriteTv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteTv == null) {
        break missingId;
      }

      // gifPreviewImage must be a FitWidthImageView. A view of another class under this id throws
      // ClassCastException at this assignment rather than reaching the null check.
      id = R.id.gifPreviewImage;
      FitWidthImageView gifPreviewImage = ViewBindings.findChildViewById(rootView, id);
      if (gifPreviewImage == null) {
        break missingId;
      }

      // Same rule for the TextureView: a view of another type under this id fails at the
      // assignment with ClassCastException.
      id = R.id.gifTextureView;
      TextureView gifTextureView = ViewBindings.findChildViewById(rootView, id);
      if (gifTextureView == null) {
        break missingId;
      }

      id = R.id.shareTv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.upvoteTv;
      TextView upvoteTv = ViewBindings.findChildViewById(rootView, id);
      if (upvoteTv == null) {
        break missingId;
      }

      // usernameTv is looked up last. If only it is missing, the twelve lookups before it have
      // succeeded and id ends as R.id.usernameTv.
      id = R.id.usernameTv;
      TextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The LinearLayout cast is done only after all thirteen views are found, so a missing view
      // is always reported first.
      return new ItemOnboardingSlideshowBinding((LinearLayout) rootView, avatarIv, commentsBodyTv,
          commentsHeaderTv, commentsUsernameTv, descriptionTv, downvoteTv, favoriteTv,
          gifPreviewImage, gifTextureView, shareTv, titleTv, upvoteTv, usernameTv);
    }
    // Reached only by a break, with id holding the failing id. getResourceName throws
    // Resources.NotFoundException if that value is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

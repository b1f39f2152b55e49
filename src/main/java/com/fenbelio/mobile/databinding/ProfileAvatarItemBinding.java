/*
 * Binds profile_avatar_item, a FrameLayout root with two AppCompatImageViews, image_tile and
 * locked_image, found by id beneath it. inflate creates the layout and delegates to bind. bind
 * either throws a NullPointerException naming the first absent id or returns a binding with every
 * field set.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;

public final class ProfileAvatarItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView imageTile;

  @NonNull
  public final AppCompatImageView lockedImage;

  private ProfileAvatarItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView imageTile, @NonNull AppCompatImageView lockedImage) {
    this.rootView = rootView;
    this.imageTile = imageTile;
    this.lockedImage = lockedImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a parent with attachToParent false gives the root layout params for that parent
    // while leaving it detached, the form a RecyclerView adapter needs for a new item view.
    View root = inflater.inflate(R.layout.profile_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileAvatarItemBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.image_tile;
      AppCompatImageView imageTile = ViewBindings.findChildViewById(rootView, id);
      if (imageTile == null) {
        break missingId;
      }

      id = R.id.locked_image;
      AppCompatImageView lockedImage = ViewBindings.findChildViewById(rootView, id);
      if (lockedImage == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after both children are found, so a wrong root type
      // surfaces as ClassCastException, not as a missing id.
      return new ProfileAvatarItemBinding((FrameLayout) rootView, imageTile, lockedImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_feed_user_thumbnail layout: a SubItemThumbnailFeedView root with seven public
 * fields. Six of them are children found by id, and thumbnailRoot is the root itself. bind looks
 * the children up in a fixed order and stops at the first absent id, turning it into a
 * NullPointerException that names that id. Only when every child is found does it build the
 * instance.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;

public final class ItemFeedUserThumbnailBinding implements ViewBinding {
  @NonNull
  private final SubItemThumbnailFeedView rootView;

  @NonNull
  public final AppCompatImageView avatarIv;

  /**
   * Unlike the user line layout, here it is a child found by the click_container id, not the root.
   */
  @NonNull
  public final FrameLayout clickContainer;

  @NonNull
  public final AppCompatImageView followButtonIv;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final TextView reputationTv;

  /**
   * The same object as rootView, set from the cast in bind.
   */
  @NonNull
  public final SubItemThumbnailFeedView thumbnailRoot;

  @NonNull
  public final TextView userameTv;

  private ItemFeedUserThumbnailBinding(@NonNull SubItemThumbnailFeedView rootView,
      @NonNull AppCompatImageView avatarIv, @NonNull FrameLayout clickContainer,
      @NonNull AppCompatImageView followButtonIv, @NonNull AppCompatImageView imageview,
      @NonNull TextView reputationTv, @NonNull SubItemThumbnailFeedView thumbnailRoot,
      @NonNull TextView userameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.clickContainer = clickContainer;
    this.followButtonIv = followButtonIv;
    this.imageview = imageview;
    this.reputationTv = reputationTv;
    this.thumbnailRoot = thumbnailRoot;
    this.userameTv = userameTv;
  }

  @Override
  @NonNull
  public SubItemThumbnailFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedUserThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedUserThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, so the root is returned.
    // attachToParent true then adds it to a parent that must be non-null.
    View root = inflater.inflate(R.layout.item_feed_user_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedUserThumbnailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is avatar_iv, click_container, follow_button_iv, imageview, reputation_tv,
      // then userame_tv. For example, if imageview and userame_tv are both missing, only imageview
      // is named in the exception.
      AppCompatImageView avatarIv = ViewBindings.findChildViewById(rootView, R.id.avatar_iv);
      if (avatarIv == null) {
        id = R.id.avatar_iv;
        break missingId;
      }

      FrameLayout clickContainer = ViewBindings.findChildViewById(rootView, R.id.click_container);
      if (clickContainer == null) {
        id = R.id.click_container;
        break missingId;
      }

      AppCompatImageView followButtonIv = ViewBindings.findChildViewById(rootView, R.id.follow_button_iv);
      if (followButtonIv == null) {
        id = R.id.follow_button_iv;
        break missingId;
      }

      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, R.id.imageview);
      if (imageview == null) {
        id = R.id.imageview;
        break missingId;
      }

      TextView reputationTv = ViewBindings.findChildViewById(rootView, R.id.reputation_tv);
      if (reputationTv == null) {
        id = R.id.reputation_tv;
        break missingId;
      }

      // The root is cast after the first five lookups. So if those ids all exist but the root has
      // the wrong type, ClassCastException is thrown here, even when userame_tv is also missing.
      SubItemThumbnailFeedView thumbnailRoot = (SubItemThumbnailFeedView) rootView;

      TextView userameTv = ViewBindings.findChildViewById(rootView, R.id.userame_tv);
      if (userameTv == null) {
        id = R.id.userame_tv;
        break missingId;
      }

      return new ItemFeedUserThumbnailBinding((SubItemThumbnailFeedView) rootView, avatarIv,
          clickContainer, followButtonIv, imageview, reputationTv, thumbnailRoot, userameTv);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

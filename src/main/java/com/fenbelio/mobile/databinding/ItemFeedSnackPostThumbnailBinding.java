/*
 * Binds the feed snack post thumbnail layout, rooted in a SubItemThumbnailFeedView. bind finds the
 * image view and the play icon under the root and exposes the root again as thumbnailRoot. It
 * throws if either child is absent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;

public final class ItemFeedSnackPostThumbnailBinding implements ViewBinding {
  @NonNull
  private final SubItemThumbnailFeedView rootView;

  @NonNull
  public final AppCompatImageView imageview;

  @NonNull
  public final AppCompatImageView playIconView;

  @NonNull
  public final SubItemThumbnailFeedView thumbnailRoot;

  private ItemFeedSnackPostThumbnailBinding(@NonNull SubItemThumbnailFeedView rootView,
      @NonNull AppCompatImageView imageview, @NonNull AppCompatImageView playIconView,
      @NonNull SubItemThumbnailFeedView thumbnailRoot) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.playIconView = playIconView;
    this.thumbnailRoot = thumbnailRoot;
  }

  @Override
  @NonNull
  public SubItemThumbnailFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedSnackPostThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedSnackPostThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; when attachToParent is true it is
    // added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_snack_post_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedSnackPostThumbnailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image first, then play icon; if the image is absent the play icon is never
    // searched and the error names imageview.
    missingId: {
      AppCompatImageView imageview = ViewBindings.findChildViewById(rootView, R.id.imageview);
      if (imageview == null) {
        id = R.id.imageview;
        break missingId;
      }

      AppCompatImageView playIconView = ViewBindings.findChildViewById(rootView, R.id.play_icon_view);
      if (playIconView == null) {
        id = R.id.play_icon_view;
        break missingId;
      }

      // Same object as the root, so getRoot() and thumbnailRoot refer to one view.
      SubItemThumbnailFeedView thumbnailRoot = (SubItemThumbnailFeedView) rootView;

      return new ItemFeedSnackPostThumbnailBinding((SubItemThumbnailFeedView) rootView, imageview,
          playIconView, thumbnailRoot);
    }
    // The message carries the full resource name, e.g. package:id/play_icon_view when only that
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

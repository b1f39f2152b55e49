/*
 * Wraps the item_feed_tag_thumbnail_sponsored layout, whose root is a SubItemThumbnailFeedView and
 * has no child ids to find. bind rejects a null root, casts it once and keeps that single view in
 * both fields.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.feed.view.SubItemThumbnailFeedView;

public final class ItemFeedTagThumbnailSponsoredBinding implements ViewBinding {
  @NonNull
  private final SubItemThumbnailFeedView rootView;

  /**
   * Refers to the very same view as rootView.
   */
  @NonNull
  public final SubItemThumbnailFeedView thumbnailRoot;

  private ItemFeedTagThumbnailSponsoredBinding(@NonNull SubItemThumbnailFeedView rootView,
      @NonNull SubItemThumbnailFeedView thumbnailRoot) {
    this.rootView = rootView;
    this.thumbnailRoot = thumbnailRoot;
  }

  @Override
  @NonNull
  public SubItemThumbnailFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedTagThumbnailSponsoredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedTagThumbnailSponsoredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root parent-based layout params and still returns
    // the root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_tag_thumbnail_sponsored, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTagThumbnailSponsoredBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so only this check stops a null root from reaching the non-null
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is any other view class.
    SubItemThumbnailFeedView thumbnailRoot = (SubItemThumbnailFeedView) rootView;

    return new ItemFeedTagThumbnailSponsoredBinding((SubItemThumbnailFeedView) rootView,
        thumbnailRoot);
  }
}

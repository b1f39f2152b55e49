/*
 * Wraps the item_feed_tag_thumbnail layout, whose root view is a SubItemThumbnailFeedView and
 * which has no child ids to resolve. bind checks the root for null, casts it once and stores it in
 * both rootView and thumbnailRoot.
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

public final class ItemFeedTagThumbnailBinding implements ViewBinding {
  @NonNull
  private final SubItemThumbnailFeedView rootView;

  /**
   * Holds the same object as rootView, exposed publicly with its concrete type.
   */
  @NonNull
  public final SubItemThumbnailFeedView thumbnailRoot;

  private ItemFeedTagThumbnailBinding(@NonNull SubItemThumbnailFeedView rootView,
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
  public static ItemFeedTagThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedTagThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned, not the parent. attachToParent true adds it to parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_feed_tag_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTagThumbnailBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast unchanged and end up in the @NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a SubItemThumbnailFeedView.
    SubItemThumbnailFeedView thumbnailRoot = (SubItemThumbnailFeedView) rootView;

    return new ItemFeedTagThumbnailBinding((SubItemThumbnailFeedView) rootView, thumbnailRoot);
  }
}

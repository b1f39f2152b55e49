/*
 * Wraps the item_feed_tag_grid layout, whose root is a SubItemThumbnailFeedView with no child
 * views bound. inflate builds the tree and bind only validates and casts the root, storing it in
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

public final class ItemFeedTagGridBinding implements ViewBinding {
  @NonNull
  private final SubItemThumbnailFeedView rootView;

  /**
   * Refers to the same view as rootView; it is public so callers can reach the root with its
   * concrete type.
   */
  @NonNull
  public final SubItemThumbnailFeedView thumbnailRoot;

  private ItemFeedTagGridBinding(@NonNull SubItemThumbnailFeedView rootView,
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
  public static ItemFeedTagGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedTagGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation, so the inflated view comes back. The parent is
    // attached only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_feed_tag_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedTagGridBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what keeps a null root out of the @NonNull
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    SubItemThumbnailFeedView thumbnailRoot = (SubItemThumbnailFeedView) rootView;

    return new ItemFeedTagGridBinding((SubItemThumbnailFeedView) rootView, thumbnailRoot);
  }
}

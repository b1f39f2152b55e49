/*
 * Wraps the item_tag_grid_post_placeholder layout, whose root is a GridLoadingPostPlaceholderView,
 * the same root type used by ItemTagGridLoadingPageBinding. bind does no child lookups; it only
 * rejects a null view and casts the root.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.newgrid.GridLoadingPostPlaceholderView;

public final class ItemTagGridPostPlaceholderBinding implements ViewBinding {
  @NonNull
  private final GridLoadingPostPlaceholderView rootView;

  private ItemTagGridPostPlaceholderBinding(@NonNull GridLoadingPostPlaceholderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLoadingPostPlaceholderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGridPostPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagGridPostPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, and a parent, if given,
    // supplies layout params; addView below needs that parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_tag_grid_post_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGridPostPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTagGridPostPlaceholderBinding((GridLoadingPostPlaceholderView) rootView);
  }
}

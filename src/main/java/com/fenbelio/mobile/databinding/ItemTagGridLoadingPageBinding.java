/*
 * Wraps the item_tag_grid_loading_page layout, whose root is a GridLoadingPostPlaceholderView with
 * no named children. Both inflate overloads feed into bind, which only null-checks and casts the
 * root before building the instance.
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

public final class ItemTagGridLoadingPageBinding implements ViewBinding {
  @NonNull
  private final GridLoadingPostPlaceholderView rootView;

  private ItemTagGridLoadingPageBinding(@NonNull GridLoadingPostPlaceholderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLoadingPostPlaceholderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTagGridLoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTagGridLoadingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachToRoot is false, even when a parent is passed.
    View root = inflater.inflate(R.layout.item_tag_grid_loading_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTagGridLoadingPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new ItemTagGridLoadingPageBinding((GridLoadingPostPlaceholderView) rootView);
  }
}

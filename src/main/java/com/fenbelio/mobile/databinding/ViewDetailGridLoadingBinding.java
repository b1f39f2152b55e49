/*
 * View binding for view_detail_grid_loading, whose FrameLayout root is itself the loading view.
 * bind casts the root and stores it in both fields without any id lookup, so getRoot() and loading
 * refer to the same view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ViewDetailGridLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loading;

  private ViewDetailGridLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailGridLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailGridLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached with parent's layout params; when attachToParent is true, addView then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_detail_grid_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailGridLoadingBinding bind(@NonNull View rootView) {
    // This explicit check stands in for the missing-id error, because bind never calls
    // findViewById.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
    FrameLayout loading = (FrameLayout) rootView;

    return new ViewDetailGridLoadingBinding((FrameLayout) rootView, loading);
  }
}

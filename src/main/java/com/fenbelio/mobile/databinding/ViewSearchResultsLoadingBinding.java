/*
 * Wraps the view_search_results_loading layout, whose root is a FrameLayout, so callers get typed
 * access to it. Both inflate overloads build the view detached, add it to a parent only when
 * asked, then pass it to bind, which casts the root and builds the instance.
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

public final class ViewSearchResultsLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loading;

  private ViewSearchResultsLoadingBinding(@NonNull FrameLayout rootView,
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
  public static ViewSearchResultsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets parent supply layout params, while
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.view_search_results_loading, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultsLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The loading field and the root are the same FrameLayout, so both refer to one view.
    FrameLayout loading = (FrameLayout) rootView;

    return new ViewSearchResultsLoadingBinding((FrameLayout) rootView, loading);
  }
}

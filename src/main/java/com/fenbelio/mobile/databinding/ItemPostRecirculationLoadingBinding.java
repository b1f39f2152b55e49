/*
 * Inflates the item_post_recirculation_loading layout into a binding that holds nothing but its
 * FrameLayout root. There are no child views to resolve, so bind only rejects null and casts, and
 * both inflate overloads delegate to it.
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

public final class ItemPostRecirculationLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPostRecirculationLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostRecirculationLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. Attachment, if requested, happens through
    // addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.item_post_recirculation_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostRecirculationLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemPostRecirculationLoadingBinding((FrameLayout) rootView);
  }
}

/*
 * Holds the inflated bottom-divider item, which has no named child views, so the binding keeps
 * only the root View. Callers use inflate to create it or bind to wrap an existing view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemBottomDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemBottomDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means parent, when given, only shapes the
    // layout parameters; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomDividerBinding bind(@NonNull View rootView) {
    // Any view is accepted because no child lookup or cast is made; only null is rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemBottomDividerBinding(rootView);
  }
}

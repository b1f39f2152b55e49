/*
 * Holds the empty-tag item view, which has no named children, so only the plain root View is kept.
 * inflate creates it and bind wraps any non-null view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemEmptyTagViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemEmptyTagViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyTagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyTagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here; addView below attaches, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_tag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyTagViewBinding bind(@NonNull View rootView) {
    // No cast or lookup follows, so null is the only input rejected.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyTagViewBinding(rootView);
  }
}

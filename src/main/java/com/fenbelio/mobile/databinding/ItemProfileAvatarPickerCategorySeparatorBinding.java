/*
 * Inflates the item_profile_avatar_picker_category_separator layout into a binding that exposes
 * only its FrameLayout root. No child views are looked up, so bind just checks for null and casts.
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

public final class ItemProfileAvatarPickerCategorySeparatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemProfileAvatarPickerCategorySeparatorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileAvatarPickerCategorySeparatorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileAvatarPickerCategorySeparatorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. addView below does when attachToParent is true, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_avatar_picker_category_separator, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileAvatarPickerCategorySeparatorBinding bind(@NonNull View rootView) {
    // A null root is rejected here, before the cast, with a NullPointerException whose message is
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemProfileAvatarPickerCategorySeparatorBinding((FrameLayout) rootView);
  }
}

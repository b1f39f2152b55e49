/*
 * Wraps the item_new_media_picker_action layout, whose root is a SquareOrWiderFrameLayout with no
 * child views looked up by id. The inflate overloads build the view and pass it to bind, which
 * only null-checks and casts it. The same root object is stored twice: once for getRoot() and once
 * in the public root field.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;

public final class ItemNewMediaPickerActionBinding implements ViewBinding {
  @NonNull
  private final SquareOrWiderFrameLayout rootView;

  @NonNull
  public final SquareOrWiderFrameLayout root;

  private ItemNewMediaPickerActionBinding(@NonNull SquareOrWiderFrameLayout rootView,
      @NonNull SquareOrWiderFrameLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public SquareOrWiderFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewMediaPickerActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewMediaPickerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_media_picker_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewMediaPickerActionBinding bind(@NonNull View rootView) {
    // A cast of null would succeed, so without this check a null root would end up in both fields.
    // It is rejected here instead, with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView. A non-null root of another type throws ClassCastException here.
    SquareOrWiderFrameLayout root = (SquareOrWiderFrameLayout) rootView;

    return new ItemNewMediaPickerActionBinding((SquareOrWiderFrameLayout) rootView, root);
  }
}

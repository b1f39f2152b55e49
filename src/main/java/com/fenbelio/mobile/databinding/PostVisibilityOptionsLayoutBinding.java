/*
 * Wraps the post_visibility_options_layout layout, whose root is itself a PostVisibilityPickerView
 * with no children resolved by id. bind does no lookups: it checks for null, casts the root, and
 * stores that one object as both rootView and postVisibilityPickerView.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.preview.PostVisibilityPickerView;

public final class PostVisibilityOptionsLayoutBinding implements ViewBinding {
  @NonNull
  private final PostVisibilityPickerView rootView;

  @NonNull
  public final PostVisibilityPickerView postVisibilityPickerView;

  private PostVisibilityOptionsLayoutBinding(@NonNull PostVisibilityPickerView rootView,
      @NonNull PostVisibilityPickerView postVisibilityPickerView) {
    this.rootView = rootView;
    this.postVisibilityPickerView = postVisibilityPickerView;
  }

  @Override
  @NonNull
  public PostVisibilityPickerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PostVisibilityOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostVisibilityOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.post_visibility_options_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostVisibilityOptionsLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast and be stored in both fields, since there is
    // no id lookup to fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    PostVisibilityPickerView postVisibilityPickerView = (PostVisibilityPickerView) rootView;

    return new PostVisibilityOptionsLayoutBinding((PostVisibilityPickerView) rootView, postVisibilityPickerView);
  }
}

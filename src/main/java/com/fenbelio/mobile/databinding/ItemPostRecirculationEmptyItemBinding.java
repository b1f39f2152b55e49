/*
 * Wraps the item_post_recirculation_empty_item layout, whose root is a FrameLayout, in a binding
 * that exposes that root twice: through getRoot and through the public container field. No child
 * lookup happens, so bind only checks for null and casts.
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

public final class ItemPostRecirculationEmptyItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ItemPostRecirculationEmptyItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostRecirculationEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostRecirculationEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_recirculation_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostRecirculationEmptyItemBinding bind(@NonNull View rootView) {
    // A null rootView is rejected here, before any cast, with a NullPointerException whose message
    // is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // container is the root itself, not a child, so both fields refer to one object. A root of any
    // other view type throws ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ItemPostRecirculationEmptyItemBinding((FrameLayout) rootView, container);
  }
}

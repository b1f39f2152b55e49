/*
 * Wraps the item_post_comments_loading layout, whose root is a FrameLayout, and exposes only that
 * root. inflate creates the view, attaching it to parent when asked, and bind null-checks and
 * casts it.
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

public final class ItemPostCommentsLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPostCommentsLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCommentsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCommentsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the parent supply layout params for the
    // root. The manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_post_comments_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCommentsLoadingBinding bind(@NonNull View rootView) {
    // A cast of null would not throw, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPostCommentsLoadingBinding((FrameLayout) rootView);
  }
}

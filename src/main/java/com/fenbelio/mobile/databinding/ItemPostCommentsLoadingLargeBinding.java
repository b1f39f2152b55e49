/*
 * Gives typed access to the root FrameLayout of item_post_comments_loading_large; no child views
 * are bound. Both inflate overloads end in bind, which rejects null and casts the root.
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

public final class ItemPostCommentsLoadingLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPostCommentsLoadingLargeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCommentsLoadingLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCommentsLoadingLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through the branch below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_post_comments_loading_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCommentsLoadingLargeBinding bind(@NonNull View rootView) {
    // There is no id lookup to fail and casting null succeeds, so this is the only guard against a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ItemPostCommentsLoadingLargeBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps the item_feed_unknown layout without naming any child view. Its root is kept as a plain
 * View, so bind accepts a root of any type.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

public final class ItemFeedUnknownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemFeedUnknownBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is returned, not the parent. Attaching with attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_feed_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedUnknownBinding bind(@NonNull View rootView) {
    // This null check is the only validation, because there is neither a cast nor a child lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemFeedUnknownBinding(rootView);
  }
}

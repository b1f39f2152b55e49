/*
 * Wraps the root FrameLayout of the vertical chat loading indicator layout. It has no child views
 * to look up, so bind only checks for null and casts, while inflate follows the same
 * detached-then-optionally-attached path as the other bindings.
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

public final class ItemChatLoadingIndicatorVertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemChatLoadingIndicatorVertBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLoadingIndicatorVertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLoadingIndicatorVertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_loading_indicator_vert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLoadingIndicatorVertBinding bind(@NonNull View rootView) {
    // Explicit check because no child lookup runs here; a null root fails at once with "rootView"
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new ItemChatLoadingIndicatorVertBinding((FrameLayout) rootView);
  }
}

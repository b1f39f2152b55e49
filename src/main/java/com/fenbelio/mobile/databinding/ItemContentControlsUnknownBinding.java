/*
 * Binds the unknown-item layout of content controls, which has no named children, so only its
 * FrameLayout root is held. inflate creates the view and passes it to bind; getRoot returns it
 * typed as FrameLayout.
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

public final class ItemContentControlsUnknownBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemContentControlsUnknownBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContentControlsUnknownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContentControlsUnknownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is left to addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_content_controls_unknown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContentControlsUnknownBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly; any other view goes straight to the cast below, which throws
    // ClassCastException unless the root is a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemContentControlsUnknownBinding((FrameLayout) rootView);
  }
}

/*
 * Wraps the activity_create_reorder layout, whose root view is itself a ReorderView, so rootView
 * and root always hold the same object. inflate builds the view detached, optionally adds it to
 * the parent, and then hands it to bind, which only checks for null and casts.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.creation.reorder.ReorderView;

public final class ActivityCreateReorderBinding implements ViewBinding {
  @NonNull
  private final ReorderView rootView;

  @NonNull
  public final ReorderView root;

  @NonNull
  public static ActivityCreateReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_reorder, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ReorderView getRoot() {
    return rootView;
  }

  private ActivityCreateReorderBinding(@NonNull ReorderView rootView, @NonNull ReorderView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @NonNull
  public static ActivityCreateReorderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ReorderView fails here with ClassCastException.
    ReorderView view = (ReorderView) rootView;
    return new ActivityCreateReorderBinding((ReorderView) rootView, view);
  }
}

/*
 * Binds a layout whose root is an AutosuggestionView, exposing it both as getRoot() and as the
 * autosuggestionView field. inflate builds the view, attaches it by addView when asked, and routes
 * it through bind. bind only checks for null and casts.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.autosuggestion.AutosuggestionView;

public final class ViewAutosuggestionBinding implements ViewBinding {

  @NonNull
  private final AutosuggestionView rootView;

  @NonNull
  public final AutosuggestionView autosuggestionView;

  @NonNull
  public static ViewAutosuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAutosuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the inflater build layout params for the root. A true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_autosuggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public AutosuggestionView getRoot() {
    return rootView;
  }

  private ViewAutosuggestionBinding(@NonNull AutosuggestionView rootView,
      @NonNull AutosuggestionView autosuggestionView) {
    this.rootView = rootView;
    this.autosuggestionView = autosuggestionView;
  }

  @NonNull
  public static ViewAutosuggestionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type fails this cast with ClassCastException; no children are looked up.
    AutosuggestionView autosuggestionView = (AutosuggestionView) rootView;

    return new ViewAutosuggestionBinding((AutosuggestionView) rootView, autosuggestionView);
  }
}

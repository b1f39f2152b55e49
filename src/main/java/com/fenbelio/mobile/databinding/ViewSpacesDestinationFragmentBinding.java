/*
 * Binds a layout whose root is itself a SpacesDestinationFragmentView and which exposes no child
 * views. inflate builds that root, optionally adds it to a parent and wraps it. bind only checks
 * for null and casts.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.destinations.spaces.presentation.view.SpacesDestinationFragmentView;

public final class ViewSpacesDestinationFragmentBinding implements ViewBinding {
  @NonNull
  private final SpacesDestinationFragmentView rootView;

  private ViewSpacesDestinationFragmentBinding(@NonNull SpacesDestinationFragmentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SpacesDestinationFragmentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpacesDestinationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpacesDestinationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens through addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_spaces_destination_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpacesDestinationFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SpacesDestinationFragmentView throws ClassCastException here.
    return new ViewSpacesDestinationFragmentBinding((SpacesDestinationFragmentView) rootView);
  }
}

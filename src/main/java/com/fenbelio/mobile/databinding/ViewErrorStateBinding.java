/*
 * Inflates the error-state layout into a parent and binds that parent, exposing the message
 * TextView found within it. getRoot returns the parent.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * View binding of view_error_state (a merge layout, inflated into
 * gallery/comments/reactions/ErrorStateView): its message.
 */
public final class ViewErrorStateBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView message;

  private ViewErrorStateBinding(@NonNull View rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewErrorStateBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the children to parent and returns parent, which is why
    // bind is given parent and not the inflate result.
    inflater.inflate(R.layout.view_error_state, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewErrorStateBinding bind(@NonNull View rootView) {
    return new ViewErrorStateBinding(rootView, rootView.findViewById(R.id.message));
  }
}

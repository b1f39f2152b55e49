/*
 * Binds the tos_item_view layout, whose root is a single TextView with no child lookups, so the
 * binding only exposes that root through getRoot.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;

/**
 * A view binding class for the TOS item view.
 */
public final class TosItemViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private TosItemViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TosItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TosItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the attach flag is applied exactly once below; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.tos_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TosItemViewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null from a Java caller is rejected
    // here with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new TosItemViewBinding((TextView) rootView);
  }
}

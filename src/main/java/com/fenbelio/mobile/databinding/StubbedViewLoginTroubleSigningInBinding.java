/*
 * Gives typed access to stubbed_view_login_trouble_signing_in, a layout whose root is a
 * TroubleSigningInView. The flow is inflate, an optional addView to the parent, then bind, which
 * checks for null, casts and constructs the holder. The one view is exposed both as getRoot() and
 * as viewLoginTroubleSigningIn.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.TroubleSigningInView;

public final class StubbedViewLoginTroubleSigningInBinding implements ViewBinding {
  @NonNull
  private final TroubleSigningInView rootView;

  @NonNull
  public final TroubleSigningInView viewLoginTroubleSigningIn;

  @NonNull
  public static StubbedViewLoginTroubleSigningInBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach set to false, so the branch that calls addView is
    // never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginTroubleSigningInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stubbed_view_login_trouble_signing_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public TroubleSigningInView getRoot() {
    // The narrowed return type lets callers get a TroubleSigningInView without casting.
    return rootView;
  }

  private StubbedViewLoginTroubleSigningInBinding(@NonNull TroubleSigningInView rootView,
      @NonNull TroubleSigningInView viewLoginTroubleSigningIn) {
    this.rootView = rootView;
    this.viewLoginTroubleSigningIn = viewLoginTroubleSigningIn;
  }

  @NonNull
  public static StubbedViewLoginTroubleSigningInBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // Fails with ClassCastException when the view passed in is of some other class.
    TroubleSigningInView viewLoginTroubleSigningIn = (TroubleSigningInView) view;

    return new StubbedViewLoginTroubleSigningInBinding((TroubleSigningInView) view, viewLoginTroubleSigningIn);
  }
}

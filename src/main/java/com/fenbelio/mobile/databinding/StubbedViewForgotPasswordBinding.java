/*
 * Wraps a layout whose root view is itself a ForgotPasswordView. inflate creates the layout and
 * hands the root to bind, which checks for null, casts, and exposes the same view as both root and
 * viewLoginForgotPassword.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.ForgotPasswordView;

public final class StubbedViewForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ForgotPasswordView rootView;

  /**
   * Not looked up by id: bind sets this to the root, so it always equals getRoot.
   */
  @NonNull
  public final ForgotPasswordView viewLoginForgotPassword;

  private StubbedViewForgotPasswordBinding(@NonNull ForgotPasswordView rootView,
      @NonNull ForgotPasswordView viewLoginForgotPassword) {
    this.rootView = rootView;
    this.viewLoginForgotPassword = viewLoginForgotPassword;
  }

  @Override
  @NonNull
  public ForgotPasswordView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubbedViewForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the ForgotPasswordView as the returned view while parent supplies layout params.
    // Attaching is done by hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stubbed_view_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubbedViewForgotPasswordBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null root is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ForgotPasswordView fails this cast with ClassCastException.
    ForgotPasswordView viewLoginForgotPassword = (ForgotPasswordView) rootView;

    return new StubbedViewForgotPasswordBinding((ForgotPasswordView) rootView, viewLoginForgotPassword);
  }
}

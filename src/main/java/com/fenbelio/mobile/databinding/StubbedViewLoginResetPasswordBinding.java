/*
 * Types the stubbed_view_login_reset_password layout, whose root element is a ResetPasswordView.
 * inflate inflates the root, optionally attaches it, and then calls bind. bind guards against
 * null, casts, and stores the single view in rootView and viewLoginResetPassword through the
 * private constructor.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.ResetPasswordView;

public final class StubbedViewLoginResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ResetPasswordView rootView;

  @NonNull
  public final ResetPasswordView viewLoginResetPassword;

  @NonNull
  public static StubbedViewLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the returned value is the inflated view itself rather than
    // the parent, which the cast in bind needs.
    View root = inflater.inflate(R.layout.stubbed_view_login_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ResetPasswordView getRoot() {
    return rootView;
  }

  private StubbedViewLoginResetPasswordBinding(@NonNull ResetPasswordView rootView,
      @NonNull ResetPasswordView viewLoginResetPassword) {
    this.rootView = rootView;
    this.viewLoginResetPassword = viewLoginResetPassword;
  }

  @NonNull
  public static StubbedViewLoginResetPasswordBinding bind(@NonNull View view) {
    if (view == null) {
      // Without this guard a null view would cast silently and yield a binding whose non-null
      // fields hold null.
      throw new NullPointerException("rootView");
    }
    ResetPasswordView viewLoginResetPassword = (ResetPasswordView) view;

    return new StubbedViewLoginResetPasswordBinding((ResetPasswordView) view, viewLoginResetPassword);
  }
}

/*
 * Wraps the stubbed_view_login_success layout, whose root is a LoginSuccessView. Inflation and
 * binding are split so that bind also serves views inflated elsewhere. bind casts the root, and
 * the binding returns it from both getRoot() and viewLoginSuccess.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.LoginSuccessView;

public final class StubbedViewLoginSuccessBinding implements ViewBinding {
  @NonNull
  private final LoginSuccessView rootView;

  @NonNull
  public final LoginSuccessView viewLoginSuccess;

  @NonNull
  public static StubbedViewLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, this returns the inflated LoginSuccessView itself, not the parent,
    // which keeps the cast in bind valid.
    View root = inflater.inflate(R.layout.stubbed_view_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LoginSuccessView getRoot() {
    return rootView;
  }

  private StubbedViewLoginSuccessBinding(@NonNull LoginSuccessView rootView,
      @NonNull LoginSuccessView viewLoginSuccess) {
    this.rootView = rootView;
    this.viewLoginSuccess = viewLoginSuccess;
  }

  @NonNull
  public static StubbedViewLoginSuccessBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // This throws ClassCastException if the layout root is of another type.
    LoginSuccessView viewLoginSuccess = (LoginSuccessView) view;

    return new StubbedViewLoginSuccessBinding((LoginSuccessView) view, viewLoginSuccess);
  }
}

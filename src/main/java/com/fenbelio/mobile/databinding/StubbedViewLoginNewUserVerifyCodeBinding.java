/*
 * Holds the stubbed_view_login_new_user_verify_code layout, whose root is a VerifyCodeView.
 * inflate creates the tree and optionally adds it to a parent, then bind casts the root. The
 * binding exposes that one view as both getRoot() and viewLoginNewUserVerifyCode.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.VerifyCodeView;

public final class StubbedViewLoginNewUserVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final VerifyCodeView rootView;

  @NonNull
  public final VerifyCodeView viewLoginNewUserVerifyCode;

  @NonNull
  public static StubbedViewLoginNewUserVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginNewUserVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stubbed_view_login_new_user_verify_code, parent, false);
    // Adding after inflation places the root at the end of the parent's child list.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public VerifyCodeView getRoot() {
    return rootView;
  }

  private StubbedViewLoginNewUserVerifyCodeBinding(@NonNull VerifyCodeView rootView,
      @NonNull VerifyCodeView viewLoginNewUserVerifyCode) {
    this.rootView = rootView;
    this.viewLoginNewUserVerifyCode = viewLoginNewUserVerifyCode;
  }

  @NonNull
  public static StubbedViewLoginNewUserVerifyCodeBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The same reference serves as both constructor arguments, so the two fields can never differ.
    VerifyCodeView viewLoginNewUserVerifyCode = (VerifyCodeView) view;

    return new StubbedViewLoginNewUserVerifyCodeBinding((VerifyCodeView) view, viewLoginNewUserVerifyCode);
  }
}

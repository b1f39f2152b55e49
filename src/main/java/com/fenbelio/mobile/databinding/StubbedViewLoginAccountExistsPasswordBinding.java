/*
 * Turns the stubbed_view_login_account_exists_password layout into a typed handle whose single
 * view is the layout root, an AccountExistsPasswordView. Both inflate overloads inflate the layout
 * and hand the result to bind. bind casts the view and builds the binding, so getRoot() and
 * viewLoginAccountExistsPassword always return the same object. bind can also be called directly
 * on a view that was inflated elsewhere.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.AccountExistsPasswordView;

public final class StubbedViewLoginAccountExistsPasswordBinding implements ViewBinding {
  @NonNull
  private final AccountExistsPasswordView rootView;

  @NonNull
  public final AccountExistsPasswordView viewLoginAccountExistsPassword;

  @NonNull
  public static StubbedViewLoginAccountExistsPasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginAccountExistsPasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can derive layout params from
    // it. Adding the view to the parent happens in the next step, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.stubbed_view_login_account_exists_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public AccountExistsPasswordView getRoot() {
    return rootView;
  }

  private StubbedViewLoginAccountExistsPasswordBinding(@NonNull AccountExistsPasswordView rootView,
      @NonNull AccountExistsPasswordView viewLoginAccountExistsPassword) {
    this.rootView = rootView;
    this.viewLoginAccountExistsPassword = viewLoginAccountExistsPassword;
  }

  @NonNull
  public static StubbedViewLoginAccountExistsPasswordBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // Any view that is not an AccountExistsPasswordView fails here with a ClassCastException.
    AccountExistsPasswordView viewLoginAccountExistsPassword = (AccountExistsPasswordView) view;

    return new StubbedViewLoginAccountExistsPasswordBinding((AccountExistsPasswordView) view, viewLoginAccountExistsPassword);
  }
}

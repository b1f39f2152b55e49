/*
 * Gives typed access to the stubbed_view_login_new_user_create_password layout, where the root
 * element is a CreatePasswordView and no child views are bound. inflate builds the view tree and
 * delegates to bind. bind performs the only check and cast, and the private constructor stores one
 * view in two fields: rootView for getRoot() and viewLoginNewUserCreatePassword for callers.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.CreatePasswordView;

public final class StubbedViewLoginNewUserCreatePasswordBinding implements ViewBinding {
  @NonNull
  private final CreatePasswordView rootView;

  @NonNull
  public final CreatePasswordView viewLoginNewUserCreatePassword;

  @NonNull
  public static StubbedViewLoginNewUserCreatePasswordBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginNewUserCreatePasswordBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps the parent's layout params on the root,
    // while leaving the attach decision to attachToParent.
    View root = inflater.inflate(R.layout.stubbed_view_login_new_user_create_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CreatePasswordView getRoot() {
    return rootView;
  }

  private StubbedViewLoginNewUserCreatePasswordBinding(@NonNull CreatePasswordView rootView,
      @NonNull CreatePasswordView viewLoginNewUserCreatePassword) {
    this.rootView = rootView;
    this.viewLoginNewUserCreatePassword = viewLoginNewUserCreatePassword;
  }

  @NonNull
  public static StubbedViewLoginNewUserCreatePasswordBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // The cast is the only type check; a root of another class throws ClassCastException here.
    CreatePasswordView viewLoginNewUserCreatePassword = (CreatePasswordView) view;

    return new StubbedViewLoginNewUserCreatePasswordBinding((CreatePasswordView) view, viewLoginNewUserCreatePassword);
  }
}

/*
 * Wraps the stubbed_view_login_new_user_create_username layout, whose root is a
 * CreateUsernameView. Both inflate overloads funnel into bind. bind checks for null, casts the
 * root and passes the same object twice to the private constructor, so
 * viewLoginNewUserCreateUsername and getRoot() refer to one view.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.CreateUsernameView;

public final class StubbedViewLoginNewUserCreateUsernameBinding implements ViewBinding {
  @NonNull
  private final CreateUsernameView rootView;

  @NonNull
  public final CreateUsernameView viewLoginNewUserCreateUsername;

  @NonNull
  public static StubbedViewLoginNewUserCreateUsernameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with no parent and no attach, the caller decides where the
    // view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginNewUserCreateUsernameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build layout params for that container; the view
    // is not yet its child.
    View root = inflater.inflate(R.layout.stubbed_view_login_new_user_create_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public CreateUsernameView getRoot() {
    return rootView;
  }

  private StubbedViewLoginNewUserCreateUsernameBinding(@NonNull CreateUsernameView rootView,
      @NonNull CreateUsernameView viewLoginNewUserCreateUsername) {
    this.rootView = rootView;
    this.viewLoginNewUserCreateUsername = viewLoginNewUserCreateUsername;
  }

  @NonNull
  public static StubbedViewLoginNewUserCreateUsernameBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    CreateUsernameView viewLoginNewUserCreateUsername = (CreateUsernameView) view;

    return new StubbedViewLoginNewUserCreateUsernameBinding((CreateUsernameView) view, viewLoginNewUserCreateUsername);
  }
}

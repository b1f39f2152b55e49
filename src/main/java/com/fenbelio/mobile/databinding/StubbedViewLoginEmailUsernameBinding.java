/*
 * Binds the stubbed_view_login_email_username layout, whose root is an EmailUsernameView, to a
 * small holder. Inflation goes through the three-argument inflate and then bind. bind casts the
 * root once and stores that same reference as both rootView and viewLoginEmailUsername.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.EmailUsernameView;

public final class StubbedViewLoginEmailUsernameBinding implements ViewBinding {
  @NonNull
  private final EmailUsernameView rootView;

  @NonNull
  public final EmailUsernameView viewLoginEmailUsername;

  @NonNull
  public static StubbedViewLoginEmailUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginEmailUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stubbed_view_login_email_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public EmailUsernameView getRoot() {
    return rootView;
  }

  private StubbedViewLoginEmailUsernameBinding(@NonNull EmailUsernameView rootView,
      @NonNull EmailUsernameView viewLoginEmailUsername) {
    this.rootView = rootView;
    this.viewLoginEmailUsername = viewLoginEmailUsername;
  }

  @NonNull
  public static StubbedViewLoginEmailUsernameBinding bind(@NonNull View view) {
    if (view == null) {
      // Rejects a null view before the cast, so a null root never reaches the binding's non-null
      // fields.
      throw new NullPointerException("rootView");
    }
    EmailUsernameView viewLoginEmailUsername = (EmailUsernameView) view;

    return new StubbedViewLoginEmailUsernameBinding((EmailUsernameView) view, viewLoginEmailUsername);
  }
}

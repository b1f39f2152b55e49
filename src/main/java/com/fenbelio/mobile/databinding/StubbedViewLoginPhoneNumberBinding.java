/*
 * Connects the stubbed_view_login_phone_number layout to code through one field, since its root is
 * an EnterPhoneNumberView with nothing else bound. Callers either inflate, which creates the view
 * and passes it to bind, or call bind on an existing view. Either way, rootView and
 * viewLoginPhoneNumber are the same object.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.EnterPhoneNumberView;

public final class StubbedViewLoginPhoneNumberBinding implements ViewBinding {
  @NonNull
  private final EnterPhoneNumberView rootView;

  @NonNull
  public final EnterPhoneNumberView viewLoginPhoneNumber;

  @NonNull
  public static StubbedViewLoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Suitable when the view will be placed by hand later, for example through addView on a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubbedViewLoginPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stubbed_view_login_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public EnterPhoneNumberView getRoot() {
    return rootView;
  }

  private StubbedViewLoginPhoneNumberBinding(@NonNull EnterPhoneNumberView rootView,
      @NonNull EnterPhoneNumberView viewLoginPhoneNumber) {
    this.rootView = rootView;
    this.viewLoginPhoneNumber = viewLoginPhoneNumber;
  }

  @NonNull
  public static StubbedViewLoginPhoneNumberBinding bind(@NonNull View view) {
    // A null view is caught here, because the cast below would let null through and leave a
    // binding whose non-null fields hold null.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    EnterPhoneNumberView viewLoginPhoneNumber = (EnterPhoneNumberView) view;

    return new StubbedViewLoginPhoneNumberBinding((EnterPhoneNumberView) view, viewLoginPhoneNumber);
  }
}

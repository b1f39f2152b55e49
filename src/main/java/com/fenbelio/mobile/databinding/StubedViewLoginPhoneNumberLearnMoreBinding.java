/*
 * Binds the stubed_view_login_phone_number_learn_more layout, whose root is a
 * PhoneNumberLearnMoreView. inflate creates the tree, attaches it by hand when asked, and calls
 * bind. bind rejects null, casts once and hands the same object to the constructor, so getRoot()
 * and viewLoginPhoneNumberLearnMore never differ.
 */
package com.fenbelio.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.loginreg.screens.PhoneNumberLearnMoreView;

public final class StubedViewLoginPhoneNumberLearnMoreBinding implements ViewBinding {
  @NonNull
  private final PhoneNumberLearnMoreView rootView;

  @NonNull
  public final PhoneNumberLearnMoreView viewLoginPhoneNumberLearnMore;

  @NonNull
  public static StubedViewLoginPhoneNumberLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubedViewLoginPhoneNumberLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view is added to it in the following branch when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.stubed_view_login_phone_number_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public PhoneNumberLearnMoreView getRoot() {
    // Returns the covariant PhoneNumberLearnMoreView type instead of a plain View.
    return rootView;
  }

  private StubedViewLoginPhoneNumberLearnMoreBinding(@NonNull PhoneNumberLearnMoreView rootView,
      @NonNull PhoneNumberLearnMoreView viewLoginPhoneNumberLearnMore) {
    this.rootView = rootView;
    this.viewLoginPhoneNumberLearnMore = viewLoginPhoneNumberLearnMore;
  }

  @NonNull
  public static StubedViewLoginPhoneNumberLearnMoreBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another class throws ClassCastException here.
    PhoneNumberLearnMoreView viewLoginPhoneNumberLearnMore = (PhoneNumberLearnMoreView) view;

    return new StubedViewLoginPhoneNumberLearnMoreBinding((PhoneNumberLearnMoreView) view, viewLoginPhoneNumberLearnMore);
  }
}

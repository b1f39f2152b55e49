package com.fenbelio.mobile.loginreg;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener that turns each click admitted by the DebouncingOnClickListener base into a call
 * to the activity's onFacebookButtonClicked.
 */
class Login2Activity_ViewBinding$1 extends DebouncingOnClickListener {
  final Login2Activity_ViewBinding binding;
  final Login2Activity target;

  Login2Activity_ViewBinding$1(Login2Activity_ViewBinding binding, Login2Activity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * The clicked view is ignored, because the handler takes no arguments and serves a single
   * button.
   */
  @Override
  public void doClick(View view) { target.onFacebookButtonClicked(); }
}

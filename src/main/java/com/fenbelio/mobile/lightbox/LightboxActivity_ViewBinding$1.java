/*
 * Click listener that the binding creates and sets on the share_iv view; it keeps the binding and
 * the activity, and each click the debouncing base class lets through calls onShareClick.
 */
package com.fenbelio.mobile.lightbox;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LightboxActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final LightboxActivity_ViewBinding binding;

  final LightboxActivity target;

  LightboxActivity_ViewBinding$1(LightboxActivity_ViewBinding binding, LightboxActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onShareClick();
  }
}

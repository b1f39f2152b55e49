/*
 * Debounced click listener for the share view: doClick calls the activity's onShareClick. It holds
 * the binding and the activity, both set once in the constructor.
 */
package com.fenbelio.mobile.web;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LightboxActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final LightboxActivity_ViewBinding binding;
  LightboxActivity_ViewBinding$1(LightboxActivity_ViewBinding bindingParam, LightboxActivity targetParam) {
  binding = bindingParam;
  target = targetParam;
  }

  final LightboxActivity target;

  @Override
  public void doClick(View view) {
    target.onShareClick();

  }
}

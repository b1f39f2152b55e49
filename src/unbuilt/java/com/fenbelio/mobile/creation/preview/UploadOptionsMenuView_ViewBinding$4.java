/*
 * Click listener for the community-rules view. After the base class debounces a tap, it calls the
 * menu's onCommunityRulesClick. It keeps the binding and target from its factory helper.
 */
package com.fenbelio.mobile.creation.preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadOptionsMenuView_ViewBinding$4 extends DebouncingOnClickListener {
  final UploadOptionsMenuView_ViewBinding binding;
  final UploadOptionsMenuView target;

  UploadOptionsMenuView_ViewBinding$4(UploadOptionsMenuView_ViewBinding binding, UploadOptionsMenuView target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onCommunityRulesClick();
  }
}

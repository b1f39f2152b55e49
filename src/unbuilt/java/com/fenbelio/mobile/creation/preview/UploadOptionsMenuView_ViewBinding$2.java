/*
 * Click listener for the delete-post view. After the base class debounces a tap, it calls
 * onDeletePostClick on the menu target. It stores both the binding and the target.
 */
package com.fenbelio.mobile.creation.preview;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UploadOptionsMenuView_ViewBinding$2 extends DebouncingOnClickListener {
  final UploadOptionsMenuView_ViewBinding binding;
  final UploadOptionsMenuView target;

  UploadOptionsMenuView_ViewBinding$2(UploadOptionsMenuView_ViewBinding binding, UploadOptionsMenuView target) {
    super();
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onDeletePostClick();
  }
}

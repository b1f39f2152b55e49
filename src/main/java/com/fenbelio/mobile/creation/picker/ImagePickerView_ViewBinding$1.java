/*
 * Debounced click listener that forwards each click it accepts, along with the clicked view, to
 * onTouchCatcherClicked on the ImagePickerView given at construction.
 */
package com.fenbelio.mobile.creation.picker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImagePickerView_ViewBinding$1 extends DebouncingOnClickListener {
  final ImagePickerView_ViewBinding binding;
  final ImagePickerView target;

  ImagePickerView_ViewBinding$1(ImagePickerView_ViewBinding binding, ImagePickerView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onTouchCatcherClicked(view);
  }
}

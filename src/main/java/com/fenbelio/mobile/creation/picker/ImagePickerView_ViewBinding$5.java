/*
 * Debounced click listener that passes each accepted click to onUpButtonClick on the stored
 * ImagePickerView; the binding attaches it to the up button.
 */
package com.fenbelio.mobile.creation.picker;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ImagePickerView_ViewBinding$5 extends DebouncingOnClickListener {
  final ImagePickerView_ViewBinding binding;
  final ImagePickerView target;

  ImagePickerView_ViewBinding$5(ImagePickerView_ViewBinding binding, ImagePickerView target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onUpButtonClick(view);
  }
}

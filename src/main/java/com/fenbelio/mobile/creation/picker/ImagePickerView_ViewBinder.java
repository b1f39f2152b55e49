/*
 * Binding factory for the picker view. ButterKnife calls bind with a view finder, the target view
 * and its source, and gets back a new ImagePickerView_ViewBinding that serves as the Unbinder.
 */
package com.fenbelio.mobile.creation.picker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImagePickerView_ViewBinder implements ViewBinder<com.fenbelio.mobile.creation.picker.ImagePickerView> {
  @Override public Unbinder bind(Finder finder, com.fenbelio.mobile.creation.picker.ImagePickerView target, Object source) {
    return new com.fenbelio.mobile.creation.picker.ImagePickerView_ViewBinding<>(target, finder, source);
  }
}

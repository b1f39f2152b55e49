/*
 * Builds the binding that fills ImagePickerActivity's rootLayout from the given finder and source,
 * and returns it as the Unbinder used to clear it later.
 */
package com.fenbelio.mobile.creation.picker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImagePickerActivity_ViewBinder implements ViewBinder<ImagePickerActivity> {
  @Override
  public Unbinder bind(Finder finder, ImagePickerActivity target, Object source) {
    return new ImagePickerActivity_ViewBinding<>(target, finder, source);
  }
}

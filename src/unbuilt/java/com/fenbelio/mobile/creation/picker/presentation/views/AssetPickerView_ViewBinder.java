/*
 * Connects ButterKnife to AssetPickerView: bind returns a new AssetPickerView_ViewBinding, which
 * fills the view's fields on construction and clears them on unbind.
 */
package com.fenbelio.mobile.creation.picker.presentation.views;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssetPickerView_ViewBinder implements ViewBinder<AssetPickerView> {
  @Override
  public Unbinder bind(Finder finder, AssetPickerView target, Object source) {
    return new AssetPickerView_ViewBinding(target, finder, source);
  }
}

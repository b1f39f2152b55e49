/*
 * Connects ButterKnife to AssetPickerActivity: bind passes the finder, target and source to a new
 * AssetPickerActivity_ViewBinding and returns it as the Unbinder.
 */
package com.fenbelio.mobile.creation.picker.presentation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssetPickerActivity_ViewBinder implements ViewBinder<AssetPickerActivity> {
  @Override
  public Unbinder bind(Finder finder, AssetPickerActivity target, Object source) {
    return new AssetPickerActivity_ViewBinding(target, finder, source);
  }
}

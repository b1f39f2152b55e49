/*
 * Plugs GalleryGridItemView into the ViewBinder interface; bind does no lookups itself and hands
 * its arguments to a new GalleryGridItemView_ViewBinding.
 */
package com.fenbelio.mobile.common.ui.view.grid;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryGridItemView_ViewBinder implements ViewBinder<GalleryGridItemView> {
  @Override public Unbinder bind(Finder finder, GalleryGridItemView target, Object source) {
    return new GalleryGridItemView_ViewBinding<>(target, finder, source);
  }
}

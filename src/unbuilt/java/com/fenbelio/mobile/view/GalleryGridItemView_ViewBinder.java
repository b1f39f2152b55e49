/*
 * Hands each GalleryGridItemView bind request to a new GalleryGridItemView_ViewBinding, which
 * looks up the child views and later clears them.
 */
package com.fenbelio.mobile.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryGridItemView_ViewBinder implements ViewBinder<GalleryGridItemView> {
  @Override
  public Unbinder bind(Finder finder, GalleryGridItemView target, Object source) {
    return new GalleryGridItemView_ViewBinding<>(target, finder, source);
  }
}

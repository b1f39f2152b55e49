/*
 * Creates the GalleryDetail2View binding by handing target, finder and source directly to its
 * constructor.
 */
package com.fenbelio.mobile.gallery.inside;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryDetail2View_ViewBinder implements ViewBinder<GalleryDetail2View> {
  @Override
  public Unbinder bind(Finder finder, GalleryDetail2View target, Object source) {
    return new GalleryDetail2View_ViewBinding<>(target, finder, source);
  }
}

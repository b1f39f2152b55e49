/*
 * Creates the GalleryDetail2Activity binding, passing target, finder and source straight to its
 * constructor; no Resources are needed.
 */
package com.fenbelio.mobile.gallery.inside;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryDetail2Activity_ViewBinder implements ViewBinder<GalleryDetail2Activity> {
  @Override
  public Unbinder bind(Finder finder, GalleryDetail2Activity target, Object source) {
    return new GalleryDetail2Activity_ViewBinding<>(target, finder, source);
  }
}

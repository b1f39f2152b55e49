/*
 * Binds a GalleryGridFragment's views by creating a GalleryGridFragment_ViewBinding for the given
 * finder and source. The returned Unbinder releases those views.
 */
package com.fenbelio.mobile.gallery.grid;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryGridFragment_ViewBinder implements ViewBinder<GalleryGridFragment> {
  @Override public Unbinder bind(Finder finder, GalleryGridFragment target, Object source) {
    return new GalleryGridFragment_ViewBinding<>(target, finder, source);
  }
}

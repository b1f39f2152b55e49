/*
 * Factory ButterKnife uses for this holder: bind creates a
 * GalleryDetail2ImageViewHolder_ViewBinding, whose constructor performs all the view lookups on
 * the target.
 */
package com.fenbelio.mobile.gallery.inside;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryDetail2ImageViewHolder_ViewBinder implements ViewBinder<GalleryDetail2ImageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GalleryDetail2ImageViewHolder target, Object source) {
    return new GalleryDetail2ImageViewHolder_ViewBinding<>(target, finder, source);
  }
}

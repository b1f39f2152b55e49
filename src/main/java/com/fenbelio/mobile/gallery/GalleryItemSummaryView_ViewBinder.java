/*
 * Hands Butter Knife a binding for a GalleryItemSummaryView: bind builds a
 * GalleryItemSummaryView_ViewBinding, which fills the view fields and later clears them.
 */
package com.fenbelio.mobile.gallery;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GalleryItemSummaryView_ViewBinder implements ViewBinder<GalleryItemSummaryView> {
  @Override
  public Unbinder bind(Finder finder, GalleryItemSummaryView target, Object source) {
    return new GalleryItemSummaryView_ViewBinding<>(target, finder, source);
  }
}

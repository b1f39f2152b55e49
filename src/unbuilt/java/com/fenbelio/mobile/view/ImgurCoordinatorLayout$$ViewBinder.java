/*
 * Fills the resource-bound fields of an ImgurCoordinatorLayout, the fits-system-window flag and
 * the status bar color, from the Resources of the context the finder supplies for the source.
 */
package com.fenbelio.mobile.view;

import android.content.res.Resources;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;

public class ImgurCoordinatorLayout$$ViewBinder<T extends ImgurCoordinatorLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Resource bindings.
    Resources res = finder.getContext(source).getResources();
    target.fitsSystemWindow = res.getBoolean(R.bool.gallery_grid_fits_system_window);
    target.statusBarColor = res.getColor(R.color.status_bar_background);
  }

  /**
   * Only primitive resource values are bound, so there is nothing to clear on unbind.
   */
  @Override public void unbind(T target) {
  }
}

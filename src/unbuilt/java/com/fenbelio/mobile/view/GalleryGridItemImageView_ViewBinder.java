/*
 * Fills GalleryGridItemImageView's placeholderColor from the placeholder_color resource, resolved
 * against the source context's theme; only a value is assigned and no views are held.
 */
package com.fenbelio.mobile.view;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.fenbelio.mobile.R;

public final class GalleryGridItemImageView_ViewBinder implements ViewBinder<GalleryGridItemImageView> {
  @Override
  public Unbinder bind(Finder finder, GalleryGridItemImageView target, Object source) {
    Context context = finder.getContext(source);
    bindToTarget(target, context.getResources(), context.getTheme());
    // Nothing is kept that would need clearing later, so the shared empty unbinder is returned.
    return Unbinder.EMPTY;
  }

  public static void bindToTarget(GalleryGridItemImageView target, Resources res, Resources.Theme theme) {
    target.placeholderColor = Utils.getColor(res, theme, R.color.placeholder_color);
  }
}

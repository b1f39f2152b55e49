/*
 * Fills GalleryGridItemImageView's placeholderColor from a color resource, using the resources and
 * theme of the source's context. It binds no views and keeps nothing to release, so bind returns
 * the empty Unbinder.
 */
package com.fenbelio.mobile.view.grid;

import android.content.Context;
import android.content.res.Resources;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.fenbelio.mobile.R;

public final class GalleryGridItemImageView_ViewBinder implements ViewBinder<GalleryGridItemImageView> {
    public static void bindToTarget(final GalleryGridItemImageView target, Resources res, Resources.Theme theme) {
        // The color is resolved with the theme as well as the resources.
        target.placeholderColor = Utils.getColor(res, theme, R.color.gallery_grid_placeholder_bg);
    }

    @Override
    public Unbinder bind(Finder finder, final GalleryGridItemImageView target, Object source) {
        Context context = finder.getContext(source);
        bindToTarget(target, context.getResources(), context.getTheme());
        return Unbinder.EMPTY;
    }
}

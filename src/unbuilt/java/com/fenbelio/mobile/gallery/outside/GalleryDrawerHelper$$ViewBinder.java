/*
 * Binder for GalleryDrawerHelper in the ButterKnife.ViewBinder form, where bind returns nothing.
 * bind looks up the drawer layout and navigation view in the source and casts them onto the
 * target, and unbind nulls both fields.
 */
package com.fenbelio.mobile.gallery.outside;

import android.view.View;

import butterknife.ButterKnife;

import com.fenbelio.mobile.R;

public class GalleryDrawerHelper$$ViewBinder<T extends com.fenbelio.mobile.gallery.outside.GalleryDrawerHelper> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavView'");
        target.mNavView = finder.castView(view, R.id.nav_view, "field 'mNavView'");
    }

    /**
     * After this both fields are null, which the helper's null checks on them rely on.
     */
    @Override 
    public void unbind(T target) {
        target.mDrawerLayout = null;
        target.mNavView = null;
    }
}

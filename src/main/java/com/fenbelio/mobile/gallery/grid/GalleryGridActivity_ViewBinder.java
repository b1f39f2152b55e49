/*
 * Supplies the binding for a GalleryGridActivity: bind creates a GalleryGridActivity_ViewBinding,
 * which fills the activity's view fields and is returned as the Unbinder that clears them.
 */
package com.fenbelio.mobile.gallery.grid;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/** Binding class for {@see GalleryGridActivity} */
public final class GalleryGridActivity_ViewBinder implements ViewBinder<GalleryGridActivity> {
    @Override
    public Unbinder bind(Finder finder, GalleryGridActivity target, Object source) {
        return new GalleryGridActivity_ViewBinding<>(target, finder, source);
    }
}

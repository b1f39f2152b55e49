/*
 * Creates the view binding that wires a PictureFragment's views and click handlers from the given
 * source.
 */
package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PictureFragment_ViewBinder implements ViewBinder<PictureFragment> {
    @Override
    public Unbinder bind(Finder finder, PictureFragment target, Object source) {
        return new PictureFragment_ViewBinding<>(target, finder, source);
    }
}

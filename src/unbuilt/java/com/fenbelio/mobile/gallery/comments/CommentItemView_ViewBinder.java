/*
 * Creates the binding object that connects a CommentItemView's annotated fields and click handlers
 * to views found through the given finder and source.
 */
package com.fenbelio.mobile.gallery.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentItemView_ViewBinder implements ViewBinder<CommentItemView> {
    @Override public Unbinder bind(Finder finder, CommentItemView target, Object source) {
        return new CommentItemView_ViewBinding<>(target, finder, source);
    }
}

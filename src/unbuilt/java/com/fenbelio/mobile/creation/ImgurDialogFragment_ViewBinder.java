/*
 * Gives ButterKnife the binding for an ImgurDialogFragment by building an
 * ImgurDialogFragment_ViewBinding, whose Unbinder later clears the fragment's view fields.
 */
package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImgurDialogFragment_ViewBinder
        implements ViewBinder<ImgurDialogFragment> {
    @Override public Unbinder bind(Finder finder, ImgurDialogFragment target, Object source) {
        return new ImgurDialogFragment_ViewBinding<>(target, finder, source);
    }
}

/*
 * Implements ButterKnife's ViewBinder for UploadOptionsMenuView: bind creates an
 * UploadOptionsMenuView_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
package com.fenbelio.mobile.creation.preview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * View Binder for {@link UploadOptionsMenuView}.
 */
public final class UploadOptionsMenuView_ViewBinder implements ViewBinder<UploadOptionsMenuView> {

    @Override
    public Unbinder bind(Finder finder, UploadOptionsMenuView target, Object source) {
        return new UploadOptionsMenuView_ViewBinding<UploadOptionsMenuView>(target,
                finder,
                source);
    }
}

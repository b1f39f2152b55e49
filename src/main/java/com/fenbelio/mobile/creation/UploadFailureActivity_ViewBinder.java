/*
 * Gives ButterKnife the binding for an UploadFailureActivity: bind builds an
 * UploadFailureActivity_ViewBinding, and the Unbinder it returns releases that binding later.
 */
package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UploadFailureActivity_ViewBinder
        implements ViewBinder<UploadFailureActivity> {
    @Override public Unbinder bind(Finder finder, UploadFailureActivity target,
                                   Object source) {
        return new UploadFailureActivity_ViewBinding<>(target, finder, source);
    }
}

/*
 * ViewBinder for the base report activity: bind builds a ReportReasonsBaseActivity_ViewBinding,
 * which assigns the target's view fields and is returned as the Unbinder.
 */
package com.fenbelio.mobile.gallery.inside;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportReasonsBaseActivity_ViewBinder implements ViewBinder<ReportReasonsBaseActivity> {

    @Override
    public Unbinder bind(Finder finder, ReportReasonsBaseActivity target, Object source) {
        return new ReportReasonsBaseActivity_ViewBinding<>(target, finder, source);
    }
}

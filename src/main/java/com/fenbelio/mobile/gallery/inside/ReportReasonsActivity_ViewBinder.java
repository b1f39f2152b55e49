/*
 * Gives butterknife a binder for ReportReasonsActivity: bind wraps the target, finder and source
 * in a new ReportReasonsActivity_ViewBinding, returned as the Unbinder.
 */
package com.fenbelio.mobile.gallery.inside;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportReasonsActivity_ViewBinder implements ViewBinder<ReportReasonsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportReasonsActivity target, Object source) {
    return new ReportReasonsActivity_ViewBinding<>(target, finder, source);
  }
}

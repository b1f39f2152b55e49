/*
 * Lets ButterKnife bind a ReportUserActivity by building its view binding, which is returned as
 * the Unbinder the caller later uses to release it.
 */
package com.fenbelio.mobile.messaging;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportUserActivity_ViewBinder implements ViewBinder<ReportUserActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportUserActivity target, Object source) {
    return new ReportUserActivity_ViewBinding<>(target, finder, source);
  }
}

/*
 * Hands a ReorderView, finder and source to a new ReorderView_ViewBinding and returns that binding
 * as the Unbinder.
 */
package com.fenbelio.mobile.creation.reorder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReorderView_ViewBinder implements ViewBinder<ReorderView> {
  @Override
  public Unbinder bind(Finder finder, ReorderView target,
      Object source) {
    return new ReorderView_ViewBinding<>(target, finder, source);
  }
}

/*
 * Plugs UpvoteView into the ViewBinder interface; bind just forwards its arguments to a new
 * UpvoteView_ViewBinding.
 */
package com.fenbelio.mobile.common.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpvoteView_ViewBinder implements ViewBinder<UpvoteView> {
  @Override public Unbinder bind(Finder finder, UpvoteView target, Object source) {
    return new UpvoteView_ViewBinding<>(target, finder, source);
  }
}

/*
 * Creates a MulticolorProgressBar_ViewBinding for the given target, finder and source and returns
 * it as that view's Unbinder.
 */
package com.fenbelio.mobile.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MulticolorProgressBar_ViewBinder implements ViewBinder<MulticolorProgressBar> {
  @Override
  public Unbinder bind(Finder finder, MulticolorProgressBar target, Object source) {
    return new MulticolorProgressBar_ViewBinding<>(target, finder, source);
  }
}

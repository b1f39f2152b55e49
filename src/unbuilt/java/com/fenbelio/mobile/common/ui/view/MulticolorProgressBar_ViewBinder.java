/*
 * Plugs MulticolorProgressBar into the ViewBinder interface; bind does no lookups itself and hands
 * every argument to a new MulticolorProgressBar_ViewBinding.
 */
package com.fenbelio.mobile.common.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MulticolorProgressBar_ViewBinder implements ViewBinder<MulticolorProgressBar> {
  @Override public Unbinder bind(Finder finder, MulticolorProgressBar target, Object source) {
    return new MulticolorProgressBar_ViewBinding<>(target, finder, source);
  }
}

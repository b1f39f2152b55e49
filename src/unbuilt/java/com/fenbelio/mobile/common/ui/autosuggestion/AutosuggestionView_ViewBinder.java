/*
 * Binds an AutosuggestionView by creating an AutosuggestionView_ViewBinding for the given finder,
 * target and source, and returns that binding as the Unbinder.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AutosuggestionView_ViewBinder implements ViewBinder<AutosuggestionView> {
  @Override public Unbinder bind(Finder finder, AutosuggestionView target, Object source) {
    return new AutosuggestionView_ViewBinding<>(target, finder, source);
  }
}

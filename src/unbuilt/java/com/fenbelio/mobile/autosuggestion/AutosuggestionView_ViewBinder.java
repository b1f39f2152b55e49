/*
 * Lets ButterKnife bind an AutosuggestionView by building an AutosuggestionView_ViewBinding, which
 * looks up the views at once and is returned as the Unbinder.
 */
package com.fenbelio.mobile.autosuggestion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AutosuggestionView_ViewBinder implements ViewBinder<AutosuggestionView> {
  @Override public Unbinder bind(Finder finder, AutosuggestionView target, Object source) {
    return new AutosuggestionView_ViewBinding<>(target, finder, source);
  }
}

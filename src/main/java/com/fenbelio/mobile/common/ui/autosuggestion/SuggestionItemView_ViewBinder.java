/*
 * Binds a SuggestionItemView by creating a SuggestionItemView_ViewBinding for the given finder,
 * target and source, and returns that binding as the Unbinder.
 */
package com.fenbelio.mobile.common.ui.autosuggestion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionItemView_ViewBinder implements ViewBinder<SuggestionItemView> {
  @Override public Unbinder bind(Finder finder, SuggestionItemView target, Object source) {
    return new SuggestionItemView_ViewBinding<>(target, finder, source);
  }
}

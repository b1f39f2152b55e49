/*
 * Lets ButterKnife bind a SuggestionItemView by building a SuggestionItemView_ViewBinding, which
 * looks up the views at once and is returned as the Unbinder.
 */
package com.fenbelio.mobile.autosuggestion;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionItemView_ViewBinder implements ViewBinder<SuggestionItemView> {
  @Override public Unbinder bind(Finder finder, SuggestionItemView target, Object source) {
    return new SuggestionItemView_ViewBinding<>(target, finder, source);
  }
}

/*
 * Lets ButterKnife bind a SuggestionItemView by creating the matching view binding.
 */
package com.fenbelio.mobile.search;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuggestionItemView_ViewBinder implements ViewBinder<SuggestionItemView> {
    @Override
    public Unbinder bind(Finder finder, SuggestionItemView target, Object source) {
        return new SuggestionItemView_ViewBinding<>(target, finder, source);
    }
}

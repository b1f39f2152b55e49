/*
 * Fills the two fields of a SuggestionItemView from the source's views and clears them again on
 * unbind.
 */
package com.fenbelio.mobile.search;

import android.support.v7.widget.AppCompatImageView;
import android.widget.TextView;

import com.fenbelio.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SuggestionItemView_ViewBinding<T extends SuggestionItemView> implements Unbinder {
  protected T target;

  public SuggestionItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups fail at bind time if either id is missing or its view has a different
    // type.
    target.suggestionText = finder.findRequiredViewAsType(source, R.id.suggestion_text, "field 'suggestionText'", TextView.class);
    target.suggestionIcon = finder.findRequiredViewAsType(source, R.id.suggestion_icon, "field 'suggestionIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.suggestionText = null;
    target.suggestionIcon = null;

    this.target = null;
  }
}

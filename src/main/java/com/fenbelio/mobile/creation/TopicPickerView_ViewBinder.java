/*
 * Creates the binding object for a TopicPickerView, which performs the view lookups, and returns
 * it as the Unbinder.
 */
package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicPickerView_ViewBinder implements ViewBinder<TopicPickerView> {
  @Override
  public Unbinder bind(Finder finder, TopicPickerView target, Object source) {
    return new TopicPickerView_ViewBinding<>(target, finder, source);
  }
}

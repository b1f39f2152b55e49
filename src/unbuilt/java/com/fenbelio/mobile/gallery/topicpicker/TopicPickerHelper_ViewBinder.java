/*
 * Butter Knife binder entry that creates a TopicPickerHelper_ViewBinding, which fills the helper's
 * view fields from source.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicPickerHelper_ViewBinder implements ViewBinder<TopicPickerHelper> {
  @Override public Unbinder bind(Finder finder, TopicPickerHelper target, Object source) {
    return new TopicPickerHelper_ViewBinding<>(target, finder, source);
  }
}

package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates a ChooseTopicActivity_ViewBinding for the target, so ButterKnife can bind the activity's
 * annotated views and handlers from the given source through the finder.
 */
public final class ChooseTopicActivity_ViewBinder implements ViewBinder<ChooseTopicActivity> {
  @Override public Unbinder bind(Finder finder, ChooseTopicActivity target, Object source) {
    return new ChooseTopicActivity_ViewBinding<>(target, finder, source);
  }
}

package com.fenbelio.mobile.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class UpvoteView_ViewBinder implements ViewBinder<UpvoteView> {
  /**
   * Each call returns a new UpvoteView_ViewBinding built from target, finder and source.
   */
  @Override public Unbinder bind(final Finder finder, final UpvoteView target, Object source) {
    return new UpvoteView_ViewBinding<>(target, finder, source);
  }
}

/*
 * Connects ButterKnife to PreviewPostActivity: bind creates a PreviewPostActivity_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.fenbelio.mobile.creation.preview;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewPostActivity_ViewBinder implements ViewBinder<PreviewPostActivity> {
  @Override
  public Unbinder bind(Finder finder, PreviewPostActivity target, Object source) {
    return new PreviewPostActivity_ViewBinding<>(target, finder, source);
  }
}

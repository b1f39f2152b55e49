/*
 * Lets ButterKnife bind a PreviewPostActivity by creating a PreviewPostActivity_ViewBinding from
 * the given finder and source object.
 */
package com.fenbelio.mobile.creation;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewPostActivity_ViewBinder implements ViewBinder<PreviewPostActivity> {
  @Override
  public Unbinder bind(Finder finder, PreviewPostActivity target, Object source) {
    return new PreviewPostActivity_ViewBinding<>(target, finder, source);
  }
}

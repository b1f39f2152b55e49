/*
 * Wraps a ReactionsActivity and its view source in a new ReactionsActivity_ViewBinding and returns
 * it as the Unbinder.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReactionsActivity_ViewBinder implements ViewBinder<ReactionsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReactionsActivity target, Object source) {
    return new ReactionsActivity_ViewBinding<>(target, finder, source);
  }
}

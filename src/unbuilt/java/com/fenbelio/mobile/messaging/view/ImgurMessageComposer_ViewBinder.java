/*
 * Binds a composer's views by creating an ImgurMessageComposer_ViewBinding for the given target,
 * finder and source, which is returned as its Unbinder.
 */
package com.fenbelio.mobile.messaging.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImgurMessageComposer_ViewBinder implements ViewBinder<ImgurMessageComposer> {
  @Override
  public Unbinder bind(Finder finder, ImgurMessageComposer target, Object source) {
    return new ImgurMessageComposer_ViewBinding<>(target, finder, source);
  }
}

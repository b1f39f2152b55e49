/*
 * Lets ButterKnife create a ComposeMessageView_ViewBinding for a target view, passing the finder
 * and source through unchanged.
 */
package com.fenbelio.mobile.messaging.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComposeMessageView_ViewBinder implements ViewBinder<com.fenbelio.mobile.messaging.view.ComposeMessageView> {
  @Override
  public Unbinder bind(Finder finder, com.fenbelio.mobile.messaging.view.ComposeMessageView target, Object source) {
    return new ComposeMessageView_ViewBinding<>(target, finder, source);
  }
}

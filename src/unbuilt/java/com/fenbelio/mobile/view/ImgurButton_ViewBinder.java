/*
 * Tells ButterKnife to bind an ImgurButton by creating an ImgurButton_ViewBinding for it.
 */
package com.fenbelio.mobile.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImgurButton_ViewBinder implements ViewBinder<ImgurButton> {
  @Override
  public Unbinder bind(Finder finder, ImgurButton target, Object source) {
    return new ImgurButton_ViewBinding<>(target, finder, source);
  }
}

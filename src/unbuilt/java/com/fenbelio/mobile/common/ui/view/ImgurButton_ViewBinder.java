/*
 * Plugs ImgurButton into the ViewBinder interface; bind only forwards its arguments to a new
 * ImgurButton_ViewBinding, which does the lookups.
 */
package com.fenbelio.mobile.common.ui.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImgurButton_ViewBinder implements ViewBinder<ImgurButton> {
  @Override public Unbinder bind(Finder finder, ImgurButton target, Object source) {
    return new ImgurButton_ViewBinding<>(target, finder, source);
  }
}

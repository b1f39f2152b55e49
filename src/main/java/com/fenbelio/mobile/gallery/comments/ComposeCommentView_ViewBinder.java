/*
 * Gives Butter Knife a binder for ComposeCommentView whose bind simply creates a
 * ComposeCommentView_ViewBinding for the target, finder and source passed in.
 */
package com.fenbelio.mobile.gallery.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComposeCommentView_ViewBinder implements ViewBinder<ComposeCommentView> {
  @Override
  public Unbinder bind(Finder finder, ComposeCommentView target, Object source) {
    return new ComposeCommentView_ViewBinding<>(target, finder, source);
  }
}

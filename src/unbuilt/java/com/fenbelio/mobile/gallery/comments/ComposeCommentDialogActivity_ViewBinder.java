/*
 * Serves as the Butter Knife binder for ComposeCommentDialogActivity: bind creates a
 * ComposeCommentDialogActivity_ViewBinding, which finds the activity's composeCommentView and
 * later clears it.
 */
package com.fenbelio.mobile.gallery.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ComposeCommentDialogActivity_ViewBinder
    implements ViewBinder<ComposeCommentDialogActivity> {
  @Override
  public Unbinder bind(Finder finder, ComposeCommentDialogActivity target, Object source) {
    return new ComposeCommentDialogActivity_ViewBinding<>(target, finder, source);
  }
}

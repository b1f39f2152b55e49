/*
 * Returns a fresh CommentsActivity_ViewBinding for the target; that binding fills the activity's
 * view fields, and its unbind clears them.
 */
package com.fenbelio.mobile.gallery.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class CommentsActivity_ViewBinder implements ViewBinder<CommentsActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentsActivity target, Object source) {
    return new CommentsActivity_ViewBinding<>(target, finder, source);
  }
}

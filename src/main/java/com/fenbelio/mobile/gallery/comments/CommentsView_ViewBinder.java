/*
 * Gives Butter Knife the CommentsView binder: bind wraps target, finder and source in a new
 * CommentsView_ViewBinding, which performs the lookups at once.
 */
package com.fenbelio.mobile.gallery.comments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommentsView_ViewBinder implements ViewBinder<CommentsView> {
  @Override
  public Unbinder bind(Finder finder, CommentsView target, Object source) {
    return new CommentsView_ViewBinding<>(target, finder, source);
  }
}

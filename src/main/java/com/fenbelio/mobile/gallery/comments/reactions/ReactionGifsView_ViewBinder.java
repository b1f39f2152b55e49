/*
 * Butter Knife entry point for ReactionGifsView: bind creates a ReactionGifsView_ViewBinding from
 * the target, finder and source, and returns it as the Unbinder.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ReactionGifsView_ViewBinder implements ViewBinder<ReactionGifsView> {
  @Override
  public Unbinder bind(final Finder finder, final ReactionGifsView target, Object source) {
    return new ReactionGifsView_ViewBinding<>(target, finder, source);
  }
}

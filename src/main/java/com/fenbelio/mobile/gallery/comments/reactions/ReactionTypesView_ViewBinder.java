/*
 * Butter Knife entry point for ReactionTypesView: bind creates a ReactionTypesView_ViewBinding
 * from the target, finder and source, and returns it as the Unbinder.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ReactionTypesView_ViewBinder implements ViewBinder<ReactionTypesView> {
  @Override
  public Unbinder bind(final Finder finder, final ReactionTypesView target, Object source) {
    return new ReactionTypesView_ViewBinding<>(target, finder, source);
  }
}

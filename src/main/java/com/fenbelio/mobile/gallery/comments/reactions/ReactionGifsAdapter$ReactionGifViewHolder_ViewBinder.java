/*
 * Butter Knife entry point for ReactionGifViewHolder: bind builds the matching ViewBinding, which
 * assigns the holder's image view, and returns it as the Unbinder that later clears it.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ReactionGifsAdapter$ReactionGifViewHolder_ViewBinder implements ViewBinder<ReactionGifsAdapter.ReactionGifViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ReactionGifsAdapter.ReactionGifViewHolder target,
      Object source) {
    return new ReactionGifsAdapter$ReactionGifViewHolder_ViewBinding<>(target, finder, source);
  }
}

/*
 * Finds the reaction GIF list in the source when built and stores it in the target's
 * reactionGifsRv; unbind clears that field and then the target, so a second unbind throws instead
 * of clearing again.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

/**
 * Binds the list of a ReactionGifsView (written in ButterKnife 8's generated form; its _ViewBinder names it).
 */
public class ReactionGifsView_ViewBinding<T extends ReactionGifsView> implements Unbinder {
  protected T target;

  public ReactionGifsView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view with this id must exist and be a RecyclerView; the quoted field name labels the
    // failure if not.
    target.reactionGifsRv = finder.findRequiredViewAsType(source, R.id.reaction_gifs_list, "field 'reactionGifsRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reactionGifsRv = null;

    this.target = null;
  }
}

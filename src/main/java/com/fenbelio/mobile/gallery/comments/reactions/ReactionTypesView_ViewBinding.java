/*
 * Finds the reaction type list in the source when built and stores it in the target's
 * reactionTypesRv; unbind clears that field and then the target, so a second unbind throws instead
 * of clearing again.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

/**
 * Binds the list of a ReactionTypesView (written in ButterKnife 8's generated form; its _ViewBinder names it).
 */
public class ReactionTypesView_ViewBinding<T extends ReactionTypesView> implements Unbinder {
  protected T target;

  public ReactionTypesView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The view with this id must exist and be a RecyclerView; the quoted field name labels the
    // failure if not.
    target.reactionTypesRv = finder.findRequiredViewAsType(source, R.id.reaction_types_list, "field 'reactionTypesRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.reactionTypesRv = null;

    this.target = null;
  }
}

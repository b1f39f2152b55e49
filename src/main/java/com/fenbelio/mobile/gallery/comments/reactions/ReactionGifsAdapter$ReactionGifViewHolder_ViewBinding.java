/*
 * Assigns the view with id image in source to the holder's image field as an
 * AspectRatioGifImageView, using the finder's required lookup, and keeps the holder so that unbind
 * can clear that field.
 */
package com.fenbelio.mobile.gallery.comments.reactions;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.AspectRatioGifImageView;

public class ReactionGifsAdapter$ReactionGifViewHolder_ViewBinding<T extends ReactionGifsAdapter.ReactionGifViewHolder> implements Unbinder {
  protected T target;

  public ReactionGifsAdapter$ReactionGifViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", AspectRatioGifImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;

    this.target = null;
  }
}

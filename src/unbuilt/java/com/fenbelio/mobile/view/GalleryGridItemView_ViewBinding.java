/*
 * Assigns the six @BindView fields of a GalleryGridItemView by looking up each child by id and
 * expected type in the source, and clears them again on unbind.
 */
package com.fenbelio.mobile.view;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;

public class GalleryGridItemView_ViewBinding<T extends GalleryGridItemView> implements Unbinder {
  protected T target;

  /**
   * The target is kept only so that unbind can reach the same fields later.
   */
  public GalleryGridItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", GalleryGridItemImageView.class);
    target.gifIcon = finder.findRequiredViewAsType(source, R.id.txt_gif_icon, "field 'gifIcon'", ImageView.class);
    target.upvoteCount = finder.findRequiredViewAsType(source, R.id.upvote_count, "field 'upvoteCount'", TextView.class);
    target.txtUnlisted = finder.findRequiredViewAsType(source, R.id.txt_unlisted, "field 'txtUnlisted'", TextView.class);
    target.authorTv = finder.findRequiredViewAsType(source, R.id.authorTv, "field 'authorTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the target's references to its child views once unbinding is done.
    target.title = null;
    target.image = null;
    target.gifIcon = null;
    target.upvoteCount = null;
    target.txtUnlisted = null;
    target.authorTv = null;

    this.target = null;
  }
}

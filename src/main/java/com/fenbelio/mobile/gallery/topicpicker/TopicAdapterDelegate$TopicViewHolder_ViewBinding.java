/*
 * Assigns the topic view holder's five view fields from the item view when constructed, and unbind
 * sets the same five fields back to null. The required-view lookups fail when an id is absent, and
 * use the given field description in the error.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;

public class TopicAdapterDelegate$TopicViewHolder_ViewBinding<T extends TopicAdapterDelegate$TopicViewHolder> implements Unbinder {
  protected T target;

  public TopicAdapterDelegate$TopicViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rootFrame = finder.findRequiredViewAsType(source, R.id.root_frame, "field 'rootFrame'", SquareOrWiderFrameLayout.class);
    target.selectionOverlay = finder.findRequiredView(source, R.id.selection_overlay, "field 'selectionOverlay'");
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.description = finder.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently, because the target is cleared at the end
    // of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootFrame = null;
    target.selectionOverlay = null;
    target.image = null;
    target.name = null;
    target.description = null;

    // Clearing the target reference is what marks this binding as already unbound.
    this.target = null;
  }
}

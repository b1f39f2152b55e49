/*
 * Binds TopicPickerHelper's slidingPane and topicGrid fields to views looked up by id in source,
 * and fails if either view is missing or has the wrong type. unbind clears both fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class TopicPickerHelper_ViewBinding<T extends TopicPickerHelper> implements Unbinder {
  protected T target;

  public TopicPickerHelper_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.slidingPane = finder.findRequiredViewAsType(source, 2131755238, "field 'slidingPane'", SlidingUpPanelLayout.class);
    target.topicGrid = finder.findRequiredViewAsType(source, 2131755239, "field 'topicGrid'", RecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingPane = null;
    target.topicGrid = null;

    // Dropping the target marks the binding as cleared, which is the state the check in unbind
    // tests for.
    this.target = null;
  }
}

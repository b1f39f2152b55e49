/*
 * Binder that ButterKnife uses for the topic view holder; each bind call creates a binding object
 * that looks up the holder's views and can later clear them.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopicAdapterDelegate$TopicViewHolder_ViewBinder implements ViewBinder<TopicAdapterDelegate$TopicViewHolder> {
    @Override
    public Unbinder bind(Finder finder, TopicAdapterDelegate$TopicViewHolder target, Object source) {
      return new TopicAdapterDelegate$TopicViewHolder_ViewBinding<>(target, finder, source);
    }
  }

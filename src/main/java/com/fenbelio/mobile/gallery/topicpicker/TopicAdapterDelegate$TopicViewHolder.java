/*
 * View holder for one topic grid cell. ButterKnife.bind fills in its views, and its click handler
 * passes the most recently bound topic to the delegate's listener. bind only records the topic,
 * while the delegate fills the views itself.
 */
package com.fenbelio.mobile.gallery.topicpicker;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.view.SquareOrWiderFrameLayout;

public class TopicAdapterDelegate$TopicViewHolder extends RecyclerView.ViewHolder {

        final TopicAdapterDelegate delegate;

        @BindView(R.id.root_frame) SquareOrWiderFrameLayout rootFrame;
        @BindView(R.id.selection_overlay) View selectionOverlay;
        @BindView(R.id.image) ImageView image;
        @BindView(R.id.name) TextView name;
        @BindView(R.id.description) TextView description;

        TopicViewModel topic;

        public TopicAdapterDelegate$TopicViewHolder(final TopicAdapterDelegate delegate, View itemView) {
            super(itemView);
            this.delegate = delegate;
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both the topic and the listener are read when the click happens, so a
                    // recycled holder reports whichever topic was bound to it last.
                    delegate.topicClickListener.onTopicClick(topic);
                }
            });
        }

        public void bind(TopicViewModel topic) {
            this.topic = topic;
        }
    }

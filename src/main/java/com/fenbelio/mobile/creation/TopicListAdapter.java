/*
 * Shows topic names as list rows, colours the row whose name matches the selected topic, and
 * reports row clicks to a listener. Each bind reads the topic's name, highlights the row if that
 * name equals selectedTopic ignoring case, and gives the row a click listener that passes the name
 * on. Changing the selection redraws the whole list.
 */
package com.fenbelio.mobile.creation;

import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbelio.mobile.topics.TopicModel;
import com.fenbelio.mobile.common.ui.view.adapter.BaseRecyclerViewAdapter;

import java.util.List;

public class TopicListAdapter extends BaseRecyclerViewAdapter<TopicModel, TopicListAdapter.TopicVH> {

    /**
     * Read when a click happens, not when a row is bound, so a listener set after rows were bound
     * still receives clicks; with null, clicks do nothing.
     */
    TopicClickListener listener;

    /**
     * Compared ignoring case; null matches no row.
     */
    private String selectedTopic;

    public TopicListAdapter(List<TopicModel> topicList) {
        super(topicList);
    }

    @Override
    public TopicVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2130968769, parent, false);
        return new TopicVH(v);
    }

    @Override
    public void onBindViewHolder(TopicVH holder, int position) {
        String topicString = items.get(position).name;
        // Rows that are not TextViews get no text, no colour and no click listener.
        if (holder.itemView instanceof TextView) {
            TextView topicTv = (TextView) holder.itemView;
            topicTv.setText(topicString);

            // highlight the currently selected topic
            Resources r = topicTv.getResources();
            // Example: with selectedTopic "funny", a topic named "Funny" gets the first colour and
            // every other row gets the second.
            if (topicString.equalsIgnoreCase(selectedTopic)) {
                topicTv.setTextColor(r.getColor(2131689686));
            } else {
                topicTv.setTextColor(r.getColor(2131689492));
            }

            // The click listener is set again on each bind because a recycled row must report its
            // new topic's name.
            holder.bind(topicString);
        }
    }

    public void setTopicSelectionListener(TopicClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedTopic(String selectedTopic) {
        this.selectedTopic = selectedTopic;
        // The selection affects the colour of every row, so all rows are rebound.
        notifyDataSetChanged();
    }

    public interface TopicClickListener {
        void onTopicSelected(String topicName);
    }

    public class TopicVH extends RecyclerView.ViewHolder {

        public TopicVH(View itemView) {
            super(itemView);
        }

        protected void bind(final String topicName) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopicSelected(topicName);
                    }
                }
            });
        }
    }
}

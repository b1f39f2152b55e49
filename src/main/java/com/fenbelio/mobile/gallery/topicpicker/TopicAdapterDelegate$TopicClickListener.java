/*
 * Callback that receives the topic of a grid cell when that cell is tapped.
 */
package com.fenbelio.mobile.gallery.topicpicker;

public interface TopicAdapterDelegate$TopicClickListener {
        void onTopicClick(TopicViewModel topicViewModel);
    }

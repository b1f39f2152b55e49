/*
 * Orders topic view models by where their gallery section id appears in
 * TopicUtils.GRID_VIEW_NON_TOPICS_ORDER; an id missing from that list gets index -1 and sorts
 * before every listed id.
 */
package com.fenbelio.mobile.topics;

import com.fenbelio.mobile.gallery.topicpicker.TopicViewModel;
import com.fenbelio.mobile.util.TopicUtils;

import java.util.Comparator;

public class TopicObservables$GridViewNonTopicsComparator implements Comparator<TopicViewModel> {

    @Override
    public int compare(TopicViewModel lhs, TopicViewModel rhs) {
        return Integer.valueOf(TopicUtils.GRID_VIEW_NON_TOPICS_ORDER.indexOf(lhs.gallerySection().getId()))
                .compareTo(TopicUtils.GRID_VIEW_NON_TOPICS_ORDER.indexOf(rhs.gallerySection().getId()));
    }

}

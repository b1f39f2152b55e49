package com.fenbelio.mobile.topics;

import com.fenbelio.mobile.common.model.Topic;
import com.fenbelio.mobile.common.model.TopicData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import rx.functions.Func1;

// Transforms TopicData object into a list of topics
public class TopicObservables$MapTopicDataToTopics implements Func1<TopicData, List<Topic>> {

    // Override topic ids as gallery posts don't include them and we need to put them in some kind of order.
    static final HashMap<Integer, Integer> GALLERY_INDEX_TO_ID_MAP = new LinkedHashMap<>();

    static {
        // The very biggest ids, so if any new topics are added,
        // these won't conflict and will always be at the front of Topic list.
        GALLERY_INDEX_TO_ID_MAP.put(0, (int) Short.MAX_VALUE);
        // Index 0 maps to 32767, 1 to 32766 and 2 to 32765. The map size sets the sort threshold
        // in loadTopicsFromDb, and belongsToSecondSection lists the same ids.
        GALLERY_INDEX_TO_ID_MAP.put(1, Short.MAX_VALUE - 1);
        GALLERY_INDEX_TO_ID_MAP.put(2, Short.MAX_VALUE - 2);
    }

    @Override
    public List<Topic> call(TopicData topicData) {
        List<Topic> topics = new ArrayList<>();
        if (topicData != null) {
            List<Topic> galleries = topicData.getGalleries();
            List<Topic> regularTopics = topicData.getTopics();
            if (galleries != null) {

                // The topics api does not fill in gallery ids. We need gallery ids, so associate them manually
                // by order of presentation.
                int galleryIndex = 0;
                for (Topic galleryTopic : galleries) {
                    Integer galleryIdTemp = GALLERY_INDEX_TO_ID_MAP.get(galleryIndex);
                    // A fourth or later gallery gets -1. All such galleries share that id, and the
                    // unique topicid column keeps only the last.
                    if (galleryIdTemp == null) {
                        galleryIdTemp = -1;
                    }
                    galleryTopic.setId(galleryIdTemp);
                    galleryIndex++;
                }
                // Galleries precede regular topics, so a hero gallery is chosen over hero topics
                // when PersistTopicsAction keeps the first hero.
                topics.addAll(galleries);
            }
            if (regularTopics != null) {
                topics.addAll(regularTopics);
            }
        }

        return topics;
    }
}

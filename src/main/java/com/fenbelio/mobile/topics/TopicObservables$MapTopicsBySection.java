/*
 * Groups topic rows into header sections for the topic picker and emits the resulting map once.
 * Each row becomes a TopicViewModel. The first hero row fills HERO, rows with id 1 or one of the
 * three gallery ids go to NON_TOPICS, and all other rows except id 29 go to TOPICS. Only
 * NON_TOPICS is re-sorted, by the injected comparator, while TOPICS keeps the order of the input
 * list. A section with no rows is absent from the map rather than present and empty.
 */
package com.fenbelio.mobile.topics;

import com.fenbelio.mobile.gallery.GallerySection;
import com.fenbelio.mobile.gallery.topicpicker.SectionHeaderAdapterDelegate$HeaderType;
import com.fenbelio.mobile.gallery.topicpicker.TopicViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

class TopicObservables$MapTopicsBySection implements Func1<List<TopicModel>, Observable<Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>>>> {

    private Comparator<TopicViewModel> sortComparator;

    public TopicObservables$MapTopicsBySection(Comparator<TopicViewModel> sortComparator) {
        this.sortComparator = sortComparator;
    }

    @Override
    public Observable<Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>>> call(List<TopicModel> topicModels) {
        Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>> topicsById = new HashMap<>();

        for (final TopicModel topicModel : topicModels) {
            final String name = topicModel.name;
            final int id = (int) topicModel.topicId;
            final TopicViewModel topicViewModel = TopicViewModel.create(
                    name,
                    topicModel.description,
                    topicModel.imageHash,
                    topicModel.isEphemeral,
                    topicModel.isHero,
                    topicModel.heroImageUrl,
                    new GallerySection(id, name));
            // Only the first hero seen goes to HERO, as an immutable one-element list; a later
            // hero row falls through and is placed by its id like any other row.
            if (!topicsById.containsKey(SectionHeaderAdapterDelegate$HeaderType.HERO) && topicModel.isHero) {
                topicsById.put(SectionHeaderAdapterDelegate$HeaderType.HERO, Collections.singletonList(topicViewModel));
                continue;
            }

            if (belongsToSecondSection((int) topicModel.topicId)) {
                final SectionHeaderAdapterDelegate$HeaderType secondHeaderType = SectionHeaderAdapterDelegate$HeaderType.NON_TOPICS;
                if (!topicsById.containsKey(secondHeaderType)) {
                    topicsById.put(secondHeaderType, new ArrayList<TopicViewModel>());
                }
                topicsById.get(secondHeaderType).add(topicViewModel);
            } else {
                // Don't add no topic (id 29)
                if (topicModel.topicId != 29L) {
                    if (!topicsById.containsKey(SectionHeaderAdapterDelegate$HeaderType.TOPICS)) {
                        topicsById.put(SectionHeaderAdapterDelegate$HeaderType.TOPICS, new ArrayList<TopicViewModel>());
                    }
                    topicsById.get(SectionHeaderAdapterDelegate$HeaderType.TOPICS).add(topicViewModel);
                }
            }
        }

        // Sorted in place after grouping so the comparator orders the complete section.
        List<TopicViewModel> nonTopics = topicsById.get(SectionHeaderAdapterDelegate$HeaderType.NON_TOPICS);
        if (nonTopics != null) {
            Collections.sort(nonTopics, sortComparator);
        }

        return Observable.just(topicsById);
    }

    private boolean belongsToSecondSection(int id) {
        // Short.MAX_VALUE minus 0, 1 and 2 are the ids given to the first three galleries, i.e.
        // 32767, 32766 and 32765.
        return id == 1 || id == Short.MAX_VALUE || id == Short.MAX_VALUE - 1 || id == Short.MAX_VALUE - 2;
    }
}

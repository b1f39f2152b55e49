package com.fenbelio.mobile.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.gallery.topicpicker.SectionHeaderAdapterDelegate$HeaderType;
import com.fenbelio.mobile.gallery.topicpicker.TopicViewModel;
import com.fenbelio.mobile.gallery.topicpicker.TopicsAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicUtils {

    // Use these to sort the special topics
    public static final List<Integer> SEARCH_NON_TOPICS_ORDER = Arrays.asList(32765, 1, 32767, 32766);
    /**
     * Same four values as SEARCH_NON_TOPICS_ORDER, in the order used by the grid view.
     */
    public static final List<Integer> GRID_VIEW_NON_TOPICS_ORDER = Arrays.asList(32767, 32766, 32765, 1);

    /**
     * Rows hold spanSize columns, read from resources. Section headers and hero topics fill a
     * whole row, and other topics take one column each.
     */
    public static GridLayoutManager getTopicsGridLayoutManager(final TopicsAdapter adapter, Context context) {
        final int spanSize = context.getResources().getInteger(R.integer.topic_picker_number_of_columns);

        final GridLayoutManager layoutManager = new GridLayoutManager(context, spanSize);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions past the end get 0, so getItem is never asked for an index out of
                // range.
                if (position >= adapter.getItemCount()) {
                    return 0;
                }

                Object item = adapter.getItem(position);
                if (item instanceof SectionHeaderAdapterDelegate$HeaderType
                        || item instanceof TopicViewModel && ((TopicViewModel) item).isHero()) {
                    // for section headers and hero items, return how many columns this delegate should span
                    return spanSize;
                } else {
                    // for normal topic tile, span the space of 1 column
                    return 1;
                }
            }
        });
        return layoutManager;
    }

    /**
     * Flattens the map into adapter rows. Each key in sortOrder that is in the map adds the key
     * itself as a header row, then its topics. HERO never gets a header row. Keys missing from
     * sortOrder are dropped, and a key repeated in sortOrder repeats its section.
     */
    public static List<Object> convertTopicsMapToList(Map<SectionHeaderAdapterDelegate$HeaderType, List<TopicViewModel>> topicsDictionary, SectionHeaderAdapterDelegate$HeaderType... sortOrder) {
        List<Object> itemsList = new ArrayList<>();
        for (int order = 0; order < sortOrder.length; order++) {
            SectionHeaderAdapterDelegate$HeaderType key = sortOrder[order];
            if (topicsDictionary.containsKey(key)) {
                if (key != SectionHeaderAdapterDelegate$HeaderType.HERO) {
                    // header type doesn't need to do anything specific, it just needs to be an object
                    itemsList.add(key);
                }
                // A key mapped to null throws here, because addAll needs a list.
                itemsList.addAll(topicsDictionary.get(key));
            }
        }

        return itemsList;
    }

    /**
     * Logs a tracking event for a {@link TopicViewModel} hero item that is tapped.
     *
     * @param tag           Primary topic tag of the hero.
     * @param id            Topic ID hash of the hero.
     * @param currentScreen Where the hero analytics event was tapped from.
     */
    public static void trackHeroTopicSelection(String tag, String id, String currentScreen) {
        // The tap is only tracked when all three values are non-empty.
        if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(currentScreen)) {
            Map<String, Object> heroMap = new HashMap<>();
            heroMap.put("topicTag", tag);
            heroMap.put("hash", id);
            heroMap.put("location", currentScreen);

            ImgurApplication.component().imgurAnalytics().generateEvent("heroImageTap", heroMap);
        }
    }
}

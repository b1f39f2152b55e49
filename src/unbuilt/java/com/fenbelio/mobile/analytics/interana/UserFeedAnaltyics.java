/*
 * Sends three feed analytics events through the application singleton's analytics object: the feed
 * being shown, a post in it being viewed, and moving from the grid view to the feed. The two
 * navigation events share a one-entry map marking the gallery type as feed. The post-view event
 * builds its metadata from the post and then adds an origin entry.
 */
package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.model.GalleryItem;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class UserFeedAnaltyics {

    static final String KEY_GALLERY_TYPE = "galleryType";

    // Event names
    public static final String EVENT_NAME_FEED_POST_VIEWED_STRING = "verticalScrollItem";
    public static final String EVENT_NAME_GALLERY_DISPLAY_STRING = "galleryDisplay";
    public static final String EVENT_NAME_EXITED_GRIDVIEW_STRING = "exitedGridView";

    public static final String VALUE_GALLERY_TYPE_FEED_STRING = "feed";
    public static final String VALUE_ORIGIN_FEED_STRING = "feed";

    private UserFeedAnaltyics() { }

    /**
     * Builds a new HashMap on each call, so a caller can add entries without touching maps given
     * to other events; its single entry maps galleryType to feed.
     */
    static Map<String, Object> getFeedGalleryTypeMetaMap() {
        Map<String, Object> metaMap = new HashMap<>();
        metaMap.put(KEY_GALLERY_TYPE, VALUE_GALLERY_TYPE_FEED_STRING);
        return metaMap;
    }

    public static void trackFeedDisplayedToUser() {
        Map<String, Object> metaMap = getFeedGalleryTypeMetaMap();
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_GALLERY_DISPLAY_STRING, metaMap);
    }

    /**
     * Sends nothing when the view model holds no post; a null view model throws
     * NullPointerException on the first line.
     */
    public static void trackPostItemViewed(FeedItemViewModel feedItemViewModel) {
        GalleryItem postApiModel = feedItemViewModel.getPostApiModel();
        if (postApiModel == null) {
            return;
        }

        // Position and size are fixed at zero and terminal at false, so every feed view reports
        // the same values for them.
        final int position = 0;
        final int size = 0;
        final boolean isTerminal = false;
        Map<String, Object> metaMap = GalleryDetailAnalytics.generateItemMetadata(postApiModel, position, size, isTerminal, null);
        metaMap.put("origin", VALUE_ORIGIN_FEED_STRING);

        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_FEED_POST_VIEWED_STRING, metaMap);
    }

    public static void trackUserNavigatedFromGridViewToFeed() {
        Map<String, Object> metaMap = getFeedGalleryTypeMetaMap();
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_EXITED_GRIDVIEW_STRING, metaMap);
    }
}

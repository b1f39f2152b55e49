package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.feed.FeedItemViewModel;
import com.fenbelio.mobile.model.GalleryItem;

import java.util.HashMap;
import java.util.Map;

public class UserFeedAnaltyics {

    public static final String EVENT_NAME_EXITED_GRIDVIEW_STRING = "exitedGridView";
    public static final String EVENT_NAME_FEED_POST_VIEWED_STRING = "verticalScrollItem";
    public static final String EVENT_NAME_GALLERY_DISPLAY_STRING = "galleryDisplay";

    public static final String VALUE_GALLERY_TYPE_FEED_STRING = "feed";

    public static final String VALUE_ORIGIN_FEED_STRING = "feed";

    private UserFeedAnaltyics() {
        //Kept private on purpose -- only static methods permitted
    }

    /**
     * feedItemViewModel itself must be non-null, because its fields are read directly.
     */
    public static void trackPostItemViewed(FeedItemViewModel feedItemViewModel) {
        GalleryItem galleryItem;
        if (feedItemViewModel.primary != null && feedItemViewModel.primary.post != null) {
            //Tracking the post's primary if it exist. This should only exist
            //for a post
            galleryItem = feedItemViewModel.primary.post;
        } else {
            //Track the item directly -- this is the most normative path
            galleryItem = feedItemViewModel.post;
        }
        if (galleryItem == null) {
            //Nothing to track -- don't emit event
            return;
        }

        // origin is put afterwards, so it replaces any origin key already in the returned map.
        Map<String, Object> eventData = GalleryDetailAnalytics.generateItemMetadata(galleryItem, 0, 0, false, null);
        //If this is ever moved out of user feed, we need ensure that the
        //value for the origin is accurate or make it generic (or remove it)
        eventData.put("origin", VALUE_ORIGIN_FEED_STRING);

        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_FEED_POST_VIEWED_STRING, eventData);
    }

    /**
     * This sends the same galleryType payload as trackUserNavigatedFromGridViewToFeed, under a
     * different event name.
     */
    public static void trackFeedDisplayedToUser() {
        Map<String, Object> eventData = getFeedGalleryTypeMetaMap();
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_GALLERY_DISPLAY_STRING, eventData);
    }

    public static void trackUserNavigatedFromGridViewToFeed() {
        Map<String, Object> eventData = getFeedGalleryTypeMetaMap();
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_EXITED_GRIDVIEW_STRING, eventData);
    }

    /**
     * Get a Map representing the meta data for a gallery display of type feed
     *
     * @return not null
     */
    static Map<String, Object> getFeedGalleryTypeMetaMap() {
        // Each call builds a new map, so a caller can add keys without affecting other events.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("galleryType", VALUE_GALLERY_TYPE_FEED_STRING);

        return eventData;
    }

}

package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class TagClickAnalytics {

    private static final String EVENT_NAME = "tagClick";

    private static final String TAG_NAME_KEY = "tagName";
    private static final String EVENT_LOCATION_KEY = "location";
    private static final String FEED_LOCATION_KEY = "feedLocation";

    public static void trackTagClicked(TagLocation location, String tagName, FeedLocation feedLocation){
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put(TAG_NAME_KEY, tagName);
        // A null location or feedLocation throws NullPointerException on getValue before anything
        // is sent.
        eventMeta.put(EVENT_LOCATION_KEY, location.getValue());
        eventMeta.put(FEED_LOCATION_KEY, feedLocation.getValue());

        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME, eventMeta);
    }

    /**
     * Used in {@link #trackTagClicked(TagLocation, String, FeedLocation)}
     * to track where in the app the tag was clicked
     */
    public enum TagLocation{
        POST_DESCRIPTION("postDescription"),
        TAG_MODULE("tagModule"),
        /**
         * The string values are what the event reports. TAG_STRIPE sends tagStripe both here and
         * in FeedLocation, but under different keys, location and feedLocation.
         */
        TAG_STRIPE("tagStripe");

        String value;
        TagLocation(String value){
            this.value = value;
        }

        public String getValue(){
            return value;
        }
    }

    /**
     * Used in {@link #trackTagClicked(TagLocation, String, FeedLocation)}
     * to track where in the feed the tag was clicked
     */
    public enum FeedLocation{
        FEED_POST("feedPost"),
        TAG_STRIPE("tagStripe");

        String value;
        FeedLocation(String value){
            this.value = value;
        }

        public String getValue(){
            return value;
        }
    }
}

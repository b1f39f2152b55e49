/*
 * Sends follow and unfollow tag events through the application analytics, each one carrying the
 * tag name and where the action happened. The two methods build the same data and differ only in
 * the event name.
 */
package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for analytic events related to follow and unfollow tag actions
 */
public class FollowTagAnalytics {

    private static final String FOLLOW_EVENT_NAME = "followTag";
    private static final String UNFOLLOW_EVENT_NAME = "unfollowTag";

    private static final String FOLLOW_LOCATION_KEY = "followLocation";
    private static final String TAG_NAME_KEY = "tagName";

    /**
     * These are the values callers are expected to pass as location. Nothing checks them, so any
     * string is recorded as given.
     */
    public static final String FOLLOW_EVENT_LOCATION_SEARCH = "search";
    public static final String FOLLOW_EVENT_LOCATION_TAG_GALLERY = "tagGallery";
    public static final String FOLLOW_EVENT_LOCATION_PROFILE = "profile";
    public static final String FOLLOW_EVENT_LOCATION_ONBOARDING = "onboarding";

    public static void trackFollowTag(String tagName, String location) {
        // A new map is built on each call, so two events never share metadata.
        Map < String, Object > data = new HashMap <> ();
        data.put(FOLLOW_LOCATION_KEY, location);
        data.put(TAG_NAME_KEY, tagName);

        ImgurApplication.getInstance().getAnalytics().generateEvent(FOLLOW_EVENT_NAME, data);
    }

    public static void trackUnfollowTag(String tagName, String location) {
        Map < String, Object > data = new HashMap <> ();
        data.put(FOLLOW_LOCATION_KEY, location);
        data.put(TAG_NAME_KEY, tagName);

        ImgurApplication.getInstance().getAnalytics().generateEvent(UNFOLLOW_EVENT_NAME, data);
    }

}

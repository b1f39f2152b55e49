/*
 * Sends "followTag" and "unfollowTag" analytics events, each carrying the tag name and where the
 * action happened, in a fresh map per call.
 */
package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for sending Analytics for follow / unfollow a tag (gallery / topic).
 */
@Deprecated
public class FollowTagAnalytics {

    /**
     * These are the intended values for the location argument, but the track methods take any
     * string and don't check it.
     */
    public static final String FOLLOW_EVENT_LOCATION_SEARCH = "search";
    public static final String FOLLOW_EVENT_LOCATION_PROFILE = "profile";
    public static final String FOLLOW_EVENT_LOCATION_TAG_GALLERY = "tagGallery";
    public static final String FOLLOW_EVENT_LOCATION_ONBOARDING = "onboarding";

    private static final String FOLLOW_EVENT_NAME = "followTag";
    private static final String UNFOLLOW_EVENT_NAME = "unfollowTag";

    private static final String FOLLOW_LOCATION_KEY = "followLocation";
    private static final String TAG_NAME_KEY = "tagName";

    /**
     * Null arguments are stored as they are, since HashMap accepts null values.
     */
    public static void trackFollowTag(String tagName, String location) {
        Map<String, Object> meta = new HashMap<>();
        meta.put(FOLLOW_LOCATION_KEY, location);
        meta.put(TAG_NAME_KEY, tagName);

        ImgurApplication.getInstance().getAnalytics().generateEvent(FOLLOW_EVENT_NAME, meta);
    }

    /**
     * Uses the same meta keys as trackFollowTag, so the two events differ only by name.
     */
    public static void trackUnfollowTag(String tagName, String location) {
        Map<String, Object> meta = new HashMap<>();
        meta.put(FOLLOW_LOCATION_KEY, location);
        meta.put(TAG_NAME_KEY, tagName);

        ImgurApplication.getInstance().getAnalytics().generateEvent(UNFOLLOW_EVENT_NAME, meta);
    }

}

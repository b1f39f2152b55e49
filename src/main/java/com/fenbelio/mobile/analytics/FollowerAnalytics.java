/*
 * Records follow and unfollow user events with the followed account ID and a location value. The
 * post hash is added only when the location is POST. Both methods fill one static map, which is
 * cleared at the start of each call and then handed to generateEvent.
 */
package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Related analytic events for the follower system
 */
public class FollowerAnalytics {

    private static final String FOLLOW_EVENTNAME = "followUser";
    private static final String UNFOLLOW_EVENTNAME = "unfollowUser";

    private static final String FOLLOW_LOCATION_KEY = "followLocation";
    private static final String POST_HASH_KEY = "hash";
    private static final String FOLLOWED_USER_KEY = "followed";

    /**
     * Shared by both methods. The map instance passed to generateEvent is this same object, which
     * the next call clears.
     */
    private static final Map < String, Object > FOLLOWER_METADATA = new HashMap <> ();

    public static void trackFollowUser(FollowLocation followLocation, long followAccountId,
        String primaryHash) {
        // Clearing first stops a hash left over from an earlier POST call from ending up in a
        // PROFILE or FEED event.
        FOLLOWER_METADATA.clear();
        FOLLOWER_METADATA.put(FOLLOWED_USER_KEY, followAccountId);
        FOLLOWER_METADATA.put(FOLLOW_LOCATION_KEY, followLocation.value);

        // Compares the string values, which are distinct, so this matches only POST. primaryHash
        // is ignored, and may be null, for the other locations.
        if (followLocation.value.equals(FollowLocation.POST.value)) {
            FOLLOWER_METADATA.put(POST_HASH_KEY, primaryHash);
        }

        ImgurApplication.getInstance().getAnalytics()
            .generateEvent(FOLLOW_EVENTNAME, FOLLOWER_METADATA);
    }

    public static void trackUnfollowUser(FollowLocation followLocation, long followAccountId,
        String primaryHash) {
        FOLLOWER_METADATA.clear();
        FOLLOWER_METADATA.put(FOLLOWED_USER_KEY, followAccountId);
        FOLLOWER_METADATA.put(FOLLOW_LOCATION_KEY, followLocation.value);
        if (followLocation.value.equals(FollowLocation.POST.value)) {
            FOLLOWER_METADATA.put(POST_HASH_KEY, primaryHash);
        }
        ImgurApplication.getInstance().getAnalytics()
            .generateEvent(UNFOLLOW_EVENTNAME, FOLLOWER_METADATA);
    }

    /**
     * Enum values specifying where the follow event were used
     */
    public enum FollowLocation {
        /**
         * These strings are what gets recorded under "followLocation".
         */
        PROFILE("profile"), POST("post"), FEED("feed");

        private final String value;

        FollowLocation(String value) {
            this.value = value;
        }
    }
}

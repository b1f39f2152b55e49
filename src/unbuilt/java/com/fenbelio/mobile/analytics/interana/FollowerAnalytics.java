/*
 * Sends "followUser" and "unfollowUser" analytics events with the followed account id, the
 * FollowLocation's string value and, for POST only, the post hash. Both methods reuse one static
 * map and clear it first, so keys from a prior call, such as a hash, don't carry into the next
 * event.
 */
package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Class for sending Analytics for follow / unfollow an Account.
 */
@Deprecated
public class FollowerAnalytics {

    private static final String FOLLOW_EVENTNAME = "followUser";
    private static final String UNFOLLOW_EVENTNAME = "unfollowUser";

    private static final String FOLLOW_LOCATION_KEY = "followLocation";
    private static final String FOLLOWED_USER_KEY = "followed";
    private static final String POST_HASH_KEY = "hash";

    /**
     * Shared by both track methods and refilled before each generateEvent call, so its contents
     * change on the next call.
     */
    private static final Map<String, Object> FOLLOWER_METADATA = new HashMap<>();

    // starting Location for FollowUser
    public enum FollowLocation {
        PROFILE("profile"),
        POST("post"),
        FEED("feed");

        private final String value;

        FollowLocation(String value) {
            this.value = value;
        }
    }

    /**
     * followLoc must be non-null, since its value is read directly.
     */
    public static void trackFollowUser(FollowLocation followLoc, long followedUser, String postHash) {
        FOLLOWER_METADATA.clear();
        FOLLOWER_METADATA.put(FOLLOWED_USER_KEY, followedUser);
        FOLLOWER_METADATA.put(FOLLOW_LOCATION_KEY, followLoc.value);
        // Only POST adds the hash. For example, FEED with any postHash sends just followed and
        // followLocation.
        if (followLoc.value.equals(FollowLocation.POST.value)) {
            FOLLOWER_METADATA.put(POST_HASH_KEY, postHash);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent(FOLLOW_EVENTNAME, FOLLOWER_METADATA);
    }

    public static void trackUnfollowUser(FollowLocation followLoc, long followedUser, String postHash) {
        FOLLOWER_METADATA.clear();
        FOLLOWER_METADATA.put(FOLLOWED_USER_KEY, followedUser);
        FOLLOWER_METADATA.put(FOLLOW_LOCATION_KEY, followLoc.value);
        if (followLoc.value.equals(FollowLocation.POST.value)) {
            FOLLOWER_METADATA.put(POST_HASH_KEY, postHash);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent(UNFOLLOW_EVENTNAME, FOLLOWER_METADATA);
    }

}

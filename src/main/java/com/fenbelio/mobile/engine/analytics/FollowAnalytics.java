/*
 * Turns follow and unfollow actions on users and tags into "Follow" analytics events sent to the
 * DataAnalyticsTracker fetched from Koin on each call. Each event's action is a FollowType label,
 * and its details are string maps wrapped in JSONObjects. Two lookup maps, filled once when the
 * class loads, translate a "followed from" resource string into a Location or a
 * TagAnalytics.TagOrigin that callers then pass to the track methods.
 */
package com.fenbelio.mobile.engine.analytics;

import org.koin.java.KoinJavaComponent;

import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FollowAnalytics {

    public static final String NAME = "Follow";
    /**
     * Both maps are keyed by the same two resource strings, so getLocation and getTagLocation
     * return null for any other string.
     */
    private static Map<String, Location> locationMap = new HashMap<>();
    private static Map<String, TagAnalytics.TagOrigin> tagOriginMap;

    static {
        // Runs once on class load and reads resources through ImgurApplication.component(), so
        // that component must exist before this class is first touched.
        Resources res = ImgurApplication.component().resources();
        locationMap.put(res.getString(R.string.feed_tag_followed), Location.FEED_POST);
        locationMap.put(res.getString(R.string.detail_tag_followed), Location.DETAIL);

        tagOriginMap = new HashMap<>();
        Resources res2 = ImgurApplication.component().resources();
        tagOriginMap.put(res2.getString(R.string.feed_tag_followed), TagAnalytics.TagOrigin.FEED_POST);
        tagOriginMap.put(res2.getString(R.string.detail_tag_followed), TagAnalytics.TagOrigin.DETAIL);
    }

    public enum FollowType {
        USER_FOLLOWED("User Followed"),
        USER_UNFOLLOWED("User Unfollowed"),
        TAG_FOLLOWED("Tag Followed"),
        TAG_UNFOLLOWED("Tag Unfollowed");

        private final String value;

        FollowType(String value) {
            this.value = value;
        }

        /**
         * Gives the label used as the event action, for example TAG_FOLLOWED yields "Tag
         * Followed".
         */
        static String getValue(FollowType followType) {
            return followType.value;
        }
    }

    public static Location getLocation(String locationString) {
        return locationMap.get(locationString);
    }

    public static TagAnalytics.TagOrigin getTagLocation(String locationString) {
        return tagOriginMap.get(locationString);
    }

    /**
     * User followed analytics
     */
    public static void trackUserFollowed(String userName, Location location, String type) {
        // location must not be null, since its getValue() is called to fill the "Location" entry.
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("Identifier", userName);
        eventMap.put("Location", location.getValue());
        eventMap.put("Type", type);
        // Follow events also carry a user property holding the followed name, unlike the unfollow
        // events, which log plain events only.
        Map<String, String> userProps = new HashMap<>();
        userProps.put("Latest Followed User", userName);
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class))
                .logEventWithUserProperties(NAME, FollowType.getValue(FollowType.USER_FOLLOWED),
                        new JSONObject(eventMap), new JSONObject(userProps));
    }

    /**
     * Logs only the identifier and location, with no "Type" entry.
     */
    public static void trackUserUnfollowed(String userName, Location location) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("Identifier", userName);
        eventMap.put("Location", location.getValue());
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class))
                .logEvent(NAME, FollowType.getValue(FollowType.USER_UNFOLLOWED), new JSONObject(eventMap));
    }

    /**
     * Tag followed analytics
     */
    public static void trackTagFollowed(String tag, Location location, TagAnalytics.TagOrigin tagOrigin) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("Identifier", tag);
        eventMap.put("Location", location.getValue());
        // tagOrigin must not be null; passing a null from getTagLocation for an unknown string
        // throws here.
        eventMap.put("Source", tagOrigin.getValue());
        Map<String, String> userProps = new HashMap<>();
        userProps.put("Latest Followed Tag", tag);
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class))
                .logEventWithUserProperties(NAME, FollowType.getValue(FollowType.TAG_FOLLOWED), new JSONObject(eventMap),
                        new JSONObject(userProps));
    }

    /**
     * Mirrors trackUserUnfollowed, logging just identifier and location with no user properties.
     */
    public static void trackTagUnfollowed(String tag, Location location) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("Identifier", tag);
        eventMap.put("Location", location.getValue());
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class))
                .logEvent(NAME, FollowType.getValue(FollowType.TAG_UNFOLLOWED), new JSONObject(eventMap));
    }
}

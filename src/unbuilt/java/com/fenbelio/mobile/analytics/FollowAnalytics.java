/*
 * Sends follow and unfollow events for users and tags to the component's amplitude logger, grouped
 * under the name "Follow". Each event carries the followed name as "Identifier" and the location's
 * value as "Location". Follow events also set a user property holding the latest followed tag or
 * user, while unfollow events set none. A static map, filled once from string resources when the
 * class loads, turns location strings into Location values for callers.
 */
package com.fenbelio.mobile.analytics;

import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FollowAnalytics {

    public static final String NAME = "Follow";

    public enum FollowType {
        USER_FOLLOWED("User Followed"),
        USER_UNFOLLOWED("User Unfollowed"),
        TAG_FOLLOWED("Tag Followed"),
        TAG_UNFOLLOWED("Tag Unfollowed");

        /**
         * The event name sent to amplitude, for example "Tag Followed".
         */
        private final String value;

        FollowType(String value) {
            this.value = value;
        }
    }

    /**
     * Keyed by localized resource strings, so its keys follow the device language at class load.
     */
    private static Map<String, Location> locationMap = new HashMap<>();

    static {
        // Runs the first time the class is used, so ImgurApplication.component() has to be ready
        // by then.
        final Resources resources = ImgurApplication.component().resources();
        locationMap.put(resources.getString(R.string.location_feed), Location.FEED_POST);
        locationMap.put(resources.getString(R.string.location_gallery_detail), Location.DETAIL);
    }

    public static Location getLocation(String location) {
        // Returns null for any string that is not mapped, and passing that null to a track method
        // throws at location.getValue().
        return locationMap.get(location);
    }

    public static void trackTagFollowed(String tagName, Location location) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Identifier", tagName);
        // location must not be null.
        eventMap.put("Location", location.getValue());

        Map<String, Object> userPropertiesMap = new HashMap<>();
        userPropertiesMap.put("Latest Followed Tag", tagName);

        // The event map and the user properties map are wrapped as separate JSON objects, and only
        // follow events send the second one.
        ImgurApplication.component().amplitude().logEventWithUserProperties(NAME, FollowType.TAG_FOLLOWED.value, new JSONObject(eventMap), new JSONObject(userPropertiesMap));
    }

    public static void trackTagUnfollowed(String tagName, Location location) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Identifier", tagName);
        eventMap.put("Location", location.getValue());

        // Unfollowing leaves the "Latest Followed Tag" property as it was.
        ImgurApplication.component().amplitude().logEvent(NAME, FollowType.TAG_UNFOLLOWED.value, new JSONObject(eventMap));
    }

    public static void trackUserFollowed(String accountName, Location location) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Identifier", accountName);
        eventMap.put("Location", location.getValue());

        Map<String, Object> userPropertiesMap = new HashMap<>();
        userPropertiesMap.put("Latest Followed User", accountName);

        ImgurApplication.component().amplitude().logEventWithUserProperties(NAME, FollowType.USER_FOLLOWED.value, new JSONObject(eventMap), new JSONObject(userPropertiesMap));
    }

    public static void trackUserUnfollowed(String accountName, Location location) {
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("Identifier", accountName);
        eventMap.put("Location", location.getValue());

        // As with tags, unfollowing leaves the "Latest Followed User" property as it was.
        ImgurApplication.component().amplitude().logEvent(NAME, FollowType.USER_UNFOLLOWED.value, new JSONObject(eventMap));
    }

}

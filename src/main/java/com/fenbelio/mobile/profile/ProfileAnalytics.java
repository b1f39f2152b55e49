/*
 * Reports user-profile interactions to the analytics object by building a fresh metadata map for
 * each call and passing it, with an event name, to generateEvent. No state is kept between calls,
 * and each method looks up the analytics instance through ImgurApplication.getInstance() when it
 * runs rather than caching it. Account ids and booleans are turned into strings before they are
 * stored, while hashes, comment ids and method values are stored exactly as passed. The public
 * constants hold the values this class defines for navigation and edit-cancel methods.
 */
package com.fenbelio.mobile.profile;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

public class ProfileAnalytics {

    // Events
    private static final String EVENT_POSTS_TAB = "userProfilePosts";
    private static final String EVENT_COMMENTS_TAB = "userProfileComments";
    private static final String EVENT_FAVORITES_TAB = "userProfileFavorites";
    private static final String EVENT_FOLLOWING_TAB = "userProfileFollowing";

    // Event params
    public static final String PROFILE_NAV_METHOD_BOTTOMBAR = "bottombar";
    public static final String PROFILE_NAV_METHOD_SNACKPACK = "snackpack";
    public static final String PROFILE_NAV_METHOD_USERNAME = "username";

    public static final String CANCEL_EDIT_METHOD_BACK_ARROW = "backArrow";
    public static final String CANCEL_EDIT_METHOD_CANCEL_BUTTON = "cancelButton";

    // EVENT: userProfileNav
    public static void trackUserProfileNav(String method, long accountId) {
        // The method value is sent unchanged; the PROFILE_NAV_METHOD_* constants are the values
        // defined here for it.
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("method", method);
        // The account id is stored as its decimal string, so 42 becomes "42" rather than a Long.
        metadata.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileNav", metadata);
    }

    // EVENT: userProfileInfoExpand
    public static void trackUserProfileInfoExpand(long accountId) {
        Map<String, Object> metadata = new HashMap<>();
        // The expand value is fixed and is the same section name that trackUserProfileInfoCollapse
        // sends under "collapse".
        metadata.put("expand", "bioTrophies");
        metadata.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileInfoExpand", metadata);
    }

    // EVENT: userProfileInfoCollapse
    public static void trackUserProfileInfoCollapse(long accountId) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("collapse", "bioTrophies");
        metadata.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileInfoCollapse", metadata);
    }

    // EVENT: userProfilePosts, userProfileComments, userProfileFavorites, userProfileFollowing
    public static void trackUserProfileTab(String tab, long accountId) {
        String event;
        // Matching is exact and case-sensitive, and tab must not be null, since a string switch on
        // null throws NullPointerException.
        switch (tab) {
            case "Posts":
                event = EVENT_POSTS_TAB;
                break;
            case "Comments":
                event = EVENT_COMMENTS_TAB;
                break;
            case "Favorites":
                event = EVENT_FAVORITES_TAB;
                break;
            case "Following":
                event = EVENT_FOLLOWING_TAB;
                break;
            // Any other label, such as "posts" in lowercase or "Likes", is reported as the
            // posts-tab event.
            default:
                event = EVENT_POSTS_TAB;
                break;
        }
        // Only the account id goes in the metadata, because the chosen event name already
        // identifies the tab.
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent(event, metadata);
    }

    public static void trackUserProfilePost(String hash) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("hash", hash);
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfilePost", metadata);
    }

    public static void trackUserProfileComment(String hash, String commentId) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("hash", hash);
        metadata.put("commentId", commentId);
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileComment", metadata);
    }

    public static void trackUserProfileFavorite(String hash) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("hash", hash);
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileFavorite", metadata);
    }

    public static void trackUserProfileEdit() {
        // The overload without metadata is used because the edit events carry no parameters.
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileEdit");
    }

    public static void trackUserProfileEditDone() {
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileEditDone");
    }

    public static void trackUserProfileEditCancel(String method) {
        Map<String, Object> metadata = new HashMap<>();
        // The CANCEL_EDIT_METHOD_* constants are the values this class defines for this key.
        metadata.put("method", method);
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileEditCancel", metadata);
    }

    public static void trackShareGalleryFromUnlisted(String hash, boolean isAlbum) {
        Map<String, Object> metadata = new HashMap<>();
        // The location is fixed, and isAlbum is sent as the string "true" or "false".
        metadata.put("location", "userProfileUnlisted");
        metadata.put("hash", hash);
        metadata.put("isAlbum", String.valueOf(isAlbum));
        ImgurApplication.getInstance().getAnalytics().generateEvent("shareGalleryFromUnlisted", metadata);
    }
}

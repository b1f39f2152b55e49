/*
 * Static helpers that record user-profile analytics events. Each method builds a fresh HashMap of
 * string keys, fills it from its arguments and fixed values, and hands it with an event name to
 * the analytics object of the application singleton. A few methods send the bare event with no
 * properties. Numeric and boolean arguments go in as strings from String.valueOf. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ProfileAnalytics {

    /**
     * Fixed values that callers can pass as the method argument of trackUserProfileNav; that
     * method puts whatever string it is given without checking it against these.
     */
    public static final String PROFILE_NAV_METHOD_SNACKPACK = "snackpack";
    public static final String PROFILE_NAV_METHOD_BOTTOMBAR = "bottombar";
    public static final String PROFILE_NAV_METHOD_USERNAME = "username";
    /**
     * Event names chosen by trackUserProfileTab. They are private, so callers select one only
     * through the tab name.
     */
    private static final String EVENT_POSTS_TAB = "userProfilePosts";
    private static final String EVENT_COMMENTS_TAB = "userProfileComments";
    private static final String EVENT_FAVORITES_TAB = "userProfileFavorites";
    private static final String EVENT_FOLLOWING_TAB = "userProfileFollowing";
    /**
     * Fixed values that callers can pass as the method argument of trackUserProfileEditCancel.
     */
    public static final String CANCEL_EDIT_METHOD_CANCEL_BUTTON = "cancelButton";
    public static final String CANCEL_EDIT_METHOD_BACK_ARROW = "backArrow";

    /**
     * The location is always the fixed value userProfileUnlisted. isAlbum is sent as the string
     * "true" or "false", not as a Boolean.
     */
    public static void trackShareGalleryFromUnlisted(String postHash, boolean isAlbum){
        Map<String, Object> properties = new HashMap<>();
        properties.put("location","userProfileUnlisted");
        properties.put("hash", postHash);
        properties.put("isAlbum",String.valueOf(isAlbum));
        ImgurApplication.getInstance().getAnalytics().generateEvent("shareGalleryFromUnlisted",properties);
    }

    public static void trackUserProfileComment(String postHash, String commentId){
        Map<String, Object> properties = new HashMap<>();
        properties.put("hash", postHash);
        properties.put("commentId", commentId);
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileComment",properties);
    }

    /**
     * Sends the event name alone, with no properties map.
     */
    public static void trackUserProfileEdit(){
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileEdit");
    }

    public static void trackUserProfileEditCancel(String method){
        Map<String, Object> properties = new HashMap<>();
        properties.put("method", method);

        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileEditCancel",properties);
    }

    public static void trackUserProfileEditDone(){
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileEditDone");
    }

    public static void trackUserProfileFavorite(String postHash){
        Map<String, Object> properties = new HashMap<>();
        properties.put("hash", postHash);
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileFavorite",properties);
    }

    /**
     * The collapse key always carries the same fixed value. The account id is sent as its decimal
     * string, so 42L becomes "42".
     */
    public static void trackUserProfileInfoCollapse(long accountId){
        Map<String, Object> properties = new HashMap<>();
        properties.put("collapse", "bioTrophies");
        properties.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileInfoCollapse",properties);
    }

    public static void trackUserProfileInfoExpand(long accountId){
        Map<String, Object> properties = new HashMap<>();
        properties.put("expand", "bioTrophies");
        properties.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileInfoExpand",properties);
    }

    /**
     * method is put as given, so null or any other string is sent unchanged.
     */
    public static void trackUserProfileNav(String method, long accountId){
        Map<String, Object> properties = new HashMap<>();
        properties.put("method", method);
        properties.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfileNav",properties);
    }

    public static void trackUserProfilePost(String postHash){
        Map<String, Object> properties = new HashMap<>();
        properties.put("hash", postHash);
        ImgurApplication.getInstance().getAnalytics().generateEvent("userProfilePost",properties);
    }

    /**
     * Maps the tab name to a mode number, then maps the mode to an event name. The match is exact
     * and case-sensitive. For example, "Comments" gives 4 and then userProfileComments, while
     * "comments" gives -1.
     */
    public static void trackUserProfileTab(String tabName, long accountId){
        // This starting value is the fallback. For mode -1 no case in the second switch matches,
        // so an unknown tab name is reported as the posts tab event.
        String eventName = EVENT_POSTS_TAB;
        // profile modes: 1 posts, 2 favorites, 3 following, 4 comments, -1 unknown
        int profileMode;
        switch (tabName){
            case "Posts":
                profileMode = 1;
                break;
            case "Favorites":
                profileMode = 2;
                break;
            case "Comments":
                profileMode = 4;
                break;
            case "Following":
                profileMode = 3;
                break;
            default:
                profileMode = -1;
        }
        switch (profileMode){
            case 1:
                eventName = EVENT_POSTS_TAB;
                break;
            case 4:
                eventName = EVENT_COMMENTS_TAB;
                break;
            case 2:
                eventName = EVENT_FAVORITES_TAB;
                break;
            case 3:
                eventName = EVENT_FOLLOWING_TAB;
                break;
        }
        // Only the account id is sent as a property. The tab name itself is reflected solely in
        // the chosen event name.
        Map<String, Object> properties = new HashMap<>();
        properties.put("accountId", String.valueOf(accountId));
        ImgurApplication.getInstance().getAnalytics().generateEvent(eventName,properties);
    }
}

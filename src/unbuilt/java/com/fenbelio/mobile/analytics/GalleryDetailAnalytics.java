/*
 * Builds analytics payloads for gallery post detail actions: views, shares, votes, favorites,
 * reports, downloads, tag and username clicks, and promoted post video playback. Each tracker
 * fills a new HashMap and passes it, with an event name, to
 * ImgurApplication.getInstance().getAnalytics(). The video tracker also sends a changed copy to
 * the component's custom events logger. Shared builders such as generateItemMetadata and
 * trackPostOptionsClick decide which keys are always present and which are added only for
 * non-empty input. Caller extras are merged after the built item fields, so they can replace them.
 */
package com.fenbelio.mobile.analytics;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ads.PromotedPostPlacement;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class GalleryDetailAnalytics
{
    public static final String HASH_KEY = "hash";
    public static final String COMMENT_ID_KEY = "commentId";
    public static final String ACCOUNT_ID_KEY = "accountId";
    public static final String IS_ALBUM_KEY = "isAlbum";
    public static final String TOPIC_KEY = "topic";
    public static final String TAG_NAME_KEY = "tagName";
    public static final String GALLERY_TYPE_KEY = "galleryType";
    public static final String GALLERY_SORT_KEY = "gallerySort";
    public static final String KEY_INT_FLIGHTID = "flightId";
    public static final String KEY_INT_CAMPAIGNID = "campaignId";

    /**
     * Where a clicked tag was shown; getValue supplies the location string sent by
     * trackTagClicked.
     */
    public enum TagLocation
    {
        POST_DESCRIPTION("postDescription"),
        TAG_MODULE("tagModule");

        String value;

        TagLocation(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }

    /**
     * Promotion state of a clicked tag, sent as a string. This leaves room for the third value,
     * unknown, which a boolean could not carry.
     */
    public enum TagType
    {
        PROMOTED("true"),
        STANDARD("false"),
        UNKNOWN("unknown");

        String value;

        TagType(String value)
        {
            this.value = value;
        }

        public String getValue()
        {
            return value;
        }
    }

    public static final String METHOD_LONG_PRESS_VALUE = "longPress";
    public static final String METHOD_SHARE_BTN_VALUE = "shareButton";

    public static final String ORIGIN_KEY = "origin";
    public static final String ORIGIN_GALLERY_VALUE = "gallery";
    public static final String ORIGIN_FEED_VALUE = "feed";
    public static final String ORIGIN_FAVS_VALUE = "favorites";
    public static final String ORIGIN_COMMENTS_VALUE = "comments";
    public static final String ORIGIN_FOLDERS_VALUE = "folders";
    public static final String ORIGIN_PROFILE_POSTS_VALUE = "profilePosts";
    public static final String ORIGIN_TAG_VALUE = "tag";
    public static final String ORIGIN_DEEPLINK_VALUE = "deeplink";
    public static final String ORIGIN_SEARCH_VALUE = "search";
    public static final String ORIGIN_NOTIF_VALUE = "notifications";
    public static final String ORIGIN_POST_DETAIL_VALUE = "postDetail";

    public static final String GALLERY_SORT_VIRAL_VALUE = "viral";
    public static final String GALLERY_SORT_TIME_VALUE = "time";
    public static final String GALLERY_SORT_OLDEST_VALUE = "oldest";

    public static final String TYPE_GALLERY_POST_VALUE = "galleryPost";
    public static final String TYPE_COMMENT_VALUE = "comment";

    public static final String GALLERY_TYPE_SEARCH_VALUE = "search";
    public static final String GALLERY_TYPE_TAG_VALUE = "tag";

    static final String EVENT_TAG_CLICK = "tagClick";
    static final String EVENT_NAME_POST_VIEWED = "item";
    static final String EVENT_NAME_PROMOTEDPOST_VIDEOVIEWED = "promotedPostVideoViewed";
    private static final String EVENT_NAME_PROMOTEDPOST_CONVERSION = "ppConv";

    public static final String TRIGGER_DOUBLE_TAP_VALUE = "doubletap";
    public static final String TRIGGER_TAP_VALUE = "tap";

    static final String KEY_FLOAT_TOTALWATCHTIME = "totalWatchTime";
    static final String KEY_FLOAT_TOTALVIDEOLENGTH = "totalVideoLength";
    static final String KEY_INT_PERCENTVIDEOUSED = "percentOfVideoViewed";
    static final String KEY_BOOL_SOUNDON = "soundOn";
    static final String LOCATION_KEY = "location";
    private static final String KEY_BOOL_PROMOTED = "promoted";
    /**
     * Same key string as KEY_BOOL_PROMOTEDGALLERY. trackTagClicked puts a TagType string here,
     * while generateItemMetadata puts a boolean.
     */
    static final String KEY_PROMOTED_TAGTYPE = "promotedTagGallery";
    static final String KEY_STRING_VIDEOHASH = "videoHash";
    /**
     * Same key string as HASH_KEY, so the promoted post hash lands in the usual hash field.
     */
    static final String KEY_STRING_PROMOTEDPOSTHASH = "hash";
    private static final String BUTTON_ID_KEY = "buttonId";
    private static final String UNLISTED_KEY = "unlisted";
    private static final String SEARCH_LOC_KEY = "searchLocation";
    private static final String QUERY_KEY = "query";
    private static final String SEARCH_TYPE_KEY = "searchType";
    private static final String VOTE_KEY = "vote";
    private static final String IS_ANIMATED_KEY = "isAnimated";
    private static final String NSFW_KEY = "NSFW";
    private static final String STATE_KEY = "state";
    private static final String IN_GALLERY_KEY = "inGallery";
    private static final String METHOD_KEY = "method";
    private static final String TYPE_KEY = "type";
    private static final String TRIGGER_KEY = "trigger";
    private static final String KEY_BOOL_PPREQUESTEXPECTED = "promotedPostRequestExpected";
    private static final String KEY_STRING_TAGNAME = "tags";
    private static final String KEY_BOOL_PROMOTEDGALLERY = "promotedTagGallery";
    private static final String OP_KEY = "op";

    /**
     * Source of the playback figures for trackPromotedPostVideoViewed, which divides both times by
     * 1000 to report seconds.
     */
    public interface PromotedPostVideo
    {
        long getTotalWatchTime();
        long getTotalVideoLength();
        boolean getIsSoundOn();
        String getPromotedPostHash();
        String getVideoHash();
    }

    /**
     * Skips any video with no positive watch time. Otherwise both times are converted to seconds
     * and the share watched is rounded: 4500 of 9000 gives 4.5 / 9.0 * 100 = 50. The percentage is
     * left out when the length is zero, so a zero length never yields one. The custom events
     * logger receives a changed copy first, and the analytics event then gets the map unchanged.
     */
    public static void trackPromotedPostVideoViewed(PromotedPostVideo video)
    {
        if (video.getTotalWatchTime() <= 0)
        {
            return;
        }
        Map<String, Object> map = new HashMap<>();

        float totalWatchTimeSeconds = (float) video.getTotalWatchTime() / 1000;
        float videoLength = (float) video.getTotalVideoLength() / 1000;
        map.put(KEY_BOOL_SOUNDON, video.getIsSoundOn());
        map.put(KEY_FLOAT_TOTALWATCHTIME, totalWatchTimeSeconds);
        map.put(KEY_FLOAT_TOTALVIDEOLENGTH, videoLength);
        if (videoLength > 0)
        {
            map.put(KEY_INT_PERCENTVIDEOUSED, Math.round((totalWatchTimeSeconds / videoLength) * 100));
        }

        map.put(KEY_STRING_PROMOTEDPOSTHASH, video.getPromotedPostHash());
        map.put(KEY_STRING_VIDEOHASH, video.getVideoHash());

        // Copy for the custom events logger, with the raw video length in milliseconds
        Map<String, Object> firebaseMap = new HashMap<>(map);
        // The copy is taken before these puts. map therefore keeps totalVideoLength in seconds,
        // while the copy also gets videoLength in seconds and has totalVideoLength replaced by the
        // raw long.
        firebaseMap.put("videoLength", videoLength);
        firebaseMap.put("totalWatchTime", totalWatchTimeSeconds);
        firebaseMap.put("totalVideoLength", video.getTotalVideoLength());
        ImgurApplication.component()
                .events()
                .logCustom(EVENT_NAME_PROMOTEDPOST_VIDEOVIEWED, firebaseMap);

        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_PROMOTEDPOST_VIDEOVIEWED, map);
    }

    /**
     * Overload without an origin, used by the report events that carry none.
     */
    private static void trackPostOptionsClick(String eventName, String type, String hash, String commentId, boolean isAlbum, String method)
    {
        trackPostOptionsClick(eventName, type, hash, commentId, isAlbum, method, null);
    }

    /**
     * commentId, method and origin are put only when non-empty, so post-level events omit
     * commentId. hash, type and isAlbum are always put, even when null.
     */
    private static void trackPostOptionsClick(String eventName, String type, String hash, String commentId, boolean isAlbum, String method, String origin)
    {
        Map<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(commentId))
        {
            paramMap.put(COMMENT_ID_KEY, commentId);
        }
        if (!TextUtils.isEmpty(method))
        {
            paramMap.put(METHOD_KEY, method);
        }
        if (!TextUtils.isEmpty(origin))
        {
            paramMap.put(ORIGIN_KEY, origin);
        }
        paramMap.put(HASH_KEY, hash);
        paramMap.put(TYPE_KEY, type);
        paramMap.put(IS_ALBUM_KEY, isAlbum);
        ImgurApplication.getInstance().getAnalytics().generateEvent(eventName, paramMap);
    }

    /**
     * Forces the search origin. This makes trackShareClick add the search location, the lowercased
     * query, the search type and the subreddit flag.
     */
    public static void trackShareFromSearch(GalleryItem item, String type, String method, String commentId, String query, String searchType, boolean isSubreddit)
    {
        String origin = ORIGIN_SEARCH_VALUE;
        trackShareClick(item, type, origin, method, commentId, query, searchType, isSubreddit);
    }

    /**
     * Passes no search data. If origin is the search value, the search fields still appear, with a
     * null query and search type.
     */
    public static void trackShare(GalleryItem item, String type, String origin, String method, String commentId)
    {
        trackShareClick(item, type, origin, method, commentId, null, null, false);
    }

    private static void trackShareClick(GalleryItem item, String type, String origin, String method, String commentId, String query, String searchType, boolean isSubreddit)
    {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put(HASH_KEY, item.getId());
        paramMap.put(IS_ALBUM_KEY, item.isAlbum());
        paramMap.put(TYPE_KEY, type);
        paramMap.put(ORIGIN_KEY, origin);
        paramMap.put(IS_ANIMATED_KEY, item.isAnimated());
        paramMap.put(METHOD_KEY, method);
        // commentId is kept only for comment shares; a post share drops it even when one is given.
        if (TYPE_COMMENT_VALUE.equals(type) && !TextUtils.isEmpty(commentId))
        {
            paramMap.put(COMMENT_ID_KEY, commentId);
        }
        if (ORIGIN_SEARCH_VALUE.equals(origin))
        {
            paramMap.put(SEARCH_LOC_KEY, "searchTab");
            paramMap.put(QUERY_KEY, StringUtils.toLowerCase(query)); //query is sent in lowercase
            paramMap.put(SEARCH_TYPE_KEY, searchType);
            paramMap.put("isSubreddit", isSubreddit);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("shareInvoked", paramMap);
    }

    /**
     * isOp is boxed and may be null, in which case it is sent as a null value. userId is always
     * sent, and commentId only when non-empty.
     */
    public static void trackUsernameClick(String origin, long userId, Boolean isOp, String hash, String commentId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(ACCOUNT_ID_KEY, userId);
        map.put(OP_KEY, isOp); //can be null
        map.put(HASH_KEY, hash);
        map.put(ORIGIN_KEY, origin);
        if (!TextUtils.isEmpty(commentId))
        {
            map.put(COMMENT_ID_KEY, commentId);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("usernameClicked", map);
    }

    public static void trackPostDelete(String hash)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(HASH_KEY, hash);

        ImgurApplication.getInstance().getAnalytics().generateEvent("deletePost", map);
    }

    /**
     * Zero flight and campaign ids mean generateItemMetadata never adds those keys for a plain
     * view.
     */
    public static void trackPostViewed(GalleryItem item, boolean promotedTagGallery, Map<String, ?> extras)
    {
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_POST_VIEWED, generateItemMetadata(item, 0, 0, promotedTagGallery, extras));
    }

    /**
     * Sends the same item fields without the promoted-gallery flag, as a conversion event.
     */
    public static void trackAdzerkPostViewed(GalleryItem item, Map<String, String> extras)
    {
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_PROMOTEDPOST_CONVERSION, generateAdzerkItemMetadata(item, extras));
    }

    /**
     * Item fields go in first, then location, then extras, so an extra with the same key, such as
     * location, replaces the built value. Flight and campaign ids are added last and only when
     * both are positive: 12 and 0 adds neither. A null item still yields location plus extras.
     */
    static Map<String, Object> generateItemMetadata(GalleryItem item, int flightId, int campaignId, boolean promotedTagGallery, Map<String, ?> extras)
    {
        Map<String, Object> map = new HashMap<>();
        if (item != null)
        {
            map.put(HASH_KEY, item.getId());
            map.put(IN_GALLERY_KEY, item.isInGallery());
            map.put(IS_ALBUM_KEY, item.isAlbum());
            map.put(NSFW_KEY, item.getNsfw());
            map.put(KEY_BOOL_PROMOTED, item.getIsAd());
            map.put(KEY_BOOL_PROMOTEDGALLERY, promotedTagGallery);

            // An item without tags reports an empty list rather than a missing key.
            List<String> tagNames = new LinkedList<>();
            if (item.getTags() != null)
            {
                for (TagItem tag : item.getTags())
                {
                    tagNames.add(tag.getName());
                }
            }

            map.put(KEY_STRING_TAGNAME, tagNames);
        }

        map.put(LOCATION_KEY, "inside");

        if (extras != null)
        {
            map.putAll(extras);
        }

        if (flightId > 0 && campaignId > 0)
        {
            map.put(KEY_INT_FLIGHTID, flightId);
            map.put(KEY_INT_CAMPAIGNID, campaignId);
        }

        return map;
    }

    /**
     * A request is expected only when a placement exists and the position is non-zero. The
     * position must also either equal the swipes before the first promoted post or be a multiple
     * of the frequency. With 3 swipes and frequency 5, positions 3, 5 and 10 give true, while 4
     * and 0 give false. A null placement gives false without being touched. Because of %, the
     * frequency must be non-zero whenever the first comparison fails.
     */
    public static Map<String, Object> generatePromotedPostItemMetadata(int viewPosition, PromotedPostPlacement ppp)
    {
        Map<String, Object> map = new HashMap<>();
        boolean hasPromotedPost = ppp != null;
        boolean isPromotedPostRequestExpected = hasPromotedPost && viewPosition != 0
                && (viewPosition == ppp.getSwipesBeforeFirstPP() || viewPosition % ppp.getFrequency() == 0);
        map.put(KEY_BOOL_PPREQUESTEXPECTED, isPromotedPostRequestExpected);

        return map;
    }

    /**
     * Same item fields as generateItemMetadata, without the promoted-gallery flag or the flight
     * and campaign ids. Extras still replace built keys.
     */
    private static Map<String, Object> generateAdzerkItemMetadata(GalleryItem item, Map<String, String> extras)
    {
        Map<String, Object> map = new HashMap<>();
        if (item != null)
        {
            map.put(HASH_KEY, item.getId());
            map.put(IN_GALLERY_KEY, item.isInGallery());
            map.put(IS_ALBUM_KEY, item.isAlbum());
            map.put(NSFW_KEY, item.getNsfw());
            map.put(KEY_BOOL_PROMOTED, item.getIsAd());

            List<String> tagNames = new LinkedList<>();
            if (item.getTags() != null)
            {
                for (TagItem tag : item.getTags())
                {
                    tagNames.add(tag.getName());
                }
            }

            map.put(KEY_STRING_TAGNAME, tagNames);
        }

        map.put(LOCATION_KEY, "inside");

        if (extras != null)
        {
            map.putAll(extras);
        }

        return map;
    }

    /**
     * The four report events share trackPostOptionsClick. Only reportInvoked carries an origin,
     * and only reportCancel a method, fixed as modal.
     */
    public static void trackReport(String type, String hash, String commentId, boolean isAlbum)
    {
        trackPostOptionsClick("report", type, hash, commentId, isAlbum, null);
    }

    public static void trackReportInvoked(String type, boolean isAlbum, String hash, String commentId, String origin)
    {
        trackPostOptionsClick("reportInvoked", type, hash, commentId, isAlbum, null, origin);
    }

    public static void trackReportCancel(String type, boolean isAlbum, String hash, String commentId)
    {
        trackPostOptionsClick("reportCancel", type, hash, commentId, isAlbum, "modal");
    }

    public static void trackRulesViewed(String type, String hash, String commentId, boolean isAlbum)
    {
        trackPostOptionsClick("reportRules", type, hash, commentId, isAlbum, null);
    }

    /**
     * NSFW is sent only when known; a null isNsfw leaves the key out instead of sending null.
     */
    public static void trackDownloadImage(ImageItem image, boolean isAlbum, Boolean isNsfw)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(HASH_KEY, image.getId());
        map.put(IS_ALBUM_KEY, isAlbum);
        map.put(IS_ANIMATED_KEY, image.isAnimated());
        if (isNsfw != null)
        {
            map.put(NSFW_KEY, isNsfw);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("downloadImage", map);
    }

    /**
     * state reflects item.isFavorite at the time of the call. Extras are merged last and can
     * replace any built key.
     */
    public static void trackActionFavorite(GalleryItem item, Map<String, ?> extras)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(HASH_KEY, item.getId());
        map.put(IS_ALBUM_KEY, item.isAlbum());
        map.put(LOCATION_KEY, "inside");
        map.put(STATE_KEY, item.isFavorite() ? "favorite" : "unfavorite");
        map.put(IN_GALLERY_KEY, item.isInGallery());

        if (extras != null)
        {
            map.putAll(extras);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("favorite", map);
    }

    /**
     * direction records the button pressed, and isPositive is true when the item holds either
     * vote. An up tap on an upvoted item sends vote=up, while one on an item with no vote sends
     * vote=veto; both send buttonId=up.
     */
    public static void trackActionGalleryVote(GalleryItem item, boolean isUpvote, String trigger, Map<String, String> extraEventData)
    {
        String direction = isUpvote ? "up" : "down";
        boolean isPositive = item.isUpvoted() || item.isDownvoted();
        trackActionVote(item.getId(), item.isAlbum(), isPositive, direction, "gallery", trigger, extraEventData);
    }

    /**
     * Extras are merged after the fixed keys, so they can replace vote, type or trigger.
     */
    private static void trackActionVote(String hash, boolean isAlbum, boolean isPositive, String direction, String type, String trigger, Map<String, String> extraEventData)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(HASH_KEY, hash);
        map.put(IS_ALBUM_KEY, isAlbum);
        map.put(LOCATION_KEY, "inside");
        // Send the direction while the item holds a vote, otherwise "veto".
        map.put(VOTE_KEY, isPositive ? direction : "veto");
        map.put(BUTTON_ID_KEY, direction);
        map.put(TYPE_KEY, type);
        map.put(TRIGGER_KEY, trigger);

        if (extraEventData != null)
        {
            map.putAll(extraEventData);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("vote", map);
    }

    /**
     * location and type must be non-null because their values are read.
     */
    public static void trackTagClicked(TagLocation location, String tagName, TagType type)
    {
        Map<String, Object> map = new HashMap<>();
        map.put(TAG_NAME_KEY, tagName);
        map.put(LOCATION_KEY, location.getValue());
        map.put(KEY_PROMOTED_TAGTYPE, type.getValue());

        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_TAG_CLICK, map);
    }

    /**
     * Joins type and hash with a hyphen: image and abc give image-abc, and a null part prints as
     * null.
     */
    public static String generatePerfTrackingKey(String contentType, String contentHash)
    {
        return String.format("%s-%s", contentType, contentHash);
    }
}

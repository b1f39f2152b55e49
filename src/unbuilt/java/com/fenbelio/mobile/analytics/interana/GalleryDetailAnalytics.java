/*
 * Builds metadata maps for post-detail analytics events and hands them, with a fixed event name,
 * to the application's analytics. Public track methods either fill a HashMap themselves or
 * delegate to private builders for item metadata, votes, share clicks and post-options clicks.
 * Those builders set shared keys such as hash, isAlbum and location, then merge caller-supplied
 * extra data. Merge order decides which value wins when keys collide, because a later put
 * overwrites an earlier one. Promoted-post video tracking also writes a copied map to a second
 * logger.
 */
package com.fenbelio.mobile.analytics.interana;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.ads.promotedpost.PromotedPostPlacement;
import com.fenbelio.mobile.model.GalleryItem;
import com.fenbelio.mobile.model.ImageItem;
import com.fenbelio.mobile.model.TagItem;
import com.fenbelio.mobile.util.StringUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Class for sending analytics events related to gallery detail.
 *
 */
@Deprecated
public class GalleryDetailAnalytics {
    /**
     * Callers pass the ORIGIN_ values as the origin argument. trackShareFromSearch fixes origin to
     * ORIGIN_SEARCH_VALUE, which is what turns on the search fields in trackShareClick.
     */
    public static final String ORIGIN_KEY = "origin";
    public static final String ORIGIN_GALLERY_VALUE = "gallery";
    public static final String ORIGIN_POST_DETAIL_VALUE = "postDetail";
    public static final String ORIGIN_COMMENTS_VALUE = "comments";
    public static final String ORIGIN_DEEPLINK_VALUE = "deeplink";
    public static final String ORIGIN_SEARCH_VALUE = "search";
    public static final String ORIGIN_FAVS_VALUE = "favorites";
    public static final String ORIGIN_FOLDERS_VALUE = "folders";
    public static final String ORIGIN_PROFILE_POSTS_VALUE = "profilePosts";
    public static final String ORIGIN_TAG_VALUE = "tag";
    public static final String ORIGIN_FEED_VALUE = "feed";

    public static final String METHOD_SHARE_BTN_VALUE = "shareButton";

    //constants for event generation
    private static final String STATE_KEY="state";
    private static final String NSFW_KEY="NSFW";
    private static final String UNLISTED_KEY="unlisted";
    private static final String TYPE_KEY="type";
    private static final String VOTE_KEY="vote";
    private static final String BUTTON_ID_KEY="buttonId";
    private static final String TRIGGER_KEY="trigger";
    public static final String METHOD_LONG_PRESS_VALUE="longPress";
    public static final String TRIGGER_TAP_VALUE = "tap";
    public static final String TRIGGER_DOUBLE_TAP_VALUE = "doubletap";
    public static final String ACCOUNT_ID_KEY="accountId";
    public static final String KEY_INT_CAMPAIGNID = "campaignId";
    public static final String KEY_INT_FLIGHTID = "flightId";
    private static final String OP_KEY="op";

    public static final String TAG_NAME_KEY="tagName";

    public static final String COMMENT_ID_KEY = "commentId";

    public static final String TYPE_GALLERY_POST_VALUE = "galleryPost";

    public static final String TYPE_COMMENT_VALUE = "comment";

    private static final String IS_ANIMATED_KEY="isAnimated";
    public static final String IS_ALBUM_KEY = "isAlbum";
    private static final String IN_GALLERY_KEY="inGallery";

    private static final String QUERY_KEY="query";
    private static final String SEARCH_LOC_KEY="searchLocation";
    private static final String SEARCH_TYPE_KEY="searchType";
    private static final String METHOD_KEY="method";
    public static final String TOPIC_KEY = "topic";
    public static final String GALLERY_TYPE_KEY="galleryType";
    public static final String GALLERY_SORT_KEY = "gallerySort";
    public static final String GALLERY_TYPE_TAG_VALUE="tag";
    public static final String GALLERY_TYPE_SEARCH_VALUE="search";
    public static final String GALLERY_SORT_TIME_VALUE="time";
    public static final String GALLERY_SORT_VIRAL_VALUE="viral";
    public static final String GALLERY_SORT_OLDEST_VALUE="oldest";

    public static final String HASH_KEY="hash";

    private static final String KEY_BOOL_PROMOTED = "promoted";
    private static final String KEY_BOOL_PPREQUESTEXPECTED = "promotedPostRequestExpected";
    private static final String KEY_BOOL_PROMOTEDGALLERY = "promotedTagGallery";
    static final String KEY_PROMOTED_TAGTYPE="promotedTagGallery";

    // PP specific data
    static final String KEY_STRING_PROMOTEDPOSTHASH = "hash";
    static final String KEY_STRING_VIDEOHASH = "videoHash";

    static final String KEY_BOOL_SOUNDON = "soundOn";
    static final String KEY_FLOAT_TOTALWATCHTIME = "totalWatchTime";
    static final String KEY_FLOAT_TOTALVIDEOLENGTH = "totalVideoLength";
    static final String KEY_INT_PERCENTVIDEOUSED = "percentOfVideoViewed";

    //names of events
    static final String EVENT_NAME_POST_VIEWED = "item";
    private static final String EVENT_NAME_PROMOTEDPOST_CONVERSION = "ppConv";
    static final String EVENT_NAME_PROMOTEDPOST_VIDEOVIEWED = "promotedPostVideoViewed";

    private static final String KEY_STRING_TAGNAME = "tags";
    static final String EVENT_TAG_CLICK = "tagClick";
    static final String LOCATION_KEY = "location";

    /**
     * These values are sent as strings, not booleans: trackTagClicked puts true, false or unknown
     * as text under the promotedTagGallery key.
     */
    public enum TagType {
        PROMOTED("true"),
        STANDARD("false"),
        UNKNOWN("unknown");

        String value;

        TagType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * trackTagClicked sends getValue() under the location key, so a tag click reports
     * postDescription or tagModule where item events report inside.
     */
    public enum TagLocation {
        POST_DESCRIPTION("postDescription"),
        TAG_MODULE("tagModule");

        String value;

        TagLocation(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Supplies the figures for trackPromotedPostVideoViewed. That method divides watch time and
     * video length by 1000 before reporting them as seconds, and sends nothing when watch time is
     * zero or less.
     */
    public interface PromotedPostVideo {
        boolean isMediaControllerDisplayed();

        boolean isSoundOn();

        long getTotalWatchTime();

        long getTotalVideoLength();

        String getVideoHash();

        String getPromotedPostHash();

    }

    /**
     * The base item fields are added only when galleryItem is non-null, while location is always
     * inside. otherData is merged next and can override any of those keys. The campaign keys are
     * put last, so they in turn override otherData.
     */
    static Map<String, Object> generateItemMetadata(GalleryItem galleryItem, int flightId, int campaignId, boolean isPromotedTagGallery, Map<String,?> otherData){
        Map<String, Object> metadataMap= new HashMap<>();
        //populate base info
        if(galleryItem!=null) {
            metadataMap.put(HASH_KEY, galleryItem.getId());
            metadataMap.put(IN_GALLERY_KEY,galleryItem.isInGallery());
            metadataMap.put(IS_ALBUM_KEY, galleryItem.isAlbum());
            metadataMap.put(NSFW_KEY, galleryItem.getNsfw());
            metadataMap.put(KEY_BOOL_PROMOTED, galleryItem.getIsAd());
            metadataMap.put(KEY_BOOL_PROMOTEDGALLERY, isPromotedTagGallery);
            // Tag names are collected in the item's tag order. An item with no tag list still gets
            // an empty list under tags rather than no key.
            List<String> tagList = new LinkedList<>();
            if (galleryItem.getTags() != null) {
                for (TagItem item : galleryItem.getTags()) {
                    tagList.add(item.getName());
                }
            }
            metadataMap.put(KEY_STRING_TAGNAME, tagList);
        }
        metadataMap.put(LOCATION_KEY, "inside");
        if(otherData!=null){
            metadataMap.putAll(otherData);
        }

        //metadata for campaign
        if(flightId>0&&campaignId>0) {
            metadataMap.put(KEY_INT_FLIGHTID, flightId);
            metadataMap.put(KEY_INT_CAMPAIGNID, campaignId);
        }
        return metadataMap;
    }

    /**
     * Adds the same base fields as generateItemMetadata except the promoted-tag-gallery flag, and
     * never adds campaign ids. otherData is merged last, so its string values overwrite any base
     * key with the same name.
     */
    private static Map<String, Object> generateAdzerkItemMetadata(GalleryItem galleryItem, Map<String,String> otherData){
        Map<String, Object> metadataMap= new HashMap<>();
        //populate base info
        if(galleryItem!=null) {
            metadataMap.put(HASH_KEY, galleryItem.getId());
            metadataMap.put(IN_GALLERY_KEY,galleryItem.isInGallery());
            metadataMap.put(IS_ALBUM_KEY, galleryItem.isAlbum());
            metadataMap.put(NSFW_KEY, galleryItem.getNsfw());
            metadataMap.put(KEY_BOOL_PROMOTED, galleryItem.getIsAd());
            List<String> tagList = new LinkedList<>();
            if (galleryItem.getTags() != null) {
                for (TagItem item : galleryItem.getTags()) {
                    tagList.add(item.getName());
                }
            }
            metadataMap.put(KEY_STRING_TAGNAME, tagList);
        }
        metadataMap.put(LOCATION_KEY, "inside");

        if(otherData != null) {
            metadataMap.putAll(otherData);
        }

        return metadataMap;
    }

    public static void trackAdzerkPostViewed(GalleryItem galleryItem, Map<String,String> otherData) {
        // Sends the conversion event name, not the post-view name. A null galleryItem leaves only
        // location plus otherData in the map.
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_PROMOTEDPOST_CONVERSION, generateAdzerkItemMetadata(galleryItem, otherData));
    }

    /**
     * Track viewing of post.
     * @param galleryItem Gallery item view.
     */
    public static void trackPostViewed(GalleryItem galleryItem, boolean isPromotedTag, Map<String,?> otherData) {
        // Passing zero for both flight and campaign ids keeps campaign keys out of the map.
        // galleryItem may be null, because the builder checks it.
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_POST_VIEWED, GalleryDetailAnalytics.generateItemMetadata(galleryItem, 0,0, isPromotedTag, otherData));
    }

    /**
     * track image downloaded
     * @param isAlbum
     * @param nsfw if this value is null, then no NSFW bool is added to the map
     */
    public static void trackDownloadImage(ImageItem imageItem, boolean isAlbum, Boolean nsfw){
        // imageItem must be non-null, since its id and animated flag are read without a check.
        Map<String, Object> metadataMap= new HashMap<>();
        metadataMap.put(HASH_KEY,imageItem.getId());
        metadataMap.put(IS_ALBUM_KEY,isAlbum);
        metadataMap.put(IS_ANIMATED_KEY,imageItem.isAnimated());
        if(nsfw!=null){
            metadataMap.put(NSFW_KEY,nsfw);
        }
        ImgurApplication.getInstance().getAnalytics().generateEvent("downloadImage", metadataMap);
    }

    /**
     * Joins the two parts with a hyphen, so gallery and load give gallery-load. A null part is
     * formatted as the text null.
     */
    public static String generatePerfTrackingKey(String firstPart, String secondPart) {
        return String.format("%s-%s", firstPart, secondPart);
    }

    /**
     * Returns a map holding only the promotedPostRequestExpected flag, for use as otherData. The
     * flag is true when a placement exists, swipeDepth is not zero, and the depth either equals
     * the swipes before the first promoted post or is a multiple of the frequency. Example with
     * first at 3 and frequency 5: depths 3, 5 and 10 give true, while depths 4 and 0 give false. A
     * null placement always gives false.
     */
    public static Map<String, Object> generatePromotedPostItemMetadata(int swipeDepth, PromotedPostPlacement promotedPostPlacement) {
        Map<String, Object> otherData = new HashMap<>();
        boolean promotedPostExpected = promotedPostPlacement != null &&
                swipeDepth != 0 && (swipeDepth == promotedPostPlacement.getSwipesBeforeFirstPP()
                || swipeDepth % promotedPostPlacement.getFrequency() == 0);
        otherData.put(KEY_BOOL_PPREQUESTEXPECTED, promotedPostExpected);
        return otherData;
    }

    /**
     * track favorite action
     *
     * @param galleryItem
     * @param otherData
     */
    public static void trackActionFavorite(GalleryItem galleryItem, Map<String,?> otherData) {
        // galleryItem must be non-null. state is favorite when isFavorite() is true at call time
        // and unfavorite otherwise. otherData is merged last and can overwrite any of these keys.
        Map<String, Object> metadataMap = new HashMap<>();
        //hash
        metadataMap.put(HASH_KEY, galleryItem.getId());
        //isAlbum
        metadataMap.put(IS_ALBUM_KEY, galleryItem.isAlbum());
        //location
        metadataMap.put(LOCATION_KEY, "inside");
        //state
        metadataMap.put(STATE_KEY, (galleryItem.isFavorite() ? "favorite" : "unfavorite"));
        //inGallery
        metadataMap.put(IN_GALLERY_KEY, galleryItem.isInGallery());

        if(otherData != null) {
            metadataMap.putAll(otherData);
        }
        ImgurApplication.getInstance().getAnalytics().generateEvent("favorite", metadataMap);
    }

    public static void trackActionGalleryVote(GalleryItem galleryItem, boolean buttonUp, String trigger, Map<String, String> otherData ) {
        // buttonUp chooses up or down as the button id. Whether a vote counts as cast comes from
        // the item's upvoted or downvoted flags at call time, not from which button was pressed.
        String voteButtonIdentifier = buttonUp ? "up" : "down";
        trackActionVote(galleryItem.getId(), galleryItem.isAlbum(), galleryItem.isUpvoted() || galleryItem.isDownvoted(),
                voteButtonIdentifier, "gallery", trigger, otherData);
    }

    private static void trackActionVote(String hash, boolean isAlbum, boolean didVote, String voteButtonIdentifier, String type, String trigger, Map<String, String> otherData) {
        Map<String, Object> metadataMap = new HashMap<>();
        metadataMap.put(HASH_KEY, hash);
        metadataMap.put(IS_ALBUM_KEY, isAlbum);
        metadataMap.put(LOCATION_KEY, "inside");
        // When the item holds neither vote, vote is veto while buttonId still names the pressed
        // button. When a vote is held, both keys carry the same value, for example up and up.
        metadataMap.put(VOTE_KEY, didVote ? voteButtonIdentifier : "veto");
        metadataMap.put(BUTTON_ID_KEY, voteButtonIdentifier);
        metadataMap.put(TYPE_KEY, type);
        metadataMap.put(TRIGGER_KEY, trigger);

        // otherData is merged last, so it can replace location, type, trigger or any other key
        // above.
        if(otherData != null) {
            metadataMap.putAll(otherData);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("vote", metadataMap);
    }


    /**
     * The report, report-cancel, rules and report-invoked events all go through
     * trackPostOptionsClick and differ only in event name, a fixed method and origin.
     * Report-cancel always sends method modal and takes isAlbum before id, then reorders the
     * arguments for the shared helper.
     */
    public static void trackReport(String type, String id, String commentId, boolean isAlbum){
        trackPostOptionsClick("report", type, id, commentId, isAlbum, null);
    }

    public static void trackReportCancel(String type,   boolean isAlbum, String id,String commentId){
        trackPostOptionsClick("reportCancel",type,id, commentId, isAlbum, "modal");
    }

    public static  void trackReportInvoked(String type, boolean isAlbum, String id, String commentId, String origin){
        trackPostOptionsClick("reportInvoked", type, id, commentId, isAlbum, null, origin);
    }

    /**
     * This overload has no origin parameter and passes null, which the full version leaves out of
     * the map.
     */
    private static void trackPostOptionsClick(String eventName, String type, String id, String commentId,
                                              boolean isAlbum, String method){
        trackPostOptionsClick(eventName, type, id, commentId, isAlbum, method, null);
    }


    public static void trackRulesViewed(String type, String id, String commentId,  boolean isAlbum){
        trackPostOptionsClick("reportRules", type, id, commentId, isAlbum, null);
    }

    public static void trackShare(GalleryItem item, String type, String origin, String method, String commentId){
        trackShareClick(item, type, origin, method, commentId, null, null, false);
    }

    public static void trackShareFromSearch(GalleryItem item, String type, String method, String commentId, String query, String searchType, boolean isSubreddit){
        trackShareClick(item, type, ORIGIN_SEARCH_VALUE, method, commentId, query, searchType, isSubreddit);
    }

    /**
     * item must be non-null. commentId is sent only when type is comment and the id is non-empty.
     * The four search fields are added only when origin equals search, with searchLocation fixed
     * to searchTab and the query lowercased. For any other origin, query, searchType and
     * isSubreddit are ignored.
     */
    private static void trackShareClick(GalleryItem item, String type, String origin, String method, String commentId, String query, String searchType, boolean isSubreddit){
        Map<String, Object> metaDataMap = new HashMap<String, Object>();
        metaDataMap.put(HASH_KEY, item.getId());
        metaDataMap.put(IS_ALBUM_KEY, item.isAlbum());
        metaDataMap.put(TYPE_KEY, type);
        metaDataMap.put(ORIGIN_KEY, origin);
        metaDataMap.put(IS_ANIMATED_KEY, item.isAnimated());
        metaDataMap.put(METHOD_KEY, method);
        if(TYPE_COMMENT_VALUE.equals(type) && !TextUtils.isEmpty(commentId)) {
            metaDataMap.put(COMMENT_ID_KEY, commentId);
        }
        if( ORIGIN_SEARCH_VALUE.equals(origin)){
            metaDataMap.put(SEARCH_LOC_KEY,"searchTab");
            metaDataMap.put(QUERY_KEY, StringUtils.toLowerCase(query));
            metaDataMap.put(SEARCH_TYPE_KEY,searchType);
            metaDataMap.put("isSubreddit",isSubreddit);
        }
        ImgurApplication.getInstance().getAnalytics().generateEvent("shareInvoked", metaDataMap);
    }

    /**
     * tagLocation and tagType must be non-null, because getValue() is called on both. The tag name
     * is sent as given.
     */
    public static void trackTagClicked(TagLocation tagLocation, String tagName, TagType tagType) {
        Map<String, Object> metadataMap = new HashMap<>();
        metadataMap.put(TAG_NAME_KEY, tagName);
        metadataMap.put(LOCATION_KEY, tagLocation.getValue());
        metadataMap.put(KEY_PROMOTED_TAGTYPE, tagType.getValue());
        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_TAG_CLICK, metadataMap);
    }

    /**
     * accountId is boxed and always sent, and isOp and hash are stored even when null. The comment
     * id is added only when it is non-empty.
     */
    public static void trackUsernameClick(String origin, long accountId, Boolean isOp, String hash, String id) {
        Map<String, Object> metaDataMap = new HashMap<>();
        metaDataMap.put(ACCOUNT_ID_KEY, accountId);
        metaDataMap.put(OP_KEY, isOp);
        metaDataMap.put(HASH_KEY, hash);
        metaDataMap.put(ORIGIN_KEY, origin);
        if(!TextUtils.isEmpty(id)){
            metaDataMap.put(COMMENT_ID_KEY, id);
        }

        ImgurApplication.getInstance().getAnalytics().generateEvent("usernameClicked", metaDataMap);
    }

    /**
     * Track deletion of a post
     */
    public static void trackPostDelete(String hash) {
        Map<String, Object> metadataMap = new HashMap<>();
        metadataMap.put(HASH_KEY, hash);
        ImgurApplication.getInstance().getAnalytics().generateEvent("deletePost", metadataMap);
    }


    /**
     * Track how much of a promoted post video was watched
     *
     * @param promotedPostVideo - promoted post video from which the data is extracted
     */
    public static void trackPromotedPostVideoViewed(PromotedPostVideo promotedPostVideo) {
        // Nothing has been watched yet, so there is nothing to report.
        if (promotedPostVideo.getTotalWatchTime() <= 0) {
            return;
        }

        Map<String, Object> metadataMap = new HashMap<>();
        // Both times are divided by 1000f, so a watch time of 4500 and a length of 9000 become 4.5
        // and 9.0.
        float totalWatchTimeSec = promotedPostVideo.getTotalWatchTime() / 1000f;
        float totalVideoLengthSec = promotedPostVideo.getTotalVideoLength() / 1000f;

        metadataMap.put(KEY_BOOL_SOUNDON, promotedPostVideo.isSoundOn());
        metadataMap.put(KEY_FLOAT_TOTALWATCHTIME, totalWatchTimeSec);
        metadataMap.put(KEY_FLOAT_TOTALVIDEOLENGTH, totalVideoLengthSec);
        // The percentage is added only when the length is positive, which avoids dividing by zero.
        // With the numbers above, 4.5 / 9.0 * 100 rounds to 50, and the value is stored as an int.
        if(totalVideoLengthSec > 0) metadataMap.put(KEY_INT_PERCENTVIDEOUSED, Math.round((totalWatchTimeSec / totalVideoLengthSec) * 100));
        metadataMap.put(KEY_STRING_PROMOTEDPOSTHASH, promotedPostVideo.getPromotedPostHash());
        metadataMap.put(KEY_STRING_VIDEOHASH, promotedPostVideo.getVideoHash());

        // The copy goes to the component's events logger with two differences: an extra
        // videoLength key in seconds, and totalVideoLength replaced by the raw, undivided length.
        // Building it from a copy keeps those changes out of metadataMap, which the analytics
        // event below receives unchanged.
        Map<String, Object> crashlyticsMetadataMap = new HashMap<String, Object>(metadataMap);
        crashlyticsMetadataMap.put("videoLength", totalVideoLengthSec);
        crashlyticsMetadataMap.put(KEY_FLOAT_TOTALWATCHTIME, totalWatchTimeSec);
        crashlyticsMetadataMap.put(KEY_FLOAT_TOTALVIDEOLENGTH, promotedPostVideo.getTotalVideoLength());

        ImgurApplication.component().events().logCustom(EVENT_NAME_PROMOTEDPOST_VIDEOVIEWED, crashlyticsMetadataMap);

        ImgurApplication.getInstance().getAnalytics().generateEvent(EVENT_NAME_PROMOTEDPOST_VIDEOVIEWED, metadataMap);
    }


    /**
     * The optional fields are put only when non-empty, and TextUtils.isEmpty treats null as empty.
     * hash, type and isAlbum are always put, and a null id is stored as null.
     */
    private static void trackPostOptionsClick(String eventName, String type, String id, String commentId,  boolean isAlbum, String method, String origin){
        Map<String, Object> metaDataMap = new HashMap<String, Object>();
        if(!TextUtils.isEmpty(commentId)){
            metaDataMap.put(COMMENT_ID_KEY, commentId);
        }
        if(!TextUtils.isEmpty(method)) {
            metaDataMap.put(METHOD_KEY, method);
        }
        if(!TextUtils.isEmpty(origin)) {
            metaDataMap.put(ORIGIN_KEY, origin);
        }
        metaDataMap.put(HASH_KEY, id);
        metaDataMap.put(TYPE_KEY, type);
        metaDataMap.put(IS_ALBUM_KEY,isAlbum);
        ImgurApplication.getInstance().getAnalytics().generateEvent(eventName, metaDataMap);
    }
}

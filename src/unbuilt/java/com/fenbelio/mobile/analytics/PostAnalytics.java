package com.fenbelio.mobile.analytics;

import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.gallery.comments.CommentSortOption;
import com.fenbelio.mobile.util.FabricUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Static helpers that log "Post" group events with a map of attributes. The set of failed promoted
 * positions is shared static state for the whole process.
 */
public class PostAnalytics {

    // Event
    private static final String NAME = "Post";

    // Event type
    private static final String TYPE_ATTRIBUTE = "Type";
    /**
     * Public labels used by callers. Nothing in this class reads them.
     */
    public static final String TYPE_COMMENT_VALUE = "comment";
    public static final String TYPE_GALLERY_POST_VALUE = "galleryPost";
    /**
     * Used to indicate that in a feed, a position of an item can't / shouldn't be determined.
     */
    private static final int UNDEFINED_POST_POSITION = -1;

    // name of the event
    public enum Event {
        POST_INTERACTED("Post Interacted"),
        COMMENT_INTERACTED("Comment Interacted"),
        COMMENT_ENTERED("Comment Entered"),
        COMMENT_SORT_SELECTED("Comment Sort Selected"),
        MORE_COMMENTS_SELECTED("More Comments Selected"),
        PROMOTED_VIEWED("Promoted Viewed"),
        MEDIA_LIGHTBOXED("Media Lightboxed"),
        VIEWING_SUMMARY("Viewing Summary");
        public final String eventName;

        Event(String eventName) {
            this.eventName = eventName;
        }
    }

    // action type
    public enum InteractionType {
        UPVOTE("Upvote"),

        DOWNVOTE("Downvote"),

        VETO("Veto"),

        FAVORITE("Favorite"),

        UNFAVORITE("Unfavorite"),

        FOLDER("Folder"),

        REPORT("Report"),

        DELETE("Delete"),

        MUTE("Mute");

        public final String action;

        InteractionType(String action) {
            this.action = action;
        }
    }

    /**
     * The field name shadows nothing useful: Sort.NEWEST.name is "Newest", while name() still
     * returns "NEWEST".
     */
    public enum Sort {NEWEST("Newest"), BEST("Best");

        public final String name;

        Sort(String name) {
            this.name = name;
        }
    }

    private static final String LOCATION_ATTRIBUTE = "Location";

    // track mechanism of the event
    public enum PostInteractionTrigger {

        TAP("Tap"),

        DOUBLE_TAP("Double Tap"),

        LONG_PRESS("Long Press"),

        MORE_MENU("More Menu"),
        UNKNOWN("Unknown");

        public final String triggerName;

        PostInteractionTrigger(String triggerName) {
            this.triggerName = triggerName;
        }

        /**
         * Matches the display label, not the constant name, and is case-sensitive. "Double Tap"
         * maps to DOUBLE_TAP, but "DOUBLE_TAP" or null maps to UNKNOWN. Never returns null.
         */
        public static PostInteractionTrigger fromName(String triggerName) {
            if (triggerName != null) {
                for (PostInteractionTrigger triggerValue : PostInteractionTrigger.values()) {
                    if (triggerName.equals(triggerValue.triggerName)) {
                        return triggerValue;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * What kind of post are we looking at?
     */
    public enum PostViewingType {
        DETAIL("Detail"),

        FEED("Feed");

        /**
         * Private, but the outer class reads it directly when logging a viewing summary.
         */
        private final String typeName;

        PostViewingType(String typeName) {
            this.typeName = typeName;
        }
    }

    // attribute keys
    private static final String ATTR_TOTAL_COUNT = "Total Count";
    private static final String ATTR_NSFW_COUNT = "NSFW Count";
    private static final String ATTR_MONETIZABLE_COUNT = "Monetizable Count";
    private static final String ATTR_PROMOTED_COUNT = "Promoted Count"; // promoted post
    private static final String ATTR_PROMOTED_ELIGIBLE_COUNT = "Promoted Eligible Count"; // promoted
    // eligible post
    private static final String ATTR_LOCATION = "Location";
    private static final String ATTR_LOCATION_ID = "Location Identifier";
    private static final String ATTR_TRIGGER = "Trigger";

    /**
     * Set of values that represent positions of items in the feed that are promoted.
     *
     * Used to track if a post seen by the user is 'promoted eligible'.
     * (More specifically, if a paid post failed load pre-req after preloading it.)
     *
     * Note: Not thread safe.
     */
    private static Set<Integer> promotedPostFailPosition = new HashSet<>();

    /**
     * Track the post being viewed.
     *
     * @param nsfw        is NSFW post
     * @param promoted    is it a paid post
     * @param monetizable is it monetizable
     * @param location    Location {@link Location}
     * @param identifier  gallery hash or album hash
     */
    public static void trackPostView(boolean nsfw, boolean promoted,
                                     boolean monetizable, Location location, String identifier,
                                     PostViewingType type) {

        // No data about the position that the user encountered the post.
        trackPostView(UNDEFINED_POST_POSITION, nsfw, promoted, monetizable, location, identifier, type);
    }

    /**
     * @param location    Location where the post is seen {@link Location}
     * @param identifier  gallery/album item unique identifier
     * @param position    Position of the post in a feed.
     *                    If this isn't needed, please use {@link #trackPostView(boolean, boolean,
     *                    boolean, Location,
     *                    String, PostViewingType)} instead.
     * @param nsfw        is NSFW post
     * @param promoted    is it a paid post
     * @param monetizable is it monetizable
     */
    public static void trackPostView(int position,
                                     boolean nsfw,
                                     boolean promoted,
                                     boolean monetizable,
                                     Location location,
                                     String identifier,
                                     PostViewingType type) {
        // Key/Values
        HashMap<String, Object> keyValues = new HashMap<String, Object>();
        // Total Count
        keyValues.put(PostAnalytics.ATTR_TOTAL_COUNT, 1);
        // NSFW Count
        keyValues.put(
                PostAnalytics.ATTR_NSFW_COUNT,
                nsfw ? 1 : 0);
        // Promoted Count
        keyValues.put(
                PostAnalytics.ATTR_PROMOTED_COUNT,
                promoted ? 1 : 0);
        // Location
        keyValues.put(PostAnalytics.ATTR_LOCATION, location.getValue());
        // Type
        keyValues.put(PostAnalytics.TYPE_ATTRIBUTE, type.typeName);
        // location and type have already been dereferenced above, so both must be non-null.
        // Eligible is 1 when the post is itself promoted, or when a promoted post failed its
        // pre-req at this same feed position. Example: after addPromotedPostEligibleFailedAt(4), a
        // non-promoted view at position 4 counts 1, and one at position 5 counts 0.
        keyValues.put(PostAnalytics.ATTR_PROMOTED_ELIGIBLE_COUNT,
                promoted || isPromotedPostEligible(position) ? 1 : 0);
        // A null or empty identifier leaves the key out entirely rather than sending a blank
        // value.
        if (!TextUtils.isEmpty(identifier)) {
            // Location Identifier
            keyValues.put(
                    PostAnalytics.ATTR_LOCATION_ID,
                    identifier);
        }
        // Monetizable Count
        keyValues.put(PostAnalytics.ATTR_MONETIZABLE_COUNT, monetizable ? 1 : 0);

        // Total Count is always 1 and the other counts are 0 or 1, so summing them across events
        // gives totals. For example, ten views with three NSFW give a Total Count of 10 and an
        // NSFW Count of 3.
        ImgurApplication.component().amplitude().logEvent(PostAnalytics.NAME, Event
                .VIEWING_SUMMARY.eventName, new JSONObject(keyValues));
    }

    /**
     * type is required. A null trigger or location simply omits that attribute.
     */
    public static void trackPostInteraction(InteractionType type,
                                            Location location, PostInteractionTrigger trigger) {
        // Key/Values
        Map<String, Object> keyValues = new HashMap<>();

        // Type
        keyValues.put(PostAnalytics.TYPE_ATTRIBUTE, type.action);
        // Trigger
        if (trigger != null) {
            keyValues.put(PostAnalytics.ATTR_TRIGGER, trigger.triggerName);
        }

        // Location
        if (location != null) {
            keyValues.put(PostAnalytics.ATTR_LOCATION, location.getValue());
        }
        ImgurApplication.component().amplitude().logEvent(PostAnalytics.NAME, Event
                .POST_INTERACTED.eventName, new JSONObject(keyValues));
    }

    public static void trackCommentEntered(boolean isReply, boolean hasInteracted,
                                           boolean hasLiked, int textCount) {
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("Was Reply", isReply);
        keyValues.put("Had React", hasInteracted);
        keyValues.put("Had Favorite", hasLiked);
        keyValues.put("Length", textCount);
        ImgurApplication.component().amplitude()
                .logEvent(PostAnalytics.NAME, Event.COMMENT_ENTERED.eventName, new JSONObject(keyValues));
    }

    public static void trackCommentInteraction(InteractionType type) {
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("Type", type.action);
        ImgurApplication.component().amplitude()
                .logEvent(PostAnalytics.NAME, Event.COMMENT_INTERACTED.eventName, new JSONObject
                        (keyValues));
    }

    /**
     * Maps a comment vote string ("up", "down", "veto") to an {@link InteractionType} and tracks it.
     */
    public static void trackCommentInteraction(String type) {
        // Null or empty is reported as VETO, the same as "veto".
        if (TextUtils.isEmpty(type)) {
            trackCommentInteraction(InteractionType.VETO);
        } else {
            // Matching is exact and case-sensitive, so "Up" falls through to default.
            switch (type) { //NON-NLS
                case "veto": //NON-NLS
                    trackCommentInteraction(InteractionType.VETO);
                    break;
                case "down": //NON-NLS
                    trackCommentInteraction(InteractionType.DOWNVOTE);
                    break;
                case "up": //NON-NLS
                    trackCommentInteraction(InteractionType.UPVOTE);
                    break;
                default:
                    // Unrecognised values log no analytics event. They are only passed to the
                    // error reporter.
                    FabricUtils.crashInDebugAndLogToFabricInProd(new IllegalArgumentException(
                            "Unknown comment action: " + type));
            }
        }
    }

    public static void trackCommentSortSelected(CommentSortOption sortOption) {
        Map<String, Object> keyValues = new HashMap<>();
        // Anything other than NEW, including a null option, is reported as "Best".
        keyValues.put("Sort", sortOption == CommentSortOption.NEW ? Sort.NEWEST.name : Sort.BEST.name);
        ImgurApplication.component().amplitude()
                .logEvent(PostAnalytics.NAME, Event.COMMENT_SORT_SELECTED.eventName, new JSONObject(keyValues));
    }

    public static void trackMoreCommentsSelected() {
        ImgurApplication.component().amplitude()
                .logEvent(PostAnalytics.NAME, Event.MORE_COMMENTS_SELECTED.eventName);
    }

    /**
     * @param location Location where the post is located {@link Location}
     */
    public static void trackMediaLightboxed(Location location) {
        // For null or NONE, the event is still logged, just without a Location attribute.
        if (location != null && location != Location.NONE) {
            Map<String, Object> keyValues = new HashMap<>();
            keyValues.put(PostAnalytics.ATTR_LOCATION, location.getValue());
            ImgurApplication.component().amplitude().logEvent(PostAnalytics
                            .NAME,
                    Event.MEDIA_LIGHTBOXED.eventName,
                    new JSONObject(keyValues));
        } else {
            ImgurApplication.component().amplitude().logEvent(PostAnalytics
                    .NAME, Event.MEDIA_LIGHTBOXED.eventName);
        }
    }

    /**
     * To track when promoted post is viewed
     *
     * @param identifier promoted post identifier
     */
    public static void trackPromotedViewed(String identifier) {
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("Identifier", identifier);

        ImgurApplication.component().amplitude().logEvent(PostAnalytics
                        .NAME,
                Event.PROMOTED_VIEWED.eventName,
                new JSONObject(keyValues));
    }

    /**
     * Track a position in a feed where a promoted post failed the pre-req.
     *
     * @param failedPosition The position that failed the pre-req.
     */
    public static void addPromotedPostEligibleFailedAt(int failedPosition) {
        // Positions keep accumulating until resetPromotedPostEligible. Adding the same position
        // twice has no further effect.
        promotedPostFailPosition.add(failedPosition);
    }

    /**
     * Helper method to determine if a post could have been promoted but failed to be preloaded.
     *
     * @param position position to test against.
     */
    private static boolean isPromotedPostEligible(int position) {
        // The undefined position never counts as eligible, even if -1 was added to the set.
        return position != UNDEFINED_POST_POSITION && promotedPostFailPosition.contains(position);
    }

    /**
     * Replaces the set instead of clearing it. Any earlier reference to the old set keeps the old
     * positions.
     */
    public static void resetPromotedPostEligible() {
        promotedPostFailPosition = new HashSet<>();
    }
}

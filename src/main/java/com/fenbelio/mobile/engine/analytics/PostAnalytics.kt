/*
 * Builds analytics events about posts and comments and sends them to a DataAnalyticsTracker
 * resolved through Koin on each call; five of the tracking methods also mirror a payload-free
 * event to Firebase. Each tracker fills an attribute map or JSONObject keyed by the private
 * constants at the end, leaving out optional attributes when their inputs are null, negative,
 * empty or tied to a deep link. Overloads with fewer parameters fill defaults and delegate to the
 * full versions. The view summary runs on an IO coroutine because it first loads the featured tag.
 * A set of positions, filled by addPromotedPostEligibleFailedAt and replaced by
 * resetPromotedPostEligible, decides the promoted-eligible count in later view summaries.
 */
package com.fenbelio.mobile.engine.analytics

import android.os.Bundle
import android.text.TextUtils

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.core.tags.domain.GetFeaturedTagUseCase
import com.fenbelio.mobile.engine.analytics.brireno.BrireNoAnalyticsDelegate
import com.fenbelio.mobile.gallery.comments.CommentSortOption
import com.fenbelio.mobile.util.CrashlyticsUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONObject

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * As a singleton KoinComponent, every get() call resolves the tracker or use case at the moment of
 * the event rather than holding a reference.
 */
object PostAnalytics : KoinComponent {

    private const val NAME = "Post"
    /**
     * Any negative accolade count, this one included, makes the interaction and view trackers omit
     * the Accolade Count attribute.
     */
    const val NUM_ACCOLADES_NOT_AVAILABLE = -1
    /**
     * Marks a position as unknown; isPromotedPostEligible returns false for it even if the set
     * holds -1.
     */
    internal const val UNDEFINED_POST_POSITION = -1
    /**
     * Shared across all view summaries until resetPromotedPostEligible swaps in a new empty set.
     */
    private var promotedPostFailPosition: MutableSet<Int> = HashSet()

    fun trackViewedComments(hash: String?, promoted: Boolean) {
        val attributes = mapOf(
                ATTR_IDENTIFIER to hash,
                ATTR_WAS_PROMOTED to promoted
        )
        get<DataAnalyticsTracker>().logEvent(
                NAME, Event.VIEWED_COMMENTS.eventName, JSONObject(attributes))

        // mirror events onto firebase
        ImgurApplication.component().firebaseAnalytics().logEvent("post_viewed_comments", Bundle.EMPTY)
    }

    /**
     * Converts the tag list with getTagsAsArray and passes 0 accolades, so Accolade Count is still
     * reported, as 0, unlike the Array overload below.
     */
    @JvmStatic
    fun trackPostInteraction(
        type: InteractionType,
        location: Location?,
        trigger: PostInteractionTrigger?,
        postId: String?,
        tags: List<TagItem>?
    ) {
        trackPostInteraction(type, location, null, PostDesignVersion.OLD, trigger, postId, getTagsAsArray(tags), 0)
    }

    /**
     * Passes UNDEFINED_POST_POSITION (-1) in the accolade slot, so the >= 0 check fails and
     * Accolade Count is left out.
     */
    @JvmStatic
    fun trackPostInteraction(
        type: InteractionType,
        location: Location?,
        trigger: PostInteractionTrigger?,
        postId: String?,
        tags: Array<String>
    ) {
        trackPostInteraction(type, location, null, PostDesignVersion.OLD, trigger, postId, tags, UNDEFINED_POST_POSITION)
    }

    /**
     * Trigger and location are added only when non-null; the design name is always sent, e.g. "Old
     * post detail" from the shorter overloads.
     */
    fun trackPostInteraction(
        type: InteractionType,
        location: Location?,
        locationId: String?,
        designType: PostDesignVersion,
        trigger: PostInteractionTrigger?,
        postId: String?,
        tags: Array<String>,
        numPostAccolades: Int
    ) {
        val map = HashMap<String, Any?>()
        map[ATTR_TYPE] = type.action
        map[ATTR_IDENTIFIER] = postId
        map[ATTR_TAGS] = tags
        map[ATTR_DESIGN] = designType.typeName

        if (trigger != null) {
            map[ATTR_TRIGGER] = trigger.triggerName
        }
        if (location != null) {
            map[ATTR_LOCATION] = location.value
        }

        // A null location passes this check, so locationId is still added then; only a DEEPLINK
        // location suppresses it, and an empty string is kept.
        if (location != Location.DEEPLINK && locationId != null) {
            map[ATTR_LOCATION_ID] = locationId
        }

        // Example: -1 omits the attribute, while 0 is reported as an Accolade Count of 0.
        if (numPostAccolades >= 0) {
            map[ATTR_ACCOLADE_COUNT] = numPostAccolades
        }

        get<DataAnalyticsTracker>().logEvent(
                NAME, Event.POST_INTERACTED.eventName, JSONObject(map))

        // mirror events onto firebase
        ImgurApplication.component().firebaseAnalytics().logEvent("post_interacted", Bundle.EMPTY)
    }

    /**
     * Fills position with UNDEFINED_POST_POSITION, so the eligible count here depends only on
     * promoted; also sends no source sort, UNKNOWN navigation, the OLD design and a swipe streak
     * of 0.
     */
    @JvmStatic
    fun asyncTrackPostView(
        hash: String?,
        tags: List<String>,
        nsfw: Boolean,
        promoted: Boolean,
        showAds: Boolean,
        isPostInGallery: Boolean,
        location: Location,
        locationId: String?,
        type: PostViewingType,
        numVideo: Int,
        numPostAccolades: Int,
        adLevel: Int,
        unsafeFlags: List<String>,
        nsfwScore: String?,
    ) {
        asyncTrackPostView(UNDEFINED_POST_POSITION, hash, tags, nsfw, promoted, showAds, isPostInGallery,
                location, locationId, null, type, PostSourceNavigationType.UNKNOWN, PostDesignVersion.OLD, 0,
                numVideo, numPostAccolades, adLevel, unsafeFlags, nsfwScore)
    }

    /**
     * Returns at once; the event is logged later, after the featured tag lookup on the IO
     * dispatcher.
     */
    fun asyncTrackPostView(
        position: Int,
        hash: String?,
        tags: List<String>,
        nsfw: Boolean,
        promoted: Boolean,
        showAds: Boolean,
        isPostInGallery: Boolean,
        location: Location,
        locationId: String?,
        sourceSort: String?,
        type: PostViewingType,
        sourceNavigation: PostSourceNavigationType?,
        design: PostDesignVersion,
        numSwipeStreak: Int,
        numVideo: Int,
        numPostAccolades: Int,
        adLevel: Int,
        unsafeFlags: List<String>,
        nsfwScore: String?
    ) {
        // Each call starts a new scope that nothing cancels, so the event is sent even if the
        // caller's screen has gone away.
        CoroutineScope(Dispatchers.IO).launch {
            val getFeaturedTagUseCase: GetFeaturedTagUseCase = get()
            // A failed lookup becomes null through getOrNull, which then sets the featured tag
            // attribute to false rather than stopping the event.
            val featuredTagResult: Result<TagData?> = getFeaturedTagUseCase()
            val featuredTag: String? = featuredTagResult.getOrNull()?.name

            val monetizable = showAds
            // Example: after addPromotedPostEligibleFailedAt(3), a non-promoted post viewed at
            // position 3 reports Promoted Eligible Count 1; at position 4 it reports 0.
            val eligible = promoted || isPromotedPostEligible(position)
            // Each summary describes a single view, so Total Count is 1 and the other counts are 0
            // or 1; the location value fills both Location and Source, and an NSFW score that
            // cannot be parsed as a number is stored as null.
            val attributes = mutableMapOf<String, Any?>(
                    ATTR_IDENTIFIER to hash,
                    ATTR_DESIGN to design.typeName,
                    ATTR_TAGS to tags.toTypedArray(),
                    ATTR_TOTAL_COUNT to 1,
                    ATTR_NSFW_COUNT to if (nsfw) 1 else 0,
                    ATTR_PROMOTED_COUNT to if (promoted) 1 else 0,
                    ATTR_IN_GALLERY to isPostInGallery,
                    ATTR_LOCATION to location.value,
                    ATTR_SOURCE to location.value,
                    ATTR_TYPE to type.typeName,
                    ATTR_PROMOTED_ELIGIBLE_COUNT to if (eligible) 1 else 0,
                    ATTR_MONETIZABLE_COUNT to if (monetizable) 1 else 0,
                    ATTR_SWIPE_STREAK to numSwipeStreak,
                    ATTR_VIDEO_COUNT to numVideo,
                    ATTR_AD_LEVEL to adLevel,
                    ATTR_UNSAFE_FLAGS to unsafeFlags,
                    ATTR_NSFW_SCORE to nsfwScore?.toDoubleOrNull()
            )

            if (numPostAccolades >= 0) {
                attributes.put(ATTR_ACCOLADE_COUNT, numPostAccolades)
            }

            // Navigation source details are not reported for deep links
            if (Location.DEEPLINK != location) {
                sourceNavigation?.let {
                    attributes[ATTR_SOURCE_NAVIGATION] = it.typeName
                }

                // Unlike trackPostInteraction, an empty locationId is dropped here as well as a
                // null one.
                if (!locationId.isNullOrEmpty()) {
                    attributes.put(ATTR_LOCATION_ID, locationId)
                }

                if (!sourceSort.isNullOrEmpty()) {
                    attributes.put(ATTR_SOURCE_SORT, sourceSort)
                }
            }

            // Exact, case-sensitive match of the featured tag name against the raw tag strings;
            // with no featured tag this is false.
            attributes[ATTR_HAS_FEATURED_TAG] = featuredTag != null && featuredTag in tags

            get<DataAnalyticsTracker>().logEvent(
                    NAME, Event.VIEWING_SUMMARY.eventName, JSONObject(attributes))

            // mirror events onto firebase
            ImgurApplication.component().firebaseAnalytics().logEvent("post_viewing_summary", Bundle.EMPTY)
        }
    }

    @JvmStatic
    fun trackCommentEntered(
        postId: String?,
        wasReply: Boolean,
        hadReaction: Boolean,
        hadFavorite: Boolean,
        hadUpload: Boolean,
        uploadMimeType: String?,
        origin: CommentOrigin,
        length: Int,
        tags: List<TagItem>?
    ) {
        val attrs = mutableMapOf<String, Any?>(
                "Was Reply" to wasReply,
                "Had React" to hadReaction,
                "Had Favorite" to hadFavorite,
                "Had Upload" to hadUpload,
                "Length" to length,
                "Origin" to origin.originName,
                ATTR_IDENTIFIER to postId,
                ATTR_TAGS to getTagsAsArray(tags)
        )

        // Upload Type is sent only for uploads, and its value may still be null.
        if (hadUpload) {
            attrs.put("Upload Type", uploadMimeType)
        }

        get<DataAnalyticsTracker>().logEvent(
                NAME, Event.COMMENT_ENTERED.eventName, JSONObject(attrs))

        // mirror events onto firebase
        ImgurApplication.component().firebaseAnalytics().logEvent("post_comment_entered", Bundle.EMPTY)
    }

    @JvmStatic
    fun trackCommentInteraction(postId: String?, type: InteractionType, tags: List<TagItem>?) {
        trackCommentInteraction(postId, type, getTagsAsArray(tags))
    }

    /**
     * Maps a raw vote string to an InteractionType; only the exact lowercase values "up", "down"
     * and "veto" are recognized.
     */
    fun trackCommentInteraction(postId: String?, action: String?, tags: List<TagItem>?) {
        // TextUtils.isEmpty is true for null as well as "", so a null action is also tracked as a
        // veto.
        if (TextUtils.isEmpty(action)) {
            // An empty action is tracked as a veto.
            trackCommentInteraction(postId, InteractionType.VETO, tags)
            return
        }

        when (action) {
            "up" -> trackCommentInteraction(postId, InteractionType.UPVOTE, tags)
            "down" -> trackCommentInteraction(postId, InteractionType.DOWNVOTE, tags)
            "veto" -> trackCommentInteraction(postId, InteractionType.VETO, tags)
            else -> {
                // For an unknown action no analytics event is logged; the problem is passed to
                // CrashlyticsUtils instead.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(IllegalArgumentException("Unknown comment action: $action"))
            }
        }
    }

    /**
     * Shared end point of both public overloads; the interaction's action text goes under Type.
     */
    private fun trackCommentInteraction(postId: String?, type: InteractionType, tags: Array<String>) {
        val attributes = mapOf(
                ATTR_TYPE to type.action,
                ATTR_IDENTIFIER to postId,
                ATTR_TAGS to tags
        )

        get<DataAnalyticsTracker>().logEvent(
                NAME, Event.COMMENT_INTERACTED.eventName, JSONObject(attributes))

        ImgurApplication.component().firebaseAnalytics().logEvent("post_comment_interacted", Bundle.EMPTY)
    }

    fun trackCommentSortSelected(sortOption: CommentSortOption) {
        val attributes = HashMap<String, Any>()
        // Only NEW reports "Newest"; every other sort option is reported as "Best".
        val sort = if (sortOption == CommentSortOption.NEW) Sort.NEWEST else Sort.BEST
        attributes["Sort"] = sort.typeName

        get<DataAnalyticsTracker>().logEvent(
                NAME, Event.COMMENT_SORT_SELECTED.eventName, JSONObject(attributes))
    }

    @JvmStatic
    fun trackMediaLightboxed(location: Location?) {
        // A null or NONE location sends the event with no attributes instead of an empty Location.
        if (location != null && location != Location.NONE) {
            val attributes = HashMap<String, Any>()
            attributes[ATTR_LOCATION] = location.value

            get<DataAnalyticsTracker>().logEvent(
                    NAME, Event.MEDIA_LIGHTBOXED.eventName, JSONObject(attributes))
        } else {
            get<DataAnalyticsTracker>().logEvent(
                    NAME, Event.MEDIA_LIGHTBOXED.eventName)
        }
    }

    fun trackMoreCommentsSelected() {
        get<DataAnalyticsTracker>().logEvent(NAME, Event.MORE_COMMENTS_SELECTED.eventName)
    }

    /**
     * Forwards the caller's map unchanged under a fixed event name to a separate delegate, without
     * touching DataAnalyticsTracker.
     */
    fun trackBrireNoPostView(properties: Map<String, Any>) {
        get<BrireNoAnalyticsDelegate>().logEvent("ad_is_allowed_on_post", properties)
    }

    /**
     * True only for a defined position recorded earlier through addPromotedPostEligibleFailedAt.
     */
    internal fun isPromotedPostEligible(position: Int): Boolean =
        position != UNDEFINED_POST_POSITION && promotedPostFailPosition.contains(position)

    /**
     * Set semantics make repeated calls for the same position have no further effect.
     */
    fun addPromotedPostEligibleFailedAt(position: Int) {
        promotedPostFailPosition.add(position)
    }

    fun resetPromotedPostEligible() {
        // Assigns a new HashSet rather than clearing, so a coroutine already holding the old set
        // keeps reading it.
        promotedPostFailPosition = HashSet()
    }

    fun trackPostRecirculationViewed(hash: String?, type: PostRecirculationViewingType) {
        val attributes = JSONObject().apply {
            put(ATTR_IDENTIFIER, hash)
            put(ATTR_TYPE, type.typeName)
        }

        get<DataAnalyticsTracker>().logEvent(NAME, Event.RECIRCULATION_VIEWED.eventName, attributes)
    }

    /**
     * Same payload as the viewed event plus the tapped item's position.
     */
    fun trackPostRecirculationTapped(hash: String?, type: PostRecirculationViewingType, position: Int) {
        val attributes = JSONObject().apply {
            put(ATTR_IDENTIFIER, hash)
            put(ATTR_TYPE, type.typeName)
            put(ATTR_POSITION, position)
        }
        get<DataAnalyticsTracker>().logEvent(NAME, Event.RECIRCULATION_TAPPED.eventName, attributes)
    }

    /**
     * Sends POST_INTERACTED's name as the first logEvent argument and "Custom" as the second,
     * where the other trackers pass NAME and the event name; the Type is fixed to "special" and
     * teamName may be null.
     */
    fun trackPostUserBattleTapped(hash: String, eventName: String, teamName: String?) {
        val attributes = JSONObject().apply {
            put("Post hash", hash)
            put(ATTR_TYPE, "special")
            put("Event", eventName)
            put("Team name", teamName)
        }
        get<DataAnalyticsTracker>().logEvent(
                Event.POST_INTERACTED.eventName, USER_BATTLE_EVENT, attributes
        )
    }

    /**
     * Logs under the App 404 name with a fixed Interacted event and no attributes.
     */
    fun trackPostNotLoadInteracted() {
        get<DataAnalyticsTracker>().logEvent(APP_404, EVENT_INTERACTED)
    }

    /**
     * Null and empty lists both give an empty array; otherwise the names keep list order.
     */
    private fun getTagsAsArray(tags: List<TagItem>?) =
        tags?.takeIf { it.isNotEmpty() }
                ?.map { it.name }
                ?.toTypedArray()
                ?: arrayOf()

    /**
     * Each eventName is the exact string sent as the event name, so renaming a value changes the
     * reported data.
     */
    enum class Event(val eventName: String) {
        POST_INTERACTED("Post Interacted"),
        COMMENT_INTERACTED("Comment Interacted"),
        COMMENT_ENTERED("Comment Entered"),
        COMMENT_SORT_SELECTED("Comment Sort Selected"),
        MORE_COMMENTS_SELECTED("More Comments Selected"),
        MEDIA_LIGHTBOXED("Media Lightboxed"),
        VIEWING_SUMMARY("Viewing Summary"),
        RECIRCULATION_VIEWED("Recirculation Viewed"),
        RECIRCULATION_TAPPED("Recirculation Tapped"),
        VIEWED_COMMENTS("Viewed Comments")
    }

    /**
     * Text sent under the Sort attribute by trackCommentSortSelected.
     */
    enum class Sort(val typeName: String) {
        NEWEST("Newest"),
        BEST("Best")
    }

    /**
     * The action text is sent under Type by the interaction trackers.
     */
    enum class InteractionType(val action: String) {
        UPVOTE("Upvote"),
        DOWNVOTE("Downvote"),
        VETO("Veto"),
        MEH("Meh"),
        FAVORITE("Favorite"),
        UNFAVORITE("Unfavorite"),
        FOLDER("Folder"),
        REPORT("Report"),
        DELETE("Delete"),
        MUTE("Mute")
    }

    /**
     * The triggerName text is both the reported value and the key fromName matches on.
     */
    enum class PostInteractionTrigger(val triggerName: String) {
        TAP("Tap"),
        DOUBLE_TAP("Double Tap"),
        LONG_PRESS("Long Press"),
        MORE_MENU("More Menu"),
        UNKNOWN("Unknown");

        companion object {
            @JvmStatic
            fun fromName(triggerName: String?) =
                entries.firstOrNull { it.triggerName == triggerName } ?: UNKNOWN
        }
    }

    /**
     * Sent as Source Navigation in view summaries, except for deep links.
     */
    enum class PostSourceNavigationType(val typeName: String) {
        GRID_TAP("Grid Tap"),
        POST_SWIPE("Post Swipe"),
        SWIPE("Swipe"),
        POST_RECIRCULATION_OP("Recirculation - OP"),
        POST_RECIRCULATION_RELATED("Recirculation - RELATED"),
        SWIPE_PREVIOUS("Swipe previous"),
        SWIPE_NEXT("Swipe next"),
        UNKNOWN("Unknown")
    }

    /**
     * Sent under Type in view summaries.
     */
    enum class PostViewingType(val typeName: String) {
        GALLERY("Gallery"),
        DETAIL("Detail"),
        FEED("Feed")
    }

    /**
     * Sent under Type in recirculation events.
     */
    enum class PostRecirculationViewingType(val typeName: String) {
        OP("OP"),
        HUBS("Hubs"),
        RELATED("Related")
    }

    /**
     * Sent under Design by the interaction and view trackers.
     */
    enum class PostDesignVersion(val typeName: String) {
        OLD("Old post detail"),
        NEW("New post detail")
    }

    /**
     * Sent as the Origin attribute of comment-entered events.
     */
    enum class CommentOrigin(val originName: String) {
        LIGHTBOX("lightbox"),
        FEED("feed"),
        CARD("card"),
        UNKNOWN("unknown")
    }

    /**
     * USER and CONVERSATION_USER share the string "user", so typeString alone cannot tell them
     * apart.
     */
    enum class ReportType(val typeString: String) {
        TYPE_GALLERY_POST_VALUE("galleryPost"),
        TYPE_COMMENT_VALUE("comment"),
        TYPE_USER_VALUE("user"),
        TYPE_CONVERSATION_USER_VALUE("user")
    }

    private const val ATTR_AD_LEVEL = "Ad Level"
    /**
     * These two share their string values with ATTR_LOCATION and ATTR_TYPE, so a map keyed by
     * either writes the same attribute.
     */
    private const val LOCATION_ATTRIBUTE = "Location"
    private const val TYPE_ATTRIBUTE = "Type"
    private const val ATTR_DESIGN = "Design"
    private const val ATTR_HAS_FEATURED_TAG = "Featured Tag"
    private const val ATTR_IDENTIFIER = "Identifier"
    private const val ATTR_IN_GALLERY = "Is in Gallery"
    private const val ATTR_LOCATION = "Location"
    private const val ATTR_LOCATION_ID = "Location Identifier"
    private const val ATTR_MONETIZABLE_COUNT = "Monetizable Count"
    private const val ATTR_NSFW_COUNT = "NSFW Count"
    /**
     * Sent as a parsed Double, or null when the score text is missing or not numeric.
     */
    private const val ATTR_NSFW_SCORE = "nsfw_score"
    private const val ATTR_POSITION = "Position"
    private const val ATTR_PROMOTED_COUNT = "Promoted Count"
    private const val ATTR_PROMOTED_ELIGIBLE_COUNT = "Promoted Eligible Count"
    private const val ATTR_SOURCE = "Source"
    private const val ATTR_SOURCE_NAVIGATION = "Source Navigation"
    private const val ATTR_SOURCE_SORT = "Source Sort"
    private const val ATTR_SWIPE_STREAK = "Swipe Streak"
    private const val ATTR_TAGS = "Tags"
    private const val ATTR_TOTAL_COUNT = "Total Count"
    private const val ATTR_TRIGGER = "Trigger"
    private const val ATTR_TYPE = "Type"
    private const val ATTR_VIDEO_COUNT = "Video Count"
    private const val ATTR_WAS_PROMOTED = "Was Promoted"
    private const val ATTR_ACCOLADE_COUNT = "Accolade Count"
    private const val ATTR_UNSAFE_FLAGS = "Unsafe flags"

    /**
     * Used as the event name argument of the user battle event, not as an attribute key.
     */
    private const val USER_BATTLE_EVENT = "Custom"

    /**
     * Used as the first logEvent argument of the post-not-loaded event instead of NAME.
     */
    private const val APP_404 = "App 404"
    private const val EVENT_INTERACTED = "Interacted"
}

/*
 * Logs promoted post events (loaded, viewed and link interacted) under the "Promoted Post"
 * category, and each one carries the post hash and the advertiser. Event names come from Event
 * entries. A viewed event for a video also sorts the playback progress into a VideoLength label.
 * The tracker is looked up from Koin on each call.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent

object PromotedPostAnalytics : KoinComponent {

    private const val ATTR_HASH = "Hash"
    private const val ATTR_ADVERTISER = "Advertiser"
    private const val ATTR_LENGTH = "Length"
    private const val ATTR_LINK = "Link"

    private const val NAME = "Promoted Post"

    fun trackLoaded(hash: String, advertiser: String) {
        val attributes = mapOf(
            ATTR_HASH to hash,
            ATTR_ADVERTISER to advertiser
        )

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
            NAME,
            Event.LOADED.eventName,
            JSONObject(attributes)
        )
    }

    /**
     * videoProgress is treated as the fraction of the video played. Leave it null for views that
     * are not video, and no Length attribute is sent.
     */
    fun trackViewed(hash: String, advertiser: String, videoProgress: Float? = null) {
        // The map is mutable because the Length entry may be added below.
        val attributes = mutableMapOf(
            ATTR_HASH to hash,
            ATTR_ADVERTISER to advertiser
        )

        videoProgress?.apply {
            // The buckets are checked from the highest down, so each value lands in the largest
            // bucket it reaches. For example, 0.6 gives MID_POINT, 0.75 gives THIRD_QUARTILE, and
            // anything at or above 1 gives COMPLETE. Values below 0.25, including negatives, give
            // STARTED.
            val length = when {
                this >= 1f -> VideoLength.COMPLETE
                this >= 0.75f -> VideoLength.THIRD_QUARTILE
                this >= 0.50f -> VideoLength.MID_POINT
                this >= 0.25f -> VideoLength.FIRST_QUARTILE
                else -> VideoLength.STARTED
            }

            attributes[ATTR_LENGTH] = length.lengthName
        }

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
            NAME,
            Event.VIEWED.eventName,
            JSONObject(attributes)
        )
    }

    fun trackLinkInteracted(hash: String, advertiser: String, link: String) {
        val attributes = mapOf(
            ATTR_HASH to hash,
            ATTR_ADVERTISER to advertiser,
            ATTR_LINK to link
        )

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
            NAME,
            Event.LINK_INTERACTED.eventName,
            JSONObject(attributes)
        )
    }

    /** Used when playing a video to get analytics values
     * This interface and related classes should be removed
     * when LightBox is refactored out of existence */
    @Deprecated("Remove this interface and related classes when refactoring LightBox")
    interface PromotedPostVideo {
        val isMediaControllerDisplayed: Boolean
        val promotedPostHash: String
        val videoHash: String
        val totalWatchTime: Long
        val totalVideoLength: Long
        val isSoundOn: Boolean
    }

}

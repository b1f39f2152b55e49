/*
 * Reports a batch of watched videos as one "Video Batch Summary" event: the view count, seconds
 * watched, seconds watched with audio, and the list of hashes. The event is sent with a null
 * second argument to logEvent, unlike the Snack events, which pass a subtype.
 */
package com.fenbelio.mobile.engine.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

private const val EVENT_NAME = "Video Batch Summary"
private const val PROPERTY_VIDEO_COUNT_VIEWED = "Total Videos Viewed"
private const val PROPERTY_VIDEO_SECONDS_VIEWED = "Total Seconds Viewed"
private const val PROPERTY_VIDEO_SECONDS_WITH_AUDIO_VIEWED = "Total Seconds with Audio"
private const val PROPERTY_VIDEO_HASHES = "Hashes"

class VideoViewsAnalytics {
    fun fireVideoBatchSummary(
        videoViewedCount: Int,
        videoSecondViewed: Float,
        videoSecondsWithAudio: Float,
        videoHashes: List<String>
    ) {
        // A batch with no views sends nothing, whatever the seconds or hashes hold.
        if (videoViewedCount == 0) return

        val eventMap = mapOf(
            PROPERTY_VIDEO_COUNT_VIEWED to videoViewedCount,
            PROPERTY_VIDEO_SECONDS_VIEWED to videoSecondViewed,
            PROPERTY_VIDEO_SECONDS_WITH_AUDIO_VIEWED to videoSecondsWithAudio,
            PROPERTY_VIDEO_HASHES to videoHashes
        )
        ImgurApplication.component().amplitude().logEvent(EVENT_NAME, null, JSONObject(eventMap))
    }
}

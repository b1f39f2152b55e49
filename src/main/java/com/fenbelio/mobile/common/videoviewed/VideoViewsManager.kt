/*
 * Accumulates per-video watch time in memory, keyed by video id, and hands it out in batches. Each
 * cacheVideoViewed call adds seconds to the entry for its id. getAndClearVideoViews, which
 * fireVideoViewsBatchEvent also calls, returns every entry and empties the map, so any cached time
 * is handed out once per drain.
 */
package com.fenbelio.mobile.common.videoviewed

import org.koin.core.component.KoinComponent
import java.util.HashMap

class VideoViewsManager : KoinComponent {
    private val videoViewsMap = HashMap<String, VideoView>()

    // Milliseconds -> float seconds, added to any time already cached for the video
    fun cacheVideoViewed(videoId: String, viewedDurationMillis: Long, viewedWithAudioDurationMillis: Long) {
        // A zero or negative total is ignored and creates no entry, and a non-positive audio time
        // is stored as 0. Example: two calls of 1500 ms for one id leave 3.0 seconds.
        if (viewedDurationMillis <= 0L) return

        val viewedDurationSeconds: Float = viewedDurationMillis / 1000f
        val viewedWithAudioDurationSeconds: Float =
            if (viewedWithAudioDurationMillis > 0L) viewedWithAudioDurationMillis / 1000f else 0f

        val videoView = if (videoViewsMap.containsKey(videoId)) {
            val existVideoView = videoViewsMap[videoId]!!
            VideoView(
                videoId,
                viewedDurationSeconds + existVideoView.viewedDuration,
                viewedWithAudioDurationSeconds + existVideoView.viewedWithAudioDuration
            )
        } else {
            VideoView(
                videoId,
                viewedDurationSeconds,
                viewedWithAudioDurationSeconds
            )
        }

        // VideoView is immutable, so the summed entry replaces the old one.
        videoViewsMap[videoId] = videoView
    }

    fun fireVideoViewsBatchEvent() {
        val videoViews = getAndClearVideoViews()
        if (videoViews.isNotEmpty()) {
            val videoIds = mutableListOf<String>()

            for (videoView in videoViews) {
                if (videoView.viewedDuration > 0) {
                    videoView.viewedDuration
                    videoView.viewedWithAudioDuration

                    videoIds.add(videoView.videoId)
                }
            }
        }
    }

    fun getAndClearVideoViews(): List<VideoView> {
        val videoViews = mutableListOf<VideoView>()
        // The values are copied before clear(), because the map's values view would be emptied
        // along with it.
        videoViews.addAll(videoViewsMap.values)
        videoViewsMap.clear()

        return videoViews
    }

    class VideoView(
        val videoId: String,
        val viewedDuration: Float,
        val viewedWithAudioDuration: Float
    )
}

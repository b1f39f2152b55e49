package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

/**
 * The constructor is private, so the class is never instantiated; callers use only the companion
 * function and the nested interface.
 */
class PromotedPostAnalytics private constructor() {

    companion object {
        const val CATEGORY_NAME = "Post"
        const val EVENT_NAME_VIDEOSUMMARY = "Promoted Video Summary"

        const val KEY_IDENTIFIER = "Identifier"
        const val KEY_VIDEOIDENTIFIER = "Video Identifier"
        const val KEY_WATCHEDPERCENT = "Watched Percent"
        const val KEY_WATCHEDTIME = "Watched Time"
        const val KEY_SOUNDON = "Sound Ever On"
        const val KEY_CONTROLSDISPLAYED = "Controls Ever Displayed"

        /**
         * Send a video viewed summary to amplitude that contains the amount of time the
         * user spent viewing the video and the percent of the video watched
         *
         * @param model model containing the `promotedPostHash` and `videoHash` that the summary
         * event is for.
         */
        @JvmStatic
        fun trackPromotedPostVideoViewed(model: PromotedPostVideo) {
            val totalWatchTime = model.getTotalWatchTime()
            // Zero or negative watch time means nothing was watched, so no summary event is sent
            // at all.
            if (totalWatchTime <= 0) {
                return
            }

            // Both durations are divided by 1000 to give seconds as floats; for example, 4500
            // becomes 4.5.
            val totalWatchTimeSeconds = totalWatchTime / 1000f
            val totalVideoLengthSeconds = model.getTotalVideoLength() / 1000f
            // A zero video length gives 0 percent instead of dividing by zero. For example, 4.5 of
            // 18 seconds gives round(25.0) = 25. Watch time longer than the video gives more than
            // 100.
            val percentWatched =
                if (totalVideoLengthSeconds > 0) Math.round(totalWatchTimeSeconds / totalVideoLengthSeconds * 100f) else 0

            val data = hashMapOf<String, Any?>(
                KEY_IDENTIFIER to model.getPromotedPostHash(),
                KEY_VIDEOIDENTIFIER to model.getVideoHash(),
                KEY_SOUNDON to model.isSoundOn(),
                KEY_CONTROLSDISPLAYED to model.isMediaControllerDisplayed(),
                KEY_WATCHEDTIME to totalWatchTimeSeconds,
                KEY_WATCHEDPERCENT to percentWatched
            )

            // The watched time is sent as fractional seconds, while the percent is a rounded whole
            // number.
            val jsonData = JSONObject(data)
            ImgurApplication.component().amplitude().logEvent(
                CATEGORY_NAME,
                EVENT_NAME_VIDEOSUMMARY,
                jsonData
            )
        }
    }

    /**
     * Defines the model needed to pass into Amplitude [trackPromotedPostVideoViewed]
     */
    interface PromotedPostVideo {
        /**
         * ID that identifies the Promoted Post
         */
        fun getPromotedPostHash(): String
        /**
         * ID of the Video
         */
        fun getVideoHash(): String
        /**
         * Defines if the sound was on when the video was viewed
         */
        fun isSoundOn(): Boolean
        /**
         * Defines if the media controller was ever displayed when the video was viewed
         */
        fun isMediaControllerDisplayed(): Boolean
        /**
         * The total length of the video
         */
        fun getTotalVideoLength(): Long
        /**
         * The total amount of time looking at the video
         */
        fun getTotalWatchTime(): Long
    }

}

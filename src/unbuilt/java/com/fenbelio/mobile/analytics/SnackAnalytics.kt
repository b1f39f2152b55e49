/*
 * Logs Snack events to Amplitude under the "Snack" category, each with a small map of properties
 * turned into a JSONObject. Event names come from SnackType, which is declared inside the
 * companion after the functions that use it.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class SnackAnalytics {

    companion object {
        private const val NAME = "Snack"

        private const val KEY_IDENTIFIER = "Identifier"
        private const val KEY_LOCATION = "Location"
        private const val KEY_TOTAL_COUNT = "Total Count"

        /**
         * Only the value property of location goes into the payload, next to the identifier.
         */
        @JvmStatic
        fun trackChannelStarted(identifier: String, location: Location) {
            val data = mapOf(
                KEY_IDENTIFIER to identifier,
                KEY_LOCATION to location.value
            )
            ImgurApplication.component().amplitude().logEvent(NAME, SnackType.CHANNEL_STARTED.value, JSONObject(data))
        }

        /**
         * @param promotedPostId ID of the promoted post.
         */
        @JvmStatic
        fun trackPromotedViewed(promotedPostId: String) {
            val data = mapOf(
                KEY_IDENTIFIER to promotedPostId
            )
            ImgurApplication.component().amplitude().logEvent(NAME, SnackType.PROMOTED_VIEWED.value, JSONObject(data))
        }

        /**
         * Total Count is fixed at 1, so each call reports a single item and takes no arguments.
         */
        @JvmStatic
        fun trackViewingSummary() {
            val data = mapOf(
                KEY_TOTAL_COUNT to 1
            )
            ImgurApplication.component().amplitude().logEvent(NAME, SnackType.VIEWING_SUMMARY.value, JSONObject(data))
        }

        enum class SnackType(val value: String) {
            VIEWING_SUMMARY("Viewing Summary"),
            PROMOTED_VIEWED("Promoted Viewed"),
            CHANNEL_STARTED("Channel Started");
        }
    }
}

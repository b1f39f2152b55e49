/*
 * Sends three kinds of "Snack" analytics events through the application component's amplitude()
 * logger. Each static entry point builds a string-keyed property map, wraps it in a JSONObject and
 * calls logEvent with the shared NAME and one SnackType value as the subtype. The KEY_ constants
 * are the property names, and Location supplies its string value. No state is kept between calls.
 */
package com.fenbelio.mobile.engine.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class SnackAnalytics {
    companion object {
        private const val NAME = "Snack"

        private const val KEY_IDENTIFIER = "Identifier"
        private const val KEY_LOCATION = "Location"
        private const val KEY_LOCATION_IDENTIFIER = "Location Identifier"
        private const val KEY_TOTAL_COUNT = "Total Count"

        enum class SnackType(val value: String) {
            VIEWING_SUMMARY("Viewing Summary"),
            PROMOTED_VIEWED("Promoted Viewed"),
            CHANNEL_STARTED("Channel Started")
        }

        @JvmStatic
        fun trackChannelStarted(identifier: String, location: Location) {
            val map = mapOf(
                    KEY_IDENTIFIER to identifier,
                    KEY_LOCATION to location.value
            )

            ImgurApplication.component().amplitude().logEvent(NAME, SnackType.CHANNEL_STARTED.value, JSONObject(map))
        }

        @JvmStatic
        fun trackPromotedViewed(promotedPostId: String) {
            // The promoted post id is sent under the same Identifier key that the other events
            // use.
            val map = mapOf(KEY_IDENTIFIER to promotedPostId)

            ImgurApplication.component().amplitude().logEvent(NAME, SnackType.PROMOTED_VIEWED.value, JSONObject(map))
        }

        @JvmStatic
        fun trackViewingSummary(location: Location, snackTitle: String?, videoHash: String) {
            // A mutable map is needed because Location Identifier is added afterwards. Total Count
            // is fixed at 1, so each call reports a single view.
            val map = mutableMapOf(
                    KEY_TOTAL_COUNT to 1,
                    KEY_LOCATION to location.value,
                    KEY_IDENTIFIER to videoHash)

            // A null or empty title leaves the key out of the event entirely, rather than sending
            // a blank value.
            if (!snackTitle.isNullOrEmpty()) map[KEY_LOCATION_IDENTIFIER] = snackTitle

            ImgurApplication.component().amplitude().logEvent(NAME, SnackType.VIEWING_SUMMARY.value, JSONObject(map))
        }
    }
}

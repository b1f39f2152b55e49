/*
 * Static trackers for four events. Each builds a property map with the post hash under
 * "Identifier", wraps it in a JSONObject and logs it through the Amplitude client's logEvent. That
 * method joins the category and the event into names such as "Banana - Modal Opened".
 */
package com.fenbelio.mobile.engine.analytics

import com.fenbelio.mobile.ImgurApplication

import kotlin.jvm.JvmStatic

import org.json.JSONObject

class AprilFoolAnalytics {

    companion object {
        private const val CATEGORY_STRING = "Banana"

        /**
         * These are event types, not full names; logEvent prefixes each with CATEGORY_STRING and "
         * - ".
         */
        private const val EVENT_ANIMATION_TRIGGERED = "Rain Initiated"
        private const val EVENT_CLOSED = "Modal Closed"
        private const val EVENT_OPENED = "Modal Opened"
        private const val EVENT_VOTED = "Vote Submitted"

        /**
         * Property keys inside the JSONObject sent with each event.
         */
        private const val EVENT_PROPERTY_COUNT = "Banana Count"
        private const val EVENT_PROPERTY_IDENTIFIER = "Identifier"

        @JvmStatic
        fun trackAnimationDisplayed(hash: String) {
            val properties = mapOf(
                EVENT_PROPERTY_IDENTIFIER to hash
            )

            ImgurApplication.component()
                .amplitude()
                .logEvent(CATEGORY_STRING, EVENT_ANIMATION_TRIGGERED, JSONObject(properties))
        }

        @JvmStatic
        fun trackClosed(hash: String) {
            val properties = mapOf(
                EVENT_PROPERTY_IDENTIFIER to hash
            )

            ImgurApplication.component()
                .amplitude()
                .logEvent(CATEGORY_STRING, EVENT_CLOSED, JSONObject(properties))
        }

        @JvmStatic
        fun trackOpened(hash: String) {
            val properties = mapOf(
                EVENT_PROPERTY_IDENTIFIER to hash
            )

            ImgurApplication.component()
                .amplitude()
                .logEvent(CATEGORY_STRING, EVENT_OPENED, JSONObject(properties))
        }

        /**
         * Besides the identifier, the event carries count as a numeric "Banana Count" property.
         */
        @JvmStatic
        fun trackVoted(hash: String, count: Long) {
            val properties = mapOf(
                EVENT_PROPERTY_IDENTIFIER to hash,
                EVENT_PROPERTY_COUNT to count
            )

            ImgurApplication.component()
                .amplitude()
                .logEvent(CATEGORY_STRING, EVENT_VOTED, JSONObject(properties))
        }
    }
}

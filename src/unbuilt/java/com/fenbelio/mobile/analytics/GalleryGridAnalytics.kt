/*
 * Logs a "Viewed" event in the "Gallery" category that carries the gallery type and sort order as
 * display strings, sent through the application component's amplitude() logger.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class GalleryGridAnalytics private constructor() {
    enum class GalleryType(
            val value: String
    ) {
        MOST_VIRAL("Most Viral"),
        USER_SUB("User Submitted"),
        UNKNOWN("Unknown");
    }

    enum class SortType(
            val value: String
    ) {
        POPULAR("Popular"),
        NEWEST("Newest"),
        RISING("Rising"),
        RANDOM("Random"),
        UNKNOWN("Unknown");
    }

    companion object {
        private const val CATEGORY_NAME = "Gallery"
        private const val EVENT_NAME_VIEWED = "Viewed"
        private const val KEY_TYPE_GALLERY = "Type"
        private const val KEY_TYPE_SORT = "Sort"

        @JvmStatic
        fun onGalleryGridView(gallery: GalleryType, sort: SortType) {
            // Both parameters are non-null, so each value is always one of the enum strings. The
            // String? map type and the Map<*, *> cast only shape the argument for the JSONObject
            // constructor.
            val eventData = mapOf<String, String?>(
                    KEY_TYPE_GALLERY to gallery.value,
                    KEY_TYPE_SORT to sort.value
            )
            ImgurApplication.component().amplitude()
                    .logEvent(CATEGORY_NAME, EVENT_NAME_VIEWED, JSONObject(eventData as Map<*, *>))
        }
    }
}

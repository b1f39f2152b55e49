/*
 * Logs Favorite Folder analytics: a folder being viewed, and media being added to or removed from
 * a folder. Each method wraps its arguments in a JSONObject and sends it through the application
 * component's amplitude() logger under the "Favorite Folder" category.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import org.json.JSONObject

class FavoriteFolderAnalytics private constructor() {
    companion object {
        private const val EVENT_CATEGORY_FOLDER = "Favorite Folder"
        private const val EVENT_NAME_VIEWED = "Viewed"
        private const val EVENT_PROPERTY_WAS_CURRENT = "Was Current"
        private const val EVENT_PROPERTY_MEDIA_ADDED = "Media Added"
        private const val EVENT_PROPERTY_MEDIA_REMOVED = "Media Removed"
        private const val EVENT_PROPERTY_MASS = "Mass Editing"
        private const val EVENT_PROPERTY_COUNT = "Count"

        @JvmStatic
        fun logFolderViewed(wasCurrent: Boolean) {
            val eventData = mapOf<String, Any>(
                EVENT_PROPERTY_WAS_CURRENT to wasCurrent
            )
            ImgurApplication.component().amplitude().logEvent(
                    EVENT_CATEGORY_FOLDER,
                    EVENT_NAME_VIEWED,
                    JSONObject(eventData)
            )
        }

        @JvmStatic
        fun logMediaAdded(count: Int, massEditing: Boolean) {
            val eventData = mapOf<String, Any>(
                EVENT_PROPERTY_COUNT to count,
                EVENT_PROPERTY_MASS to massEditing
            )
            // The "Media Added" constant is used as the event name here, with the count and the
            // mass-editing flag as properties. For example, 3 and true give {"Count": 3, "Mass
            // Editing": true}.
            ImgurApplication.component().amplitude().logEvent(
                    EVENT_CATEGORY_FOLDER,
                    EVENT_PROPERTY_MEDIA_ADDED,
                    JSONObject(eventData)
            )
        }

        @JvmStatic
        fun logMediaRemoved(count: Int, massEditing: Boolean) {
            val eventData = mapOf<String, Any>(
                EVENT_PROPERTY_COUNT to count,
                EVENT_PROPERTY_MASS to massEditing
            )
            // The properties have the same shape as in logMediaAdded; only the event name "Media
            // Removed" tells the two apart.
            ImgurApplication.component().amplitude().logEvent(
                    EVENT_CATEGORY_FOLDER,
                    EVENT_PROPERTY_MEDIA_REMOVED,
                    JSONObject(eventData)
            )
        }
    }
}

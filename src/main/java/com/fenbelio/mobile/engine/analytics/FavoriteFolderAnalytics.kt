/*
 * Sends favorite-folder analytics under one category through the DataAnalyticsTracker resolved
 * from Koin. @JvmStatic lets Java callers invoke these as static methods on the object. Booleans
 * and counts go into the JSON as native values rather than strings.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object FavoriteFolderAnalytics : KoinComponent {

    private const val EVENT_CATEGORY_FOLDER = "Favorite Folder"

    private const val EVENT_NAME_VIEWED = "Viewed"

    private const val EVENT_PROPERTY_WAS_CURRENT = "Was Current"
    private const val EVENT_PROPERTY_MEDIA_ADDED = "Media Added"
    private const val EVENT_PROPERTY_MEDIA_REMOVED = "Media Removed"
    private const val EVENT_PROPERTY_MASS = "Mass Editing"
    private const val EVENT_PROPERTY_COUNT = "Count"

    @JvmStatic
    fun logFolderViewed(wasCurrent: Boolean) {
        // Map is covariant in its value type, so the cast to Map<String, Any> below always
        // succeeds.
        val property = hashMapOf(EVENT_PROPERTY_WAS_CURRENT to wasCurrent)

        get<DataAnalyticsTracker>().logEvent(EVENT_CATEGORY_FOLDER, EVENT_NAME_VIEWED, JSONObject(property as Map<String, Any>))
    }

    @JvmStatic
    fun logMediaAdded(count: Int, mass: Boolean) {
        val property = HashMap<String, Any>()
        property[EVENT_PROPERTY_COUNT] = count
        property[EVENT_PROPERTY_MASS] = mass
        get<DataAnalyticsTracker>().logEvent(EVENT_CATEGORY_FOLDER, EVENT_PROPERTY_MEDIA_ADDED, JSONObject(property))
    }

    @JvmStatic
    fun logMediaRemoved(count: Int, mass: Boolean) {
        val property = HashMap<String, Any>()
        property[EVENT_PROPERTY_COUNT] = count
        property[EVENT_PROPERTY_MASS] = mass
        get<DataAnalyticsTracker>().logEvent(EVENT_CATEGORY_FOLDER, EVENT_PROPERTY_MEDIA_REMOVED, JSONObject(property))
    }

}

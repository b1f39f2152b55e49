package com.fenbelio.mobile.destinations.spaces.presentation.view.analytics

import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

private const val ANALYTICS_TYPE_GALLERY = "Gallery"
private const val ANALYTICS_TYPE_FEED = "Feed"
private const val ANALYTICS_TYPE_TAG = "Tag"
private const val ANALYTICS_TYPE_DAILY_GAME = "Daily Games"
private const val ANALYTICS_TYPE_SNACKS = "Snacks"

private const val EVENT_NAME = "Viewed"
private const val PROPERTY_NAME = "Source Navigation"

private const val PROPERTY_SOURCE = "Source"
private const val SOURCE_ATTR_FEATURED = "Featured Nav"
private const val SOURCE_NAVIGATION_NONE = "(none)"
private const val SOURCE_NAVIGATION_TAP = "Nav Tap"
private const val SOURCE_NAVIGATION_SWIPE = "Page Swipe"
private const val SOURCE_NAVIGATION_BACK = "Back"

/**
 * Analytic data for Spaces
 */
object SpacesAnalytics : KoinComponent {

    /** Enum representing the possible types of spaces to track */
    enum class SpaceAnalyticsType(val categoryName: String) {
        GALLERY(ANALYTICS_TYPE_GALLERY),
        FEED(ANALYTICS_TYPE_FEED),
        TAG(ANALYTICS_TYPE_TAG),
        DAILY_GAME(ANALYTICS_TYPE_DAILY_GAME),
        SNACKS(ANALYTICS_TYPE_SNACKS),
        UNKNOWN("");

        companion object {
            /**
             * Convert [String] representing a stream type to a [SpaceAnalyticsType].
             *
             * This is basically determining which space the user is on when a call to analytics triggers.
             */
            fun fromTypeStringToType(typeString: String): SpaceAnalyticsType {
                // Matching is exact and case-sensitive, and any other string maps to UNKNOWN. The
                // strings are also the category names, so passing a named type's categoryName maps
                // back to that same type.
                return when (typeString) {
                    ANALYTICS_TYPE_GALLERY -> GALLERY
                    ANALYTICS_TYPE_FEED -> FEED
                    ANALYTICS_TYPE_TAG -> TAG
                    ANALYTICS_TYPE_DAILY_GAME -> DAILY_GAME
                    ANALYTICS_TYPE_SNACKS -> SNACKS
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * Logs a "Viewed" event under the space's category, with the given properties.
     */
    private fun logViewedEvent(type: SpaceAnalyticsType, propertiesMap: MutableMap<Any?, Any?>) {
        // Type is included in the event category name, but we also need to include a 'Source' property for tag types
        if (type == SpaceAnalyticsType.TAG) {
            // This mutates the caller's map and overwrites any existing Source entry. Each public
            // function below passes a fresh map, so nothing carries over between calls.
            propertiesMap[PROPERTY_SOURCE] = SOURCE_ATTR_FEATURED
        }
        // The event name is always "Viewed", and only the category changes with the space type.
        get<DataAnalyticsTracker>().logEvent(type.categoryName, EVENT_NAME, JSONObject(propertiesMap))
    }

    /** Called when the app is launched onto a space. */
    fun onUserLaunchedSpacesOnSpace(type: SpaceAnalyticsType) = logViewedEvent(type, mutableMapOf(PROPERTY_NAME to SOURCE_NAVIGATION_NONE))

    /** Called when user taps on a space in the spaces header. */
    fun onUserTappedHeaderSpace(type: SpaceAnalyticsType) = logViewedEvent(type, mutableMapOf(PROPERTY_NAME to SOURCE_NAVIGATION_TAP))

    /** Called where user swipes over to a new space. */
    fun onUserSwipedToSpace(type: SpaceAnalyticsType) = logViewedEvent(type, mutableMapOf(PROPERTY_NAME to SOURCE_NAVIGATION_SWIPE))

    /** Called where user swipes over to a space they were on previously. */
    fun onUserReturnedToSpace(type: SpaceAnalyticsType) = logViewedEvent(type, mutableMapOf(PROPERTY_NAME to SOURCE_NAVIGATION_BACK))
}

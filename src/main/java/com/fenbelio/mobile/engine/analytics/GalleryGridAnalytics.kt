/*
 * Builds small property maps for grid and gallery events and hands each one, wrapped in a
 * JSONObject, to the DataAnalyticsTracker that Koin resolves on every call. Refresh, hide and
 * unhide events go under the Grid category with a fixed Gallery location plus the caller's
 * location id. Ad and view events go under the Gallery category. Besides logging, the object keeps
 * a process-wide record of which ad post ids were reported viewed: fireAdViewed fills it, isViewed
 * reads it and invalidateAdsViewed empties it.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object GalleryGridAnalytics : KoinComponent {

    private const val EVENT_REFRESH_AND_HIDDEN = "Refreshed and Hidden"
    private const val EVENT_REFRESH = "Refreshed"
    private const val EVENT_SEEN_CONTENT_UNHIDDEN = "Seen Content Unhidden"
    private const val EVENT_AD_VIEWED = "Ad Viewed"
    private const val EVENT_NAME_VIEWED = "Viewed"
    private const val EVENT_AD_TAPPED = "Ad Tapped"
    private const val CATEGORY_GRID = "Grid"
    private const val KEY_IDENTIFIER = "Identifier"
    private const val KEY_QUANTITY = "Quantity"
    private const val KEY_LOCATION = "Location"
    private const val KEY_LOCATION_IDENTIFIER = "Location Identifier"

    private const val KEY_TYPE_GALLERY = "Type"
    private const val KEY_TYPE_SORT = "Sort"
    private const val LOCATION_GALLERY = "Gallery"
    private const val CATEGORY_NAME = "Gallery"
    /**
     * Keys are post ids and values are only ever set to true, so a missing key means not viewed.
     * Every caller of this object shares the map, and only invalidateAdsViewed empties it.
     */
    private var adsViewed: MutableMap<String, Boolean> = LinkedHashMap()

    enum class GalleryType(val value: String) {
        MOST_VIRAL("Most Viral"), USER_SUB("User Submitted"), TRENDING("Trending"), FOLLOWING(
            "Following"
        ),
        DAILY_GAMES("Daily Games"), UNKNOWN("Unknown")
    }

    enum class SortType(val value: String) {
        POPULAR("Popular"), NEWEST("Newest"), RISING("Rising"), RANDOM("Random"), UNKNOWN("Unknown")
    }

    @JvmStatic
    fun onGridRefreshedAndHidden(locationId: String, quantityOfHiddenPosts: Int) {
        // The values mix a String and an Int, so the JSON carries a string and a number. For
        // example, location id "home" with 3 hidden posts gives Location Gallery, Location
        // Identifier home and Quantity 3.
        val map = hashMapOf(
            KEY_LOCATION to LOCATION_GALLERY,
            KEY_LOCATION_IDENTIFIER to locationId,
            KEY_QUANTITY to quantityOfHiddenPosts
        )
        get<DataAnalyticsTracker>().logEvent(
            CATEGORY_GRID,
            EVENT_REFRESH_AND_HIDDEN,
            JSONObject(map)
        )
    }

    @JvmStatic
    /*
     * Fired when the grid is refreshed
     */
    fun onGridRefreshed(locationId: String) {
        val map =
            hashMapOf(KEY_LOCATION to LOCATION_GALLERY, KEY_LOCATION_IDENTIFIER to locationId)
        get<DataAnalyticsTracker>().logEvent(CATEGORY_GRID, EVENT_REFRESH, JSONObject(map))
    }

    @JvmStatic
    fun onUnhideHiddenSeenPosts(locationId: String) {
        val map =
            hashMapOf(KEY_LOCATION to LOCATION_GALLERY, KEY_LOCATION_IDENTIFIER to locationId)
        get<DataAnalyticsTracker>().logEvent(
            CATEGORY_GRID,
            EVENT_SEEN_CONTENT_UNHIDDEN,
            JSONObject(map)
        )
    }

    @JvmStatic
    fun fireAdViewed(postId: String) {
        val map = hashMapOf(KEY_IDENTIFIER to postId)
        get<DataAnalyticsTracker>().logEvent(CATEGORY_NAME, EVENT_AD_VIEWED, JSONObject(map))
        // The post is marked only after the event is logged, and this method never checks the
        // record first. A caller that wants one event per ad must ask isViewed before calling.
        adsViewed[postId] = true
    }


    @JvmStatic
    fun invalidateAdsViewed() {
        adsViewed.clear()
    }

    /**
     * Returns false for ids never passed to fireAdViewed, and for all ids after
     * invalidateAdsViewed.
     */
    @JvmStatic
    fun isViewed(postId: String) = adsViewed[postId] ?: false

    @JvmStatic
    fun fireAdClicked(postId: String) {
        val map =
            hashMapOf(KEY_IDENTIFIER to postId)
        get<DataAnalyticsTracker>().logEvent(CATEGORY_NAME, EVENT_AD_TAPPED, JSONObject(map))
    }

    @JvmStatic
    fun onGalleryGridView(gallery: GalleryType, sort: SortType) {
        val eventProperties = HashMap<String, Any>()
        eventProperties[KEY_TYPE_GALLERY] = gallery.value
        eventProperties[KEY_TYPE_SORT] = sort.value
        get<DataAnalyticsTracker>().logEvent(
            CATEGORY_NAME, EVENT_NAME_VIEWED,
            JSONObject(eventProperties)
        )
    }

    /**
     * This method is not marked JvmStatic, so Java callers reach it through the object instance.
     * It reuses the Viewed event but puts the number 404 in the Type property and sends no Sort
     * property.
     */
    fun onPostNotLoadViewed() {
        val map =
            mapOf(KEY_TYPE_GALLERY to 404)
        get<DataAnalyticsTracker>().logEvent(CATEGORY_NAME, EVENT_NAME_VIEWED, JSONObject(map))
    }
}

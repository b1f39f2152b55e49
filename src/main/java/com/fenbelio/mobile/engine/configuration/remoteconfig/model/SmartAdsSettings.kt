/*
 * Holds ad settings read from a JSON object through the Moshi @Json keys, with a nested Headliner
 * block. Every property has a default, so an instance built with no arguments is complete.
 * FIREBASE_KEY gives the key string for this object.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

class SmartAdsSettings(
        @Json(name = "site_id") var siteId: Int = 299571,
        @Json(name = "base_url") var baseUrl: String = "https://www9.smartadserver.com",
        @Json(name = "headliner") var headliner: Headliner = Headliner()) {

    /**
     * Here siteId is a Long while the outer siteId is an Int, and displayInHeader maps to the JSON
     * key spaces_display_in_header.
     */
    class Headliner(
            @Json(name = "enabled") var enabled: Boolean = false,
            @Json(name = "dismissed_hours") var dismissedHours: Int = 24,
            @Json(name = "site_id") var siteId: Long = 300138,
            @Json(name = "page_id") var pageId: String = "1098563",
            @Json(name = "format_id") var formatId: Long = 88447,
            @Json(name = "display_in_most_viral") var displayInMostViral: Boolean = false,
            @Json(name = "display_in_user_sub") var displayInUserSub: Boolean = false,
            @Json(name = "display_in_tags") var displayInTags: Boolean = false,
            @Json(name = "spaces_display_in_header") var displayInHeader: Boolean = false
    )

    companion object {
        const val FIREBASE_KEY = "smart_ads_settings"
    }
}

/*
 * Tag gallery views are logged with the tag name and where the user came from. TagOrigin maps each
 * origin to the display string that is sent as Source.
 */
package com.fenbelio.mobile.engine.analytics

import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.text.removePrefix

object TagAnalytics : KoinComponent {
    private const val CATEGORY_NAME = "Tag"
    private const val EVENT_NAME_VIEWED = "Viewed"
    private const val KEY_IDENTIFIER = "Identifier"
    private const val KEY_SOURCE = "Source"

    @JvmStatic
    fun onTagGalleryViewed(tagName: String?, origin: TagOrigin?) {
        // Null becomes empty and only one leading hash is removed: "#cats" and "cats" both log
        // cats, while "##cats" logs #cats.
        val cleanTagName = (tagName ?: "").removePrefix("#")
        val source = origin ?: TagOrigin.NONE

        val map = mapOf(
            KEY_IDENTIFIER to cleanTagName,
            KEY_SOURCE to source.value
        )
        get<DataAnalyticsTracker>().logEvent(CATEGORY_NAME, EVENT_NAME_VIEWED, JSONObject(map))
    }


    enum class TagOrigin(val value: String) {
        LINK("Link"),
        DETAIL("Post Detail Tag"),
        COMMENT("Comment Hash"),
        FEED_POST("Post Feed Tag"),
        FEED_TAG("Feed Recommended Tag"),
        FEED_TAGS("Feed Recommended Tags"),
        TAG("Tag Page"),
        SEARCH("Search"),
        ONBOARDING("Onboarding"),
        PROFILE("Profile"),
        NONE("");

        companion object {
            @JvmStatic
            fun fromName(name: String?): TagOrigin {
                // Matches on the display value, not the constant name, so "Search" gives SEARCH,
                // while "SEARCH", null or any unknown string gives NONE.
                return entries.firstOrNull { it.value == name } ?: NONE
            }
        }
    }
}

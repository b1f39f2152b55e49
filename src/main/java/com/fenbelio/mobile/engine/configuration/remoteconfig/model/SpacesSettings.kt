/*
 * Holds Spaces configuration mapped from JSON. The default tab order and the display names are
 * both keyed by SpaceFeedType values. forcedSpace and forceGridSort stay null unless supplied, and
 * the arcade reset defaults to midnight in America/Los_Angeles.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.fenbelio.mobile.common.model.SpaceFeedType
import com.squareup.moshi.Json

/**
 * Written as hours, minutes and seconds, and used only as the arcadeResetTime default.
 */
private const val MIDNIGHT_TIME_STRING = "00:00:00"

/**
 * An IANA time zone ID, used as the arcadeResetZone default.
 */
private const val MIDNIGHT_TIME_ZONE = "America/Los_Angeles"

/**
 * Used to handle various Spaces configuration details.
 */

data class SpacesSettings(

    @Json(name = "spacesOrder")
    var spacesOrder: List<String> = listOf(
        SpaceFeedType.MOST_VIRAL.value,
        SpaceFeedType.USER_SUB.value,
        SpaceFeedType.TRENDING.value,
        SpaceFeedType.DAILY_GAME.value,
        SpaceFeedType.FOLLOWING.value
    ),

    @Json(name = "forceStartTab")
    var forceStartTab: Boolean = false,

    @Json(name = "forcedSpace")
    var forcedSpace: String? = null,

    @Json(name = "forceGridSort")
    var forceGridSort: String? = null,

    @Json(name = "spacesNames")
    var spacesNames: Map<String, String> = mapOf(
        SpaceFeedType.MOST_VIRAL.value to "Most Viral",
        SpaceFeedType.USER_SUB.value to "User Sub",
        SpaceFeedType.TRENDING.value to "Trending",
        SpaceFeedType.FOLLOWING.value to "Following",
        SpaceFeedType.DAILY_GAME.value to "Arcade"
    ),

    @Json(name = "arcade_reset_time")
    var arcadeResetTime: String = MIDNIGHT_TIME_STRING,

    @Json(name = "arcade_reset_zone")
    var arcadeResetZone: String = MIDNIGHT_TIME_ZONE

) {

    /**
     * The display-name constants repeat the default spacesNames values as separate literals, so
     * editing one does not change the other.
     */
    companion object {
        const val FIREBASE_KEY = "spaces_settings"
        const val MOST_VIRAL = "Most Viral"
        const val USER_SUB = "User Sub"
        const val TRENDING = "Trending"
        const val FOLLOWING = "Following"
        const val DAILY_GAME = "Arcade"
    }

}

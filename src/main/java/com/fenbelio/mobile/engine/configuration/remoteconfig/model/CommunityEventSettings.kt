/*
 * Describes community event effects as JSON-mapped fields: three feature toggles, two colour lists
 * and two optional nested objects, each named through its @Json annotation.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

data class CommunityEventSettings(
    @Json(name = "birthday_confetti_enabled") var birthdayConfettiEnabled: Boolean = false,
    @Json(name = "transform_engagement_bar") var transformEngagementBar: Boolean = false,
    @Json(name = "transform_post_titles") var transformPostTitles: Boolean = false,
    @Json(name = "vote_colors") var voteColors: List<AprilFoolsGradientColor> = emptyList(),
    @Json(name = "gradients") var gradients: List<AprilFoolsGradientColor> = emptyList(),
    @Json(name = "special_event") var specialEvent: SpecialEvent? = null,
    @Json(name = "engagement_bar_icon_transformation") var engagementBarIconTransformation: IconTransformation? = null,
) {
    /**
     * With every default in place, all three toggles are off, both lists are empty and both nested
     * objects stay null.
     */
    companion object {
        const val FIREBASE_KEY = "community_events"
    }
}

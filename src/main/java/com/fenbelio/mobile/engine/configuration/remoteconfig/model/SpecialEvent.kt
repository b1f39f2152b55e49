package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Model to specify if a special event button exists, and the images for the button.
 */
data class SpecialEvent(
    // Whether this button should exist or not.
    @Json(name = "is_enabled") var isEnabled: Boolean? = false,

    // Image URL for active event.
    @Json(name = "event_active_button") var eventActiveButtonImgUrl: String? = null,

    // Image URL for inactive event.
    @Json(name = "event_not_active_button") var eventNotActiveButtonImgUrl: String? = null,

    // The April Fools event: whether it is on, and its start and end (Pacific time).
    @Json(name = "april_fools") var aprilFools: AprilFools = AprilFools(),

    // Whether the hype vote event is on (the gallery grid shows its progress).
    @Json(name = "hype_vote") var hypeVote: Boolean = false,

    // Whether the 2021 birthday event is on.
    @Json(name = "birthday_2021") var birthday2021: Boolean = false
) {
    data class AprilFools(
        @Json(name = "enabled") var enabled: Boolean = false,
        @Json(name = "start") var start: String? = null,
        @Json(name = "end") var end: String? = null
    )
}

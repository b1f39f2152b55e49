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
    @Json(name = "event_not_active_button") var eventNotActiveButtonImgUrl: String? = null
)

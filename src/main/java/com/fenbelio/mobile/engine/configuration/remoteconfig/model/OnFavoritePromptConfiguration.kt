package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import com.squareup.moshi.Json

/**
 * Both limits are nullable with no default, so callers must handle either being absent.
 */
data class OnFavoritePromptConfiguration(
    // Max number of times to show prompt within timeWindow.
    @Json(name = "max_prompt_occurrences") var maxPromptOccurrences: Int? = null,

    // Time window, in hours, to consider number of times prompt was displayed
    @Json(name = "time_window_hours") var timeWindowHours: Double? = null
)

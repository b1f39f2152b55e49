/*
 * Holds the remote database setting parsed from the JSON key data_old_days_threshold, with 20 days
 * as the default value.
 */
package com.fenbelio.mobile.engine.configuration.remoteconfig.model

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
data class DatabaseSettings(
    @Json(name = "data_old_days_threshold") var daysThreshold: Int = 20,
) {
    companion object {
        const val FIREBASE_KEY = "database_settings"
    }
}

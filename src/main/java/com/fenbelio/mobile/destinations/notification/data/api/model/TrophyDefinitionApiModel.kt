/*
 * Moshi binds a trophy's username, name and message from snake_case JSON keys, and every field may
 * be null.
 */
package com.fenbelio.mobile.destinations.notification.data.api.model

import com.squareup.moshi.Json

data class TrophyDefinitionApiModel(
    @Json(name = "username") var username: String? = null,
    @Json(name = "trophy_name") var trophyName: String? = null,
    @Json(name = "trophy_message") var trophyMessage: String? = null
)

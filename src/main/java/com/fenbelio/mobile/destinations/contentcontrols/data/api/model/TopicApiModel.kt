/*
 * Moshi model of one topic; is_blocked maps to blocked, which stays false when absent.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.api.model

import com.squareup.moshi.Json

data class TopicApiModel(
    @Json(name = "id")
    var id: Long = 0,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "is_blocked")
    var blocked: Boolean = false
)

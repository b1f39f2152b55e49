/*
 * Moshi JSON model pairing a numeric id with a name, defaulting to 0 and an empty string.
 */
package com.fenbelio.mobile.common.model.posts.api

import com.squareup.moshi.Json

data class TopicApiModel (
    @Json(name = "id") var id: Long = 0L,
    @Json(name = "name") var name: String=""
)

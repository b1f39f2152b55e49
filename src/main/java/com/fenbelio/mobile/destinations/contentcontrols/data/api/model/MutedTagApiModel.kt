/*
 * Moshi model of one muted tag; missing fields stay 0 or null.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.api.model

import com.squareup.moshi.Json

data class MutedTagApiModel(
    @Json(name = "id")
    var id: Long = 0,

    @Json(name = "tag_name")
    var tagName: String? = null
)

/*
 * Moshi request body carrying tag names to mute or unmute.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.api.model

import com.squareup.moshi.Json

data class MuteTagsRequestModel(
    @Json(name = "tag_names")
    var tagNames: List<String> = emptyList()
)

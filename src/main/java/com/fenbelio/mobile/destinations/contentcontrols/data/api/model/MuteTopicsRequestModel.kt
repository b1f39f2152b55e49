/*
 * Moshi request body listing topic ids to mute or unmute.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.api.model

import com.squareup.moshi.Json

data class MuteTopicsRequestModel(
    @Json(name = "topic_ids")
    var topicIds: List<Long> = emptyList()
)

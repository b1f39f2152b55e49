package com.fenbelio.mobile.gallery.contentcontrols.data.api.model

import com.squareup.moshi.Json

/**
 * @param id         id of the topic
 * @param name       readable name of the topic
 * @param isActive   whether the topic is active
 */
data class TopicApiModel(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "is_active")
    var isActive: Boolean? = null,
)

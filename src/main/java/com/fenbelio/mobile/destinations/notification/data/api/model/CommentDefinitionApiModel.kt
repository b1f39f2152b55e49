/*
 * Carries the comment fields nested under a notification's comment_definition key, mapped from
 * snake_case JSON keys through @Json.
 */
package com.fenbelio.mobile.destinations.notification.data.api.model

import com.squareup.moshi.Json

/**
 * Numeric fields default to 0 and isAlbum to false, not null.
 */
data class CommentDefinitionApiModel(
    @Json(name = "hash") var hash: String? = null,
    @Json(name = "is_album") var isAlbum: Boolean = false,
    @Json(name = "author") var author: String? = null,
    @Json(name = "caption") var caption: String? = null,
    @Json(name = "id") var id: Long = 0,
    @Json(name = "parent_id") var parentId: Long = 0,
    @Json(name = "points") var points: Int = 0
)

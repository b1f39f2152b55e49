/*
 * Models a single notification as decoded from JSON, nesting an image, text annotations and
 * optional comment or trophy details, each read through its @Json key name.
 */
package com.fenbelio.mobile.destinations.notification.data.api.model

import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.squareup.moshi.Json

/**
 * Every property is nullable and defaults to null, so callers must handle any absent field.
 */
data class NotificationApiModel(
    @Json(name = "id") var id: Long? = null,
    @Json(name = "state") var state: String? = null,
    @Json(name = "updated_at") var updatedAt: Double? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "image") var image: ImageApiModel? = null,
    @Json(name = "action") var action: String? = null,
    @Json(name = "text") var text: String? = null,
    @Json(name = "annotations") var annotations: TextAnnotation? = null,
    @Json(name = "comment_definition") var commentDefinition: CommentDefinitionApiModel? = null,
    @Json(name = "trophy_definition") var trophyDefinition: TrophyDefinitionApiModel? = null
)

package com.fenbelio.mobile.common.model.posts.api

import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.squareup.moshi.Json

/**
 * One image or video of a post, as the post endpoints list it.
 */
data class MediaApiModel(
    @Json(name = "id") var id: String = "",
    @Json(name = "account_id") var accountId: Long = 0,
    @Json(name = "mime_type") var mimeType: String = "",
    @Json(name = "type") var type: String = "",
    @Json(name = "name") var name: String = "",
    @Json(name = "basename") var basename: String = "",
    @Json(name = "url") var url: String = "",
    @Json(name = "ext") var ext: String = "",
    @Json(name = "width") var width: Int = 0,
    @Json(name = "height") var height: Int = 0,
    @Json(name = "size") var size: Long = 0,
    @Json(name = "created_at") var createdAt: String = "",
    @Json(name = "updated_at") var updatedAt: String? = null,
    @Json(name = "metadata") var metadata: MediaMetadataApiModel = MediaMetadataApiModel()
)

/**
 * The media's title and description and how it plays; duration is in seconds.
 */
data class MediaMetadataApiModel(
    @Json(name = "title") var title: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "duration") var duration: Double = 0.0,
    @Json(name = "is_animated") var animated: Boolean = false,
    @Json(name = "is_looping") var looping: Boolean = false,
    @Json(name = "has_sound") var sound: Boolean = false,
    @Json(name = "text_annotations") var textAnnotations: TextAnnotation? = null
)

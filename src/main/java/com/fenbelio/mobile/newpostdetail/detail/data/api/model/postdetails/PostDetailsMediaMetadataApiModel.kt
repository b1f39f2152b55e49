/*
 * Carries a post's media metadata as Moshi reads it from JSON, mapping each snake_case key to a
 * nullable property.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails

import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.squareup.moshi.Json

data class PostDetailsMediaMetadataApiModel(
    @Json(name = "title") var title: String? = null,
    @Json(name = "description") var description: String? = null,
    @Json(name = "is_animated") var animated: Boolean? = null,
    @Json(name = "is_looping") var looping: Boolean? = null,
    @Json(name = "duration") var duration: String? = null,
    @Json(name = "has_sound") var hasSound: Boolean? = null,
    @Json(name = "text_annotations") var textAnnotations: TextAnnotation? = null
)

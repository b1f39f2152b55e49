/*
 * Moshi binds the JSON keys "post_hash" and "title" to nullable post fields.
 */
package com.fenbelio.mobile.destinations.notification.data.api.model

import com.squareup.moshi.Json

data class PostDefinitionApiModel(
    @Json(name = "post_hash") var postId: String? = null,
    @Json(name = "title") var title: String? = null
)

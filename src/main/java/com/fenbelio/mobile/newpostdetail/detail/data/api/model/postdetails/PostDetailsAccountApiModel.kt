package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails

import com.fenbelio.mobile.profileV1.data.api.model.AppreciationProviderMetadataApiModel
import com.squareup.moshi.Json

/**
 * The post's author. Every field is nullable and defaults to null, like the other post details
 * models.
 */
data class PostDetailsAccountApiModel(
    @Json(name = "id") var id: String? = null,
    @Json(name = "username") var username: String? = null,
    @Json(name = "avatar_url") var avatarUrl: String? = null,
    @Json(name = "appreciations") var appreciations: List<AppreciationProviderMetadataApiModel>? = null
)

package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postdetails

import com.squareup.moshi.Json

/**
 * One image or video of the post. Every field is nullable and defaults to null, like the other
 * post details models.
 */
data class PostDetailsMediaApiModel(
    @Json(name = "id") var id: String? = null,
    @Json(name = "account_id") var accountId: String? = null,
    @Json(name = "mime_type") var mimeType: String? = null,
    @Json(name = "type") var type: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "basename") var basename: String? = null,
    @Json(name = "url") var url: String? = null,
    @Json(name = "ext") var ext: String? = null,
    @Json(name = "width") var width: Long? = null,
    @Json(name = "height") var height: Long? = null,
    @Json(name = "size") var size: Long? = null,
    @Json(name = "created_at") var createdAt: String? = null,
    @Json(name = "updated_at") var updatedAt: String? = null,
    @Json(name = "metadata") var metadata: PostDetailsMediaMetadataApiModel? = null
)

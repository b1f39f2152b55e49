package com.fenbelio.mobile.newpostdetail.detail.data.api.model.comments

import com.squareup.moshi.Json

/**
 * A comment's author: id, name and avatar address. Missing keys read as null.
 */
data class PostCommentsAccountApiModel(
    @Json(name = "id") var id: Long? = null,
    @Json(name = "username") var username: String? = null,
    @Json(name = "avatar") var avatar: String? = null
)

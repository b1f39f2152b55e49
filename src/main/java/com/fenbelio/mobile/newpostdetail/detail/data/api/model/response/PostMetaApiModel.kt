/*
 * Moshi model for the post meta response that maps the JSON keys id, post, user and accolades onto
 * nullable fields defaulting to null. The nested post, user and accolades objects are parsed by
 * their own models.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.response

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta.PostMetaAccoladesListApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta.PostMetaPostApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta.PostMetaUserApiModel
import com.squareup.moshi.Json

data class PostMetaApiModel (
    @Json(name = "id")
    var id: String? = null,

    @Json(name = "post")
    var post: PostMetaPostApiModel? = null,

    @Json(name = "user")
    var user: PostMetaUserApiModel? = null,

    @Json(name = "accolades")
    var accolades: PostMetaAccoladesListApiModel? = null
)

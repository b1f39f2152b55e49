package com.fenbelio.mobile.newpostdetail.detail.data.api.model.postmeta

import com.squareup.moshi.Json

/**
 * Metadata information returned from the API specific to the currently logged in User.
 */
data class PostMetaUserApiModel(
    @Json(name = "tags_follow")
    var tagsFollow: List<String>? = null,

    @Json(name = "comment_votes")
    var commentVotes: Map<String, String>? = null,

    @Json(name = "user_follow")
    var userFollow: Boolean? = null,

    @Json(name = "user_follow_type")
    var userFollowType: Int? = null,

    @Json(name = "favorite")
    var favorite: Boolean? = null,

    @Json(name = "vote")
    var vote: String? = null,

    @Json(name = "accolades")
    var accolades: UserAccoladesDataApiModel? = null,
)

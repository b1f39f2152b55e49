/*
 * Moshi model for a comments response whose "data" array holds the comment items, with comments
 * null by default.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.response

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.comments.PostCommentsCommentItemApiModel
import com.squareup.moshi.Json

data class PostCommentsApiModel(
    @Json(name = "data")
    var comments: List<PostCommentsCommentItemApiModel>? = null
)

/*
 * Moshi wrapper whose "data" array becomes the list of comments.
 */
package com.fenbelio.mobile.common.model.comment

import com.squareup.moshi.Json

class CommentListResponse {
    @Json(name = "data")
    var comments: List<CommentItem>? = null
}

/*
 * Moshi request body for posting a comment, with an optional parent id and an admin badge flag.
 */
package com.fenbelio.mobile.common.model.comment

import com.squareup.moshi.Json

class NewCommentRequest(
        // Comment fields
        @Json(name = "post_id")
        var postId: String = "",
        @Json(name = "comment")
        var comment: String = "",
        @Json(name = "parent_id")
        var parentId: Long? = null,
        @Json(name = "has_admin_badge")
        var hasAdminBadge: Boolean = false) {

    /**
     * Declared outside the constructor, so it stays "android" unless reassigned after
     * construction.
     */
    @Json(name = "platform")
    var platform: String = "android"
}

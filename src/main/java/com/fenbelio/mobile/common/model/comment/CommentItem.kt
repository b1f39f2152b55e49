/*
 * Moshi model of one comment with its author, nested replies, vote counts, timestamps and the post
 * it sits on; imageId and commentTime are derived from these fields.
 */
package com.fenbelio.mobile.common.model.comment

import com.squareup.moshi.Json

class CommentItem {

    // Account information
    @Json(name = "account_id")
    var accountId: Long = 0

    @Json(name = "account")
    var account: Account? = null

    // Comment data
    @Json(name = "post_id")
    var postId: String? = null

    @Json(name = "id")
    var id: Long = 0

    @Json(name = "parent_id")
    var parentId: Long = 0

    @Json(name = "comment")
    var comment: String = ""

    @Json(name = "platform")
    var platform: String = ""

    @Json(name = "vote")
    var vote: String? = null

    @Json(name = "has_admin_badge")
    var hasAdminBadge: Boolean = false

    /**
     * Replies reuse this type, so a thread forms a tree of any depth.
     */
    @Json(name = "comments")
    var comments: kotlin.collections.List<CommentItem>? = null

    @Json(name = "deleted_at")
    var deletedAt: String? = null

    // Count data
    @Json(name = "upvote_count")
    var upvoteCount: Long = 0

    @Json(name = "downvote_count")
    var downvoteCount: Long = 0

    @Json(name = "point_count")
    var pointCount: Long = 0

    // Time data
    @Json(name = "created_at")
    var createdAt: String? = null

    @Json(name = "updated_at")
    var updatedAt: String? = null

    @Json(name = "next")
    var next: String? = null

    // Image data
    @Json(name = "post")
    var post: Post? = null

    /**
     * Returns post.coverId whenever post is set, even when that id is empty, and falls back to
     * postId only when post is null.
     */
    val imageId: String?
        get() = post?.coverId ?: postId

    val commentTime: String?
        get() = createdAt

    companion object {
        /**
         * Date pattern in which 'T' and 'Z' are quoted literals, not pattern letters.
         */
        const val DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    }
}

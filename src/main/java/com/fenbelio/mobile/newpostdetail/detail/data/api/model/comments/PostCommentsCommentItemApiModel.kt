/*
 * Holds one comment from the post comments JSON for Moshi, with each property bound to its
 * snake_case key by @Json. The comments list holds this same type, so a comment and its nested
 * comments form a tree.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.model.comments

import com.squareup.moshi.Json

/**
 * Every property is a mutable var with a default (0, an empty string, null or false), so callers
 * must null-check fields such as vote, account and comments before use.
 */
data class PostCommentsCommentItemApiModel(
    @Json(name = "id")
    var id: Long = 0,
    @Json(name = "parent_id")
    var parentId: Long = 0,
    @Json(name = "comment")
    var comment: String = "",
    @Json(name = "post_id")
    var postId: String? = null,
    @Json(name = "upvote_count")
    var upvoteCount: Long = 0,
    @Json(name = "downvote_count")
    var downvoteCount: Long = 0,
    @Json(name = "point_count")
    var pointCount: Long = 0,
    @Json(name = "vote")
    var vote: String? = null,
    @Json(name = "platform_id")
    var platformId: Long? = null,
    @Json(name = "platform")
    var platform: String? = null,
    @Json(name = "created_at")
    var createdAt: String? = null,
    @Json(name = "updated_at")
    var updatedAt: String? = null,
    @Json(name = "deleted_at")
    var deletedAt: String? = null,
    @Json(name = "next")
    var next: String? = null,
    @Json(name = "comments")
    var comments: List<PostCommentsCommentItemApiModel>? = null,
    @Json(name = "account_id")
    var accountId: Long = 0,
    @Json(name = "account")
    var account: PostCommentsAccountApiModel? = null,
    @Json(name = "has_admin_badge")
    var hasAdminBadge: Boolean = false,
)

/*
 * Models one comment on a post and its nested replies. It builds them from three sources: an API
 * item, a legacy CommentItem the user has just posted, or a stored CommentEntity. fromApiModel
 * takes the converted replies from its caller, while fromDbModel rebuilds them by recursion.
 * toLegacyCommentViewModel walks the same tree to produce CommentViewModel objects. The mutable
 * fields isExpanded, isDisableToggle, level, opUsername and tags carry display state, and
 * conversion overwrites the replies' opUsername and tags with the parent's. Parcelize generates
 * the parceling and skips isDeleted.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.model.comments

import android.net.Uri
import android.os.Parcelable
import com.fenbelio.mobile.common.model.TagItem
import com.fenbelio.mobile.common.model.comment.CommentItem
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.engine.db.objectbox.model.CommentEntity
import com.fenbelio.mobile.gallery.comments.CommentViewModel
import com.fenbelio.mobile.newpostdetail.detail.data.api.model.comments.PostCommentsCommentItemApiModel
import com.fenbelio.mobile.newpostdetail.detail.data.model.Vote
import com.fenbelio.mobile.util.GalleryDetailUtils
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * This is a timestamp pattern with seconds and a colon-separated zone offset. XXX also accepts Z
 * for a zero offset.
 */
private const val TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"

/**
 * This is the marker body for removed content. isDeleted compares against the same literal.
 */
const val DELETED_ACCOUNT = "[deleted]"

/**
 * Object representation for a comment on a post.
 */
@Parcelize
data class PostCommentItemModel constructor(
    val commentId: Long,
    val parentId: Long,
    val commentBody: String,
    val postId: String,
    val numUpvotes: Long,
    val numDownvotes: Long,
    val numPoints: Long,
    val userVote: Vote,
    val platformId: Long,
    val platform: String,
    val creationDateTime: OffsetDateTime,
    val lastUpdatedDateTime: OffsetDateTime?,
    val deletionDateTime: OffsetDateTime?,
    val nextDepthCommentId: Long?, // optional
    val childComments: ArrayList<PostCommentItemModel>,
    val accountId: Long,
    val account: PostCommentAccountModel,
    val hasAdminBadge: Boolean,
    val next: String?,
    var isExpanded: Boolean = false,
    var isDisableToggle: Boolean = false,
    var level: Int = 1,
    var opUsername: String? = null,
    var tags: List<TagItem>? = null
) : Parcelable {

    companion object {
        /**
         * Builds a comment from an API item. childComments defaults to empty, so callers that have
         * already converted the replies pass them in. It throws when postId, createdAt or any
         * account field is null, and when a date string does not fit the pattern. A missing
         * platformId becomes 0 and a missing platform becomes an empty string. nextDepthCommentId
         * is null and the display fields keep their defaults.
         */
        fun fromApiModel(
            commentApiItem: PostCommentsCommentItemApiModel,
            childComments: ArrayList<PostCommentItemModel> = ArrayList()
        ): PostCommentItemModel {
            // The formatter is created on each call and shared by the three date parses below.
            val dateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX")
            return PostCommentItemModel(
                commentId = commentApiItem.id,
                parentId = commentApiItem.parentId,
                commentBody = commentApiItem.comment,
                postId = commentApiItem.postId!!,
                numUpvotes = commentApiItem.upvoteCount,
                numDownvotes = commentApiItem.downvoteCount,
                numPoints = commentApiItem.pointCount,
                userVote = Vote.getVoteFromVoteString(commentApiItem.vote),
                platformId = commentApiItem.platformId ?: 0L,
                platform = commentApiItem.platform ?: "",
                creationDateTime = getDateTimeFromDateString(commentApiItem.createdAt, dateTimeFormatter)!!,
                lastUpdatedDateTime = getDateTimeFromDateString(commentApiItem.updatedAt, dateTimeFormatter),
                deletionDateTime = getDateTimeFromDateString(commentApiItem.deletedAt, dateTimeFormatter),
                nextDepthCommentId = null,
                childComments = childComments,
                accountId = commentApiItem.accountId,
                account = PostCommentAccountModel(commentApiItem.account?.id!!, commentApiItem.account?.username!!, commentApiItem.account?.avatar!!),
                hasAdminBadge = commentApiItem.hasAdminBadge,
                next = commentApiItem.next
            )
        }

        /**
         * Returns null only for a null string. A non-null string that does not match the formatter
         * throws instead of returning null.
         */
        private fun getDateTimeFromDateString(dateString: String?, dateTimeFormatter: DateTimeFormatter): OffsetDateTime? {
            return if (dateString != null) {
                OffsetDateTime.parse(dateString, dateTimeFormatter)
            } else null
        }

        /**
         * Reads the value as whole seconds since the epoch in UTC, with zero nanoseconds, and
         * always returns an offset of +00:00. For example, 3600 becomes one hour after the epoch
         * at UTC.
         */
        private fun getOffsetTime(timeEpochSeconds: Long?): OffsetDateTime? {
            return if (timeEpochSeconds != null) {
                OffsetDateTime.of(LocalDateTime.ofEpochSecond(timeEpochSeconds, 0, ZoneOffset.UTC), ZoneOffset.UTC)
            } else null
        }

        /**
         * Converts a comment the user has just posted. userVote is UPVOTE, platformId is 0 and the
         * reply list is a new empty list. The dates use OffsetDateTime.parse's default ISO format,
         * not the pattern used by fromApiModel. It throws if postId, account, username or avatar
         * is null. accountId fills both accountId and the account model's id.
         */
        fun asJustAddedCommentFromLegacyCommentItem(legacyCommentItem: CommentItem): PostCommentItemModel {
            return with(legacyCommentItem) {
                PostCommentItemModel(
                    commentId = id,
                    parentId = parentId,
                    commentBody = comment,
                    postId = postId!!,
                    numUpvotes = upvoteCount,
                    numDownvotes = downvoteCount,
                    numPoints = pointCount,
                    userVote = Vote.UPVOTE, // user has just made the comment, so automatic upvote
                    platformId = 0L,
                    platform = platform,
                    creationDateTime = OffsetDateTime.parse(createdAt),
                    lastUpdatedDateTime = if (updatedAt != null) OffsetDateTime.parse(updatedAt) else null,
                    deletionDateTime = if (deletedAt != null) OffsetDateTime.parse(deletedAt) else null,
                    nextDepthCommentId = null,
                    childComments = ArrayList(),
                    accountId = accountId,
                    account = PostCommentAccountModel(accountId, account!!.username!!, account!!.avatar!!),
                    hasAdminBadge = hasAdminBadge,
                    next = next
                )
            }
        }

        /**
         * Converts the entity's childComments recursively first, so each reply subtree is complete
         * before its parent is constructed. Unlike fromApiModel, it restores nextDepthCommentId
         * and the display state, and it sets tags to an empty list. A null creationEpochSeconds
         * throws.
         */
        fun fromDbModel(commentEntity: CommentEntity): PostCommentItemModel {
            val childComments = ArrayList<PostCommentItemModel>().apply {
                addAll(commentEntity.childComments.map { fromDbModel(it) })
            }

            return PostCommentItemModel(
                commentId = commentEntity.commentId,
                parentId = commentEntity.parentId,
                commentBody = commentEntity.commentBody,
                postId = commentEntity.postId,
                numUpvotes = commentEntity.numUpvotes,
                numDownvotes = commentEntity.numDownvotes,
                numPoints = commentEntity.numPoints,
                userVote = Vote.getVoteFromVoteString(commentEntity.userVote),
                platformId = commentEntity.platformId,
                platform = commentEntity.platform,
                creationDateTime = getOffsetTime(commentEntity.creationEpochSeconds)!!,
                lastUpdatedDateTime = getOffsetTime(commentEntity.lastUpdatedEpochSeconds),
                deletionDateTime = getOffsetTime(commentEntity.deletionEpochSeconds),
                nextDepthCommentId = commentEntity.nextDepthCommentId,
                childComments = childComments,
                accountId = commentEntity.accountId,
                account = PostCommentAccountModel(commentEntity.accountId, commentEntity.accountName, commentEntity.accountUrl),
                hasAdminBadge = commentEntity.hasAdminBadge,
                next = commentEntity.next,
                isExpanded = commentEntity.isExpanded,
                isDisableToggle = commentEntity.isDisableToggle,
                level = commentEntity.level,
                opUsername = commentEntity.opUsername,
                tags = listOf()
            )
        }
    }

    // A comment is considered to be deleted if the comment body equals "[deleted]".
    @IgnoredOnParcel
    val isDeleted = commentBody == "[deleted]"

    /**
     * Appends "gallery", the post id, "comment" and the comment id to the base web URI. For post
     * "abc" and comment 42 the path ends in /gallery/abc/comment/42.
     */
    fun getPermalinkUri(): Uri? {
        return EndpointConfig.getWebUri().buildUpon()
            .appendPath("gallery")
            .appendPath(postId)
            .appendPath("comment")
            .appendPath(commentId.toString())
            .build()
    }

    /**
     * Converts this comment and, by recursion, every reply into the legacy view model. isChild is
     * true only for a parentId above zero. commentTime is the creation instant in epoch seconds.
     */
    fun toLegacyCommentViewModel(): CommentViewModel {
        val commentViewModel = CommentViewModel.Builder()
            .id(commentId.toString())
            .comment(commentBody)
            .postId(postId)
            .author(account.username)
            .authorAvatarUrl(account.avatarUrl)
            .authorId(accountId)
            .ups(numUpvotes)
            .downs(numDownvotes)
            .points(numPoints)
            .parentId(parentId)
            .commentTime(creationDateTime.toEpochSecond())
            .vote(userVote.toApiString())
            .isChild(parentId > 0)
            .hasAdminBadge(hasAdminBadge)
            .platform(platform)
            .level(level)
            .isExpanded(isExpanded)
            .disableToggle(isDisableToggle)
            .next(next)
            .tags(tags)

        // isOp is null when opUsername is null, and the name match ignores case. When
        // GalleryDetailUtils.isUserOP returns true, the "(YOU)" tag wins over "(OP)" because it is
        // checked first.
        val isOp = opUsername?.equals(account.username, true)
        if (GalleryDetailUtils.isUserOP(account.username, null)) {
            commentViewModel.authorTag("(YOU)")
        } else if (isOp == true) {
            commentViewModel.authorTag("(OP)")
        }

        // Each reply receives this comment's opUsername and tags before conversion, which changes
        // the reply objects in place. As a result, the whole subtree ends up with the values of
        // the comment the call started from. With no replies, children is never set on the
        // builder.
        if (!childComments.isNullOrEmpty()) {
            val children = childComments.map {
                it.opUsername = opUsername
                it.tags = tags
                it.toLegacyCommentViewModel()
            }
            commentViewModel.children(children)
        }
        return commentViewModel.build()
    }
}

/*
 * Turns a post comment model and all its nested replies into an ObjectBox entity tree for local
 * storage. Date-times are stored as epoch seconds, and the user's vote is stored as its API
 * string. A missing account leaves the name and avatar URL empty. Each reply goes through the same
 * mapper and is attached through a to-many relation. That relation is created in the init block,
 * so it exists before the mapper fills it.
 */
package com.fenbelio.mobile.engine.db.objectbox.model

import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany

/**
 * dbId defaults to 0, which ObjectBox reads as a new object and gives a fresh id when the entity
 * is put.
 */
@Entity
data class CommentEntity(
    @Id var dbId: Long = 0,
    val commentId: Long,
    val parentId: Long,
    val commentBody: String,
    val postId: String,
    val numUpvotes: Long,
    val numDownvotes: Long,
    val numPoints: Long,
    val userVote: String,
    val platformId: Long,
    val platform: String,
    val creationEpochSeconds: Long,
    val lastUpdatedEpochSeconds: Long?,
    val deletionEpochSeconds: Long?,
    val nextDepthCommentId: Long?,
    val accountId: Long,
    val accountName: String,
    val accountUrl: String,
    val hasAdminBadge: Boolean,
    val next: String?,
    val isExpanded: Boolean = false,
    val isDisableToggle: Boolean = false,
    val level: Int = 1,
    val opUsername: String? = null
) {
    lateinit var childComments: ToMany<CommentEntity>

    // The store of a read entity, as ObjectBox's build step would add it.
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    init {
        // Binds the relation to this entity so that replies added to it belong to this comment.
        childComments = ToMany(this, CommentEntity_.childComments)
    }

    companion object {
        /**
         * The method recurses once per nesting level. A comment whose childComments list is empty
         * yields an entity with an empty relation.
         */
        fun fromCommentModel(commentModel: PostCommentItemModel): CommentEntity {
            val commentEntity = CommentEntity(
                commentId = commentModel.commentId,
                parentId = commentModel.parentId,
                commentBody = commentModel.commentBody,
                postId = commentModel.postId,
                numUpvotes = commentModel.numUpvotes,
                numDownvotes = commentModel.numDownvotes,
                numPoints = commentModel.numPoints,
                userVote = commentModel.userVote.toApiString(),
                platformId = commentModel.platformId,
                platform = commentModel.platform,
                creationEpochSeconds = commentModel.creationDateTime.toEpochSecond(),
                lastUpdatedEpochSeconds = commentModel.lastUpdatedDateTime?.toEpochSecond(),
                deletionEpochSeconds = commentModel.deletionDateTime?.toEpochSecond(),
                nextDepthCommentId = commentModel.nextDepthCommentId,
                accountId = commentModel.accountId,
                accountName = commentModel.account?.username ?: "",
                accountUrl = commentModel.account?.avatarUrl ?: "",
                hasAdminBadge = commentModel.hasAdminBadge,
                next = commentModel.next,
                isExpanded = commentModel.isExpanded,
                isDisableToggle = commentModel.isDisableToggle,
                level = commentModel.level,
                opUsername = commentModel.opUsername
            )

            // Add child comments
            val mappedChildComments = commentModel.childComments.map {
                fromCommentModel(it)
            }

            // The children are only held in the relation here, and this method writes nothing to
            // any store.
            commentEntity.childComments.addAll(mappedChildComments)

            return commentEntity
        }
    }
}

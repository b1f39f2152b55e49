/*
 * Diffs comment-list items: two items must first share a Type, then identity uses a per-type key
 * and contents use a per-type subset of fields.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.comment

import com.fenbelio.mobile.common.ui.base.BaseDiffCallback

class CardCommentDiffCallback : BaseDiffCallback<CardCommentContent>() {
  override fun areItemsTheSame(
    oldItem: CardCommentContent,
    newItem: CardCommentContent,
  ): Boolean {
    // CardComment, CardCommentHeader and CardCommentEmpty each pass one fixed Type, so once the
    // types match the casts below hold.
    if (oldItem.type != newItem.type) return false

    return when (oldItem.type) {
      CardCommentContent.Type.HEADER -> {
        (oldItem as CardCommentHeader).sortOption == (newItem as CardCommentHeader).sortOption
      }
      CardCommentContent.Type.COMMENT -> {
        (oldItem as CardComment).data.commentId == (newItem as CardComment).data.commentId
      }
      CardCommentContent.Type.EMPTY -> {
        (oldItem as CardCommentEmpty).postId == (newItem as CardCommentEmpty).postId
      }
      CardCommentContent.Type.UNKNOWN -> true
    }
  }

  override fun areItemContentsTheSame(
    oldItem: CardCommentContent,
    newItem: CardCommentContent,
  ): Boolean {
    if (oldItem.type != newItem.type) return false

    return when (oldItem.type) {
      // A comment counts as changed only when its user vote or point count differs; its other
      // fields are ignored.
      CardCommentContent.Type.COMMENT -> {
        val oldComment = oldItem as CardComment
        val newComment = newItem as CardComment
        (oldComment.data.userVote == newComment.data.userVote
          && oldComment.data.numPoints == newComment.data.numPoints)
      }
      CardCommentContent.Type.HEADER -> {
        (oldItem as CardCommentHeader).postId == (newItem as CardCommentHeader).postId
      }
      // Matching UNKNOWN and EMPTY items always report equal contents.
      CardCommentContent.Type.UNKNOWN -> true
      CardCommentContent.Type.EMPTY -> true
    }
  }
}

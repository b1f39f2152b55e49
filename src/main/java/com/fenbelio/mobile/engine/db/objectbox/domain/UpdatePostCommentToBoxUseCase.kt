package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel

interface UpdatePostCommentToBoxUseCase {
    /**
     * Writes the comment's new state over its stored copy, if the post's comments are stored.
     */
    fun execute(postId: String, comment: PostCommentItemModel)
}

package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel

interface UpdatePostCommentsToBoxUseCase {
    /**
     * Writes the comments' new state over their stored copies; comments not stored are left out.
     */
    fun execute(postId: String, comments: MutableList<PostCommentItemModel>)
}

/*
 * Forwards one comment update to the posts repository.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.gallery.posts.repository.PostsRepository
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel

class UpdatePostCommentToBoxUseCaseImpl(
    private val postsRepository: PostsRepository
) : UpdatePostCommentToBoxUseCase {

    override fun execute(postId: String, comment: PostCommentItemModel) {
        // Adds no logic of its own; whether the comment is written depends entirely on
        // PostsRepository.updatePostComment.
        postsRepository.updatePostComment(postId, comment)
    }
}

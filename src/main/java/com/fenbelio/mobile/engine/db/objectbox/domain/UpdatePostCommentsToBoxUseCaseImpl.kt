/*
 * Forwards a list of comment updates to the posts repository.
 */
package com.fenbelio.mobile.engine.db.objectbox.domain

import com.fenbelio.mobile.gallery.posts.repository.PostsRepository
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel

class UpdatePostCommentsToBoxUseCaseImpl(
    private val postsRepository: PostsRepository
) : UpdatePostCommentsToBoxUseCase {

    override fun execute(postId: String, comments: MutableList<PostCommentItemModel>) {
        // The list is passed as is, not copied. Changes the caller makes to it afterwards are
        // visible to the repository.
        postsRepository.updatePostComments(postId, comments)
    }
}

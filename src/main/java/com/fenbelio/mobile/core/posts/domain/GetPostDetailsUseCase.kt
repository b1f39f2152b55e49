/*
 * Exposes the repository's post-detail lookup as a callable use case. It passes the id and both
 * flags straight through and always sends false as the fourth argument.
 */
package com.fenbelio.mobile.core.posts.domain

import com.fenbelio.mobile.core.posts.data.repository.PostsRepository
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

class GetPostDetailsUseCase(
    private val repository: PostsRepository
) {
    /**
     * Both flags default to true when a caller omits them.
     */
    suspend operator fun invoke(
        postId: String,
        isGalleryPost: Boolean = true,
        isAlbum: Boolean = true
    ): Result<PostModel?> {
        return repository.getPostDetails(
            postId,
            isGalleryPost,
            isAlbum,
            false
        )
    }
}

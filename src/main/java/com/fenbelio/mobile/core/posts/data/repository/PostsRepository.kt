/*
 * Declares the contract for loading one post's details, with a flag to skip any cached copy.
 */
package com.fenbelio.mobile.core.posts.data.repository

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

interface PostsRepository {
    suspend fun getPostDetails(
        postId: String,
        isGalleryPost: Boolean,
        isAlbum: Boolean,
        forceUpdate: Boolean
    ): Result<PostModel?>
}

/*
 * Abstracts fetching one post's details by id, with flags choosing the kind of post.
 */
package com.fenbelio.mobile.core.posts.data.source

import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

interface PostsDataSource {
    suspend fun getPostDetail(
        postId: String,
        isGalleryPost: Boolean,
        isAlbum: Boolean
    ): Result<PostModel?>
}

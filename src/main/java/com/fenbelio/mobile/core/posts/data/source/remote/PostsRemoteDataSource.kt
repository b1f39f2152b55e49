/*
 * Fetches a post from PostsApi and converts the API model into a PostModel wrapped in a Result.
 */
package com.fenbelio.mobile.core.posts.data.source.remote

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.core.posts.data.source.PostsDataSource
import com.fenbelio.mobile.core.posts.data.source.remote.api.PostsApi
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

class PostsRemoteDataSource(
    private val postsApi: PostsApi
) : PostsDataSource {

    override suspend fun getPostDetail(
        postId: String,
        isGalleryPost: Boolean,
        isAlbum: Boolean
    ): Result<PostModel?> {
        // The gallery flag wins when both flags are true. With neither set, the media-item
        // endpoint is used.
        val apiResponse = when {
            isGalleryPost -> postsApi.fetchPostDetails(postId)
            isAlbum -> postsApi.fetchAlbumPostDetails(postId)
            else -> postsApi.fetchMediaItemPostDetails(postId)
        }

        // A null API model stays null inside a success. An exception from fromApiModel becomes a
        // failure through mapCatching.
        return apiResponse.mapToResult()
            .mapCatching { it?.let { model -> PostModel.fromApiModel(model) } }
    }
}

/*
 * Wraps a PostsDataSource with an in-memory cache keyed by post id, running each lookup on the
 * given dispatcher, which is IO by default. A cached entry is returned unless forceUpdate is set.
 * Otherwise the source is queried, and any non-null model it returns replaces the cached entry.
 */
package com.fenbelio.mobile.core.posts.data.repository

import com.fenbelio.mobile.core.posts.data.source.PostsDataSource
import com.fenbelio.mobile.newpostdetail.detail.data.model.post.PostModel

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PostsRepositoryImpl(
    private val postsRemoteDataSource: PostsDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PostsRepository {

    /**
     * Keyed by postId alone, so the gallery and album flags do not separate entries.
     */
    private val cachedPosts = ConcurrentHashMap<String, PostModel>()

    override suspend fun getPostDetails(
        postId: String,
        isGalleryPost: Boolean,
        isAlbum: Boolean,
        forceUpdate: Boolean
    ): Result<PostModel?> = withContext(ioDispatcher) {
        try {
            // Serve from the cache unless a refresh is requested
            if (!forceUpdate && cachedPosts.containsKey(postId)) {
                return@withContext Result.success(cachedPosts[postId])
            }
            val result = postsRemoteDataSource.getPostDetail(postId, isGalleryPost, isAlbum)
            // A failure or a null model leaves any earlier cached entry in place.
            result.getOrNull()?.let { cachedPosts[postId] = it }
            result
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}

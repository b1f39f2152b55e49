package com.fenbelio.mobile.engine.db.objectbox.repository

import com.fenbelio.mobile.engine.db.objectbox.model.PostEntity
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1

/**
 * The gallery pages kept on the device: the posts of each page of a filter and sort.
 */
interface GalleryRepository {

    /**
     * Stores the posts as the given page of the filter and sort, in their order.
     */
    fun savePosts(posts: List<PostEntity>, filter: String, sort: String, page: Int)

    /**
     * Removes the stored pages of the request's filter and sort, with their posts and comments.
     */
    fun clearPosts(request: GalleryRequestV1)

    /**
     * The stored posts of the request's filter and sort, page after page.
     */
    fun fetchAllPosts(request: GalleryRequestV1): List<PostEntity>

    /**
     * The last stored page of the request's filter and sort, 0 when none is stored.
     */
    fun fetchLastPage(request: GalleryRequestV1): Int

    /**
     * Removes the stored post with this id, with its comments.
     */
    fun removePost(postId: String)
}

/*
 * Declares the contract for post data. fetchPosts returns a gallery request's posts as a Single,
 * with defaults that allow cache and network and no forced refresh. Two methods update one or
 * several comments of a post.
 */
package com.fenbelio.mobile.gallery.posts.repository

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.gallery.posts.domain.model.GalleryRequestV1
import com.fenbelio.mobile.newpostdetail.detail.data.model.comments.PostCommentItemModel

interface PostsRepository {
    fun fetchPosts(
        request: GalleryRequestV1,
        queryParams: Map<String, String>? = null,
        useCache: Boolean = true,
        useNetwork: Boolean = true,
        forceRefresh: Boolean = false,
    ): Single<List<NewPostModel>>

    fun updatePostComment(
        postId: String,
        comment: PostCommentItemModel,
    )

    fun updatePostComments(
        postId: String,
        comments: List<PostCommentItemModel>,
    )
}

/*
 * Declares fetching following-feed pages as Results, along with a post cache that callers fill and
 * the number of the last page fetched.
 */
package com.fenbelio.mobile.core.gallery.data.repository

import com.fenbelio.mobile.common.model.posts.NewPostModel

interface GalleryRepository {
    suspend fun fetchFollowingFeed(sort: String, page: Int): Result<List<NewPostModel>>

    suspend fun updateCachedFollowingFeed(filteredList: List<NewPostModel>)

    val lastPageFetched: Int

    val savedFollowingFeed: List<NewPostModel>
}

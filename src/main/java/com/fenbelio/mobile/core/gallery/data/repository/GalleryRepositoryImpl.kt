/*
 * Fetches pages of the following feed on the IO dispatcher and keeps the last recorded page plus a
 * post cache. Fetching page 1 empties the cache, and fetching never adds to it; callers append
 * posts through updateCachedFollowingFeed, and savedFollowingFeed reads them back. Thrown
 * exceptions come back as Result.failure, and an HTTP 422 result becomes NoFeedAvailableException.
 */
package com.fenbelio.mobile.core.gallery.data.repository

import com.fenbelio.mobile.common.model.posts.NewPostModel
import com.fenbelio.mobile.core.gallery.NoFeedAvailableException
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.core.gallery.data.source.GalleryDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

const val FOLLOWING_FEED_LIMIT_PAGE_NUMBER = 2

// Fields requested along with each gallery item
private const val DEFAULT_INCLUDE_ITEMS = "tags,media,account,favorite,promoted,user,cover,adconfig,topics,viral,adtiles"

class GalleryRepositoryImpl(
    private val feedRemoteDataSource: GalleryDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : GalleryRepository {

    private val cachedLastPage = AtomicInteger(0)
    /**
     * A copy-on-write list lets one coroutine read the cache while another appends to it.
     */
    private val cachedFollowingFeed = CopyOnWriteArrayList<NewPostModel>()

    override suspend fun fetchFollowingFeed(
        sort: String,
        page: Int
    ): Result<List<NewPostModel>> {
        return withContext(ioDispatcher) {
            try {
                // Starting again from page 1 drops the posts cached from the previous pass.
                if (page == 1) {
                    cachedFollowingFeed.clear()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.failure(e)
            }

            val result = try {
                feedRemoteDataSource.getItems(
                    GalleryType.FOLLOWING.apiParam,
                    DEFAULT_INCLUDE_ITEMS,
                    sort,
                    page,
                    mapOf("window" to "day"),
                    false
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return@withContext Result.failure(e)
            }

            try {
                // This branch covers only a 422 failure. Successes and any other failure are
                // returned unchanged, and both still record the page as the last one fetched.
                if (result.exceptionOrNull() is HttpException &&
                    (result.exceptionOrNull() as HttpException).code() == 422
                ) {
                    return@withContext Result.failure(NoFeedAvailableException())
                } else {
                    cachedLastPage.set(page)
                    result
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Result.failure(e)
            }
        }
    }

    override val lastPageFetched: Int
        get() = cachedLastPage.get()

    /**
     * This exposes the live list rather than a copy, so readers see later additions; iterating it
     * walks a snapshot.
     */
    override val savedFollowingFeed: List<NewPostModel>
        get() = cachedFollowingFeed

    override suspend fun updateCachedFollowingFeed(filteredList: List<NewPostModel>) {
        cachedFollowingFeed.addAll(filteredList)
    }
}

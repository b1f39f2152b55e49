/*
 * Keeps in-memory caches of promoted posts and their impression records in front of a remote and a
 * local data source, running all work on the IO dispatcher. A forced list request clears both
 * caches and fetches posts from the remote source. It numbers their list positions, attaches
 * impressions stored locally, then deletes stored impressions whose post is no longer cached.
 * Unforced requests answer from the post cache alone. Tracking an impression bumps the cached
 * count and writes the new record to both sources concurrently.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.repository

import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostImpressionModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.PromotedPostModel
import com.fenbelio.mobile.ads.direct.promotedpost.data.source.PromotedPostsDataSource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

class PromotedPostRepositoryImpl(
    private val promotedPostsRemoteDataSource: PromotedPostsDataSource,
    private val promotedPostsLocalDataSource: PromotedPostsDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PromotedPostRepository, KoinComponent {

    /**
     * Keyed by post hash; only a forced fetch fills it.
     */
    private val cachedPromotedPosts = ConcurrentHashMap<String, PromotedPostModel>()
    /**
     * Keyed by post hash; filled by tracking or by matching cached posts against stored
     * impressions.
     */
    private val cachedPromotedPostImpressions = ConcurrentHashMap<String, PromotedPostImpressionModel>()

    override suspend fun clearAllPromotedPostImpressions() {
        withContext(ioDispatcher) {
            cachedPromotedPostImpressions.clear()
            coroutineScope {
                // Both sources are cleared concurrently, and coroutineScope returns only after
                // both launches finish; a failure in one cancels the other and reaches the caller.
                launch { promotedPostsRemoteDataSource.clearAllPromotedPostImpressions() }
                launch { promotedPostsLocalDataSource.clearAllPromotedPostImpressions() }
            }
        }
    }

    override suspend fun getPromotedPostImpressions(): Result<Map<String, PromotedPostImpressionModel>> =
        withContext(ioDispatcher) {
            // After clearAllPromotedPostImpressions this rebuild runs on the next read, but it
            // finds nothing because both sources were just cleared too.
            if (cachedPromotedPostImpressions.isEmpty() && cachedPromotedPosts.isNotEmpty()) {
                // Rebuild the impression cache from the cached promoted posts
                val list = cachedPromotedPosts.values.toList()
                cachePromotedPostImpressionList(list)
            }

            // The live map itself is returned, so the caller sees later changes from tracking or
            // clearing.
            Result.success(cachedPromotedPostImpressions)
        }

    override suspend fun getPromotedPostList(
        forceUpdate: Boolean,
        onlyAnnouncements: Boolean,
    ): Result<List<PromotedPostModel>> =
        withContext(ioDispatcher) {
            try {
                when {
                    forceUpdate -> {
                        // Both caches are emptied before the fetch, so if the remote call fails,
                        // later unforced calls return an empty list until a forced call succeeds.
                        cachedPromotedPosts.clear()
                        cachedPromotedPostImpressions.clear()
                        fetchAndCachePromotedPostsFromRemote(
                            onlyAnnouncements = onlyAnnouncements,
                        )
                    }

                    else -> {
                        // listPosition comes from the last forced fetch, so this keeps the remote
                        // response order.
                        val sorted = cachedPromotedPosts.values.sortedBy { it.listPosition }.toList()
                        Result.success(sorted)
                    }
                }
            } catch (ex: Exception) {
                // Any exception thrown during the fetch becomes a failure Result instead of
                // propagating.
                ex.printStackTrace()
                Result.failure(ex)
            }
        }

    override suspend fun trackPromotedPostImpression(hash: String, lastTimeViewed: Long) {
        withContext(ioDispatcher) {
            // A hash with no cached record starts at 1; a cached count of 3 becomes 4.
            val viewedCount = (cachedPromotedPostImpressions[hash]?.viewedCount ?: 0) + 1
            val promotedPostImpressionModel = PromotedPostImpressionModel(
                hash = hash,
                viewedCount = viewedCount,
                lastTimeViewed = lastTimeViewed
            )
            cachedPromotedPostImpressions[hash] = promotedPostImpressionModel
            coroutineScope {
                launch {
                    promotedPostsRemoteDataSource.registerPromotedPostImpression(
                        impressionModel = promotedPostImpressionModel
                    )
                }

                launch {
                    promotedPostsLocalDataSource.registerPromotedPostImpression(
                        impressionModel = promotedPostImpressionModel
                    )
                }
            }
        }
    }

    private suspend fun cachePromotedPostImpressionList(promotedPosts: List<PromotedPostModel>) {
        // A failing source counts as having no impressions.
        val remoteImpressions = promotedPostsRemoteDataSource.getPromotedPostImpressions().getOrElse { emptyList() }
        val localImpressions = promotedPostsLocalDataSource.getPromotedPostImpressions().getOrElse { emptyList() }
        // Remote records come first, so where both sources hold the same hash, firstOrNull in
        // cachePromotedPostImpression picks the remote one.
        val promotedPostImpressions = remoteImpressions + localImpressions

        promotedPosts.forEach { promotedPost -> cachePromotedPostImpression(promotedPost, promotedPostImpressions) }

        // Impressions from either source whose hash is not in the post cache are deleted from both
        // sources.
        removeNoLongerNeededPromotedPostImpressions(promotedPostImpressions)
    }

    private fun cachePromotedPostImpression(
        promotedPostToBeCached: PromotedPostModel,
        promotedPostImpressions: List<PromotedPostImpressionModel>,
    ) {
        // A post without a matching impression leaves any existing cache entry for its hash
        // untouched.
        val promotedPostImpression = promotedPostImpressions.firstOrNull { it.hash == promotedPostToBeCached.hash }
        promotedPostImpression?.let {
            cachedPromotedPostImpressions[promotedPostToBeCached.hash] = promotedPostImpression
        }
    }

    /**
     * Getting updated data from the remote data source.
     */
    private suspend fun fetchAndCachePromotedPostsFromRemote(
        onlyAnnouncements: Boolean,
    ): Result<List<PromotedPostModel>> {
        val remoteResult = promotedPostsRemoteDataSource.getPromotedPosts(onlyAnnouncements = onlyAnnouncements)
        var promotedPostPositionCounter = 0
        // Local impressions are read even when the remote fetch has failed.
        val localImpressionsList = promotedPostsLocalDataSource.getPromotedPostImpressions().getOrElse { emptyList() }

        // The value mapCatching returns is not used; the method returns remoteResult as received.
        remoteResult.mapCatching { promotedPosts ->
            promotedPosts.forEach { promotedPost ->
                val hash = promotedPost.hash
                // Posts are numbered 0, 1, 2 in remote order by mutating the model before it is
                // cached.
                promotedPost.listPosition = promotedPostPositionCounter++
                cachedPromotedPosts[hash] = promotedPost

                cachePromotedPostImpression(
                    promotedPostToBeCached = promotedPost,
                    promotedPostImpressions = localImpressionsList
                )
            }
        }

        // Runs after the loop so that it checks against the newly cached posts. It is skipped when
        // the remote fetch failed.
        if (remoteResult.isSuccess) {
            // Only local impressions are checked here, so a remote-only record for a dropped post
            // is not deleted by this call.
            removeNoLongerNeededPromotedPostImpressions(
                promotedPostImpressions = localImpressionsList
            )
        }

        return remoteResult
    }

    /**
     * Removing impressions that are no longer needed, i.e. impressions whose
     * promoted post is not in the cache.
     */
    private suspend fun removeNoLongerNeededPromotedPostImpressions(
        promotedPostImpressions: List<PromotedPostImpressionModel>,
    ) {
        // coroutineScope waits until every launched deletion has finished before the function
        // returns.
        coroutineScope {
            promotedPostImpressions.forEach { promotedPostImpression ->
                if (!cachedPromotedPosts.containsKey(promotedPostImpression.hash)) {
                    // No corresponding promoted post found
                    // Clear the impression from both data sources
                    launch { promotedPostsRemoteDataSource.clearPromotedPostImpression(promotedPostImpression.hash) }
                    launch { promotedPostsLocalDataSource.clearPromotedPostImpression(promotedPostImpression.hash) }
                }
            }
        }
    }
}

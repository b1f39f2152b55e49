/*
 * Wraps a TagsDataSource and runs both calls on the injected dispatcher, which is IO by default.
 * It keeps the first non-null featured tag in memory so that later calls return it without asking
 * the source again.
 */
package com.fenbelio.mobile.core.tags.data.repository

import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.core.tags.data.source.TagsDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TagsRepositoryImpl(
    private val remoteDataSource: TagsDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : TagsRepository {

    /**
     * Once a featured tag has been fetched it is cached to avoid subsequent network calls.
     */
    private var cachedFeaturedTag: TagData? = null

    override suspend fun getFeaturedTag(): Result<TagData?> = withContext(ioDispatcher) {
        cachedFeaturedTag?.let { data ->
            return@withContext Result.success(data)
        }
        val result = remoteDataSource.getFeaturedTag()
        // A success carrying null stores null, so the next call asks the source again. Failures
        // are returned unchanged and are never cached.
        if (result.isSuccess) {
            cachedFeaturedTag = result.getOrNull()
        }
        result
    }

    override suspend fun getSuggestedTags(query: String?, size: Int): Result<Map<String, List<TagData>>> =
        withContext(ioDispatcher) {
            remoteDataSource.getSuggestedTags(query, size)
        }
}

package com.fenbelio.mobile.core.tags.data.repository

import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.core.tags.TagListType

/**
 * Both calls return Result, so failures reach callers as values that they must check.
 */
interface TagsRepository {

    /**
     * @return The featured tag from the API, null if none exist
     */
    suspend fun getFeaturedTag(): Result<TagData?>

    /**
     * Retrieves a map of tags keyed by the values of:
     * [TagListType.RECENT], [TagListType.TRENDING], [TagListType.RECOMMENDED]
     */
    suspend fun getSuggestedTags(
        query: String?,
        size: Int
    ): Result<Map<String, List<TagData>>>
}

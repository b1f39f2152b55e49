package com.fenbelio.mobile.core.tags.data.source

import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.core.tags.TagListType

/**
 * Implementations report failures through Result rather than throwing to callers.
 */
interface TagsDataSource {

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

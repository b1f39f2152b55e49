/*
 * Turns responses from the two tag APIs into TagData results: the featured tag comes from TagsApi
 * and suggestions come from TagsApiV1. Each response passes through mapToResult and then
 * mapCatching, so an exception thrown while converting becomes a failed Result.
 */
package com.fenbelio.mobile.core.tags.data.source.remote

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.core.tags.TagData
import com.fenbelio.mobile.core.tags.TagListType
import com.fenbelio.mobile.core.tags.data.source.TagsDataSource
import com.fenbelio.mobile.core.tags.data.source.remote.api.FeaturedTagsDataApiModel
import com.fenbelio.mobile.core.tags.data.source.remote.api.SuggestedTagsApiModel
import com.fenbelio.mobile.core.tags.data.source.remote.api.TagApiModel
import com.fenbelio.mobile.core.tags.data.source.remote.api.TagsApi
import com.fenbelio.mobile.core.tags.data.source.remote.api.TagsApiV1

class TagsRemoteDataSource(
    private val tagsApi: TagsApi,
    private val tagsApiV1: TagsApiV1) : TagsDataSource {

    override suspend fun getFeaturedTag(): Result<TagData?> {
        // In the fallback branch, an empty tag list makes last() throw, and mapCatching returns
        // that as a failure.
        return tagsApi.getFeaturedTags().mapToResult()
            .mapCatching { model: FeaturedTagsDataApiModel? ->
                val featuredTagName = model?.data?.featured
                // When the API names a featured tag, return the last tag with that name
                return@mapCatching if (!featuredTagName.isNullOrEmpty()) {
                    // This branch runs only when featuredTagName is non-null, so model and data
                    // are non-null too. If no tag matches, findLast gives null and the call
                    // succeeds with null.
                    model.data.tags.findLast { tag ->
                        tag.name == featuredTagName
                    }
                } else {
                    // Without a featured name, fall back to the last tag in the list
                    model?.data?.tags?.last()
                }?.toTagData()
            }
    }

    override suspend fun getSuggestedTags(
        query: String?,
        size: Int
    ): Result<Map<String, List<TagData>>> {
        return tagsApiV1.getSuggestedTags(query, size).mapToResult()
            .mapCatching { model: SuggestedTagsApiModel? ->
                val collectedTags = HashMap<String, List<TagData>>()
                // All three keys are always present, because a null model or a missing list
                // becomes an empty list. For example, a response with only trending tags yields
                // empty RECENT and RECOMMENDED entries.
                collectedTags[TagListType.RECENT.value] = model?.recent?.map { tag: TagApiModel -> tag.toTagData() }.orEmpty()
                collectedTags[TagListType.TRENDING.value] = model?.trending?.map { tag: TagApiModel -> tag.toTagData() }.orEmpty()
                collectedTags[TagListType.RECOMMENDED.value] = model?.recommended?.map { tag: TagApiModel -> tag.toTagData() }.orEmpty()
                return@mapCatching collectedTags
            }
    }
}

/*
 * Fetches suggested tags from the repository, limited by the remote creation settings, and
 * flattens them into one display list of headers, each followed by its tags. Sections appear in a
 * fixed order: trending, recently used, then recommended, and each appears only when it is
 * non-empty. If all three are empty, a single no-suggestions header is returned instead. A
 * repository failure, or an exception while building the list, comes back as a failed Result.
 */
package com.fenbelio.mobile.core.tags.domain

import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.tags.TagListType
import com.fenbelio.mobile.core.tags.data.repository.TagsRepository
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagDataSuggestion
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagSuggestionHeader
import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent
import com.fenbelio.mobile.engine.configuration.Config
import com.fenbelio.mobile.engine.configuration.remoteconfig.model.CreationSettings
import com.fenbelio.mobile.engine.string.StringResourceProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class GetSuggestedTagsUseCaseImpl(
    private val repository: TagsRepository,
) : GetSuggestedTagsUseCase, KoinComponent {

    override suspend fun invoke(query: String): Result<List<TagsSuggestionContent>> {
        // Dependencies are resolved from Koin on each call rather than passed to the constructor.
        val stringResourceProvider = get<StringResourceProvider>()
        val remoteConfig = get<Config>()
        val creationSettings: CreationSettings = remoteConfig.get(Config.CREATION_SETTINGS).value
        // This configured size is sent to the repository as the request limit.
        val suggestedTagsLimit = creationSettings.suggestedTagsSize

        val result = repository.getSuggestedTags(query, suggestedTagsLimit)

        return if (result.isSuccess) {
            try {
                val suggestedTags = result.getOrThrow()
                val tagsSuggestionList = mutableListOf<TagsSuggestionContent>()

                // A missing key yields an empty list, so a map holding only a trending entry
                // produces just that section.
                val trendingTags = suggestedTags.getOrDefault(TagListType.TRENDING.value, listOf())
                val recentlyUsedTags = suggestedTags.getOrDefault(TagListType.RECENT.value, listOf())
                val recommendedTags = suggestedTags.getOrDefault(TagListType.RECOMMENDED.value, listOf())

                // For example, trending [a, b], recent [] and recommended [c] give [trending
                // header, a, b, recommended header, c].
                if (trendingTags.isNotEmpty()) {
                    val trendingTagsHeader = stringResourceProvider.getString(R.string.tag_list_header_trending)
                    tagsSuggestionList.add(TagSuggestionHeader(trendingTagsHeader))
                    tagsSuggestionList.addAll(trendingTags.map { TagDataSuggestion(it) })
                }

                if (recentlyUsedTags.isNotEmpty()) {
                    val recentlyUsedTagsHeader = stringResourceProvider.getString(R.string.tag_list_header_recently_used)
                    tagsSuggestionList.add(TagSuggestionHeader(recentlyUsedTagsHeader))
                    tagsSuggestionList.addAll(recentlyUsedTags.map { TagDataSuggestion(it) })
                }

                if (recommendedTags.isNotEmpty()) {
                    val recommendedTagsHeader = stringResourceProvider.getString(R.string.tag_list_header_recommended)
                    tagsSuggestionList.add(TagSuggestionHeader(recommendedTagsHeader))
                    tagsSuggestionList.addAll(recommendedTags.map { TagDataSuggestion(it) })
                }

                // Reached when all three lists are empty or absent, so a success always carries at
                // least one item.
                if (tagsSuggestionList.isEmpty()) {
                    val noSuggestionsHeader = stringResourceProvider.getString(R.string.tag_search_no_suggestions)
                    tagsSuggestionList.add(TagSuggestionHeader(noSuggestionsHeader))
                }

                Result.success(tagsSuggestionList)
            } catch (exception: Throwable) {
                Result.failure(exception)
            }
        } else {
            // A failed Result always holds an exception, so the non-null assertion cannot fail on
            // this branch.
            Result.failure(result.exceptionOrNull()!!)
        }
    }
}

package com.fenbelio.mobile.core.tags.domain

import com.fenbelio.mobile.creation.tags.presentation.view.content.TagsSuggestionContent

/**
 * Use case for getting suggested tags.
 */
interface GetSuggestedTagsUseCase {

    /**
     * Failures come back in the Result. The list mixes section headers and tags.
     */
    suspend operator fun invoke(query: String): Result<List<TagsSuggestionContent>>
}

/*
 * Implements the suggestion contract by handing the query straight to the repository, adding no
 * filtering, mapping or scheduling of its own.
 */
package com.fenbelio.mobile.creation.tags.domain

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.creation.tags.data.model.V1SuggestedTagsResponse
import com.fenbelio.mobile.creation.tags.data.repository.TagsSuggestionRepository

internal class TagsSuggestionUseCaseImpl(
    private val repo: TagsSuggestionRepository
) : TagsSuggestionUseCase {
    override fun execute(query: String): Single<V1SuggestedTagsResponse> {
        return repo.suggestedTags(query)
    }
}

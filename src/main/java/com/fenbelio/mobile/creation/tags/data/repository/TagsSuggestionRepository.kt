/*
 * Defines how callers ask for suggested tags: one non-null query in, one response out.
 */
package com.fenbelio.mobile.creation.tags.data.repository

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.creation.tags.data.model.V1SuggestedTagsResponse

interface TagsSuggestionRepository {

    fun suggestedTags(query: String): Single<V1SuggestedTagsResponse>

}

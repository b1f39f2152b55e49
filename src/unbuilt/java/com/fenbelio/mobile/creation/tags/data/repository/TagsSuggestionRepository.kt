package com.fenbelio.mobile.creation.tags.data.repository

import Ta.x
import com.fenbelio.mobile.creation.tags.data.model.V1SuggestedTagsResponse

interface TagsSuggestionRepository {

    /**
     * Callers pass only the query. The result size is chosen by the implementation.
     */
    fun suggestedTags(query: String): x<V1SuggestedTagsResponse>

}

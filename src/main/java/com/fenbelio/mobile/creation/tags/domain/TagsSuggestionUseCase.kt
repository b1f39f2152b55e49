/*
 * Contract for fetching tag suggestions for a query as an RxJava Single.
 */
package com.fenbelio.mobile.creation.tags.domain

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.creation.tags.data.model.V1SuggestedTagsResponse

interface TagsSuggestionUseCase {
    fun execute(query: String): Single<V1SuggestedTagsResponse>
}

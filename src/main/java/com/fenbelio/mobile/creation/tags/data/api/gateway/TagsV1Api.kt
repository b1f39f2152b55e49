/*
 * Declares the Retrofit endpoint for suggested tags, which is resolved against the tag base URL
 * and emits one parsed response.
 */
package com.fenbelio.mobile.creation.tags.data.api.gateway

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.creation.tags.data.model.V1SuggestedTagsResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface TagsV1Api {

    /**
     * Retrofit leaves out a null query parameter, so a null query sends only size.
     */
    @GET("suggested")
    fun suggestedTags(
        @Query("q") query: String?,
        @Query("size") size: Int
    ): Single<V1SuggestedTagsResponse>

}

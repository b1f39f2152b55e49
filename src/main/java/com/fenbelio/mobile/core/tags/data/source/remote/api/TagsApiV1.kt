/*
 * Retrofit GET on "suggested" for suggested tags; a null query omits "q", while size is always
 * sent.
 */
package com.fenbelio.mobile.core.tags.data.source.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface TagsApiV1 {

    @GET("suggested")
    suspend fun getSuggestedTags(
        @Query("q") query: String?,
        @Query("size") size: Int,
    ): Response<SuggestedTagsApiModel>
}

/*
 * Declares the Retrofit call that fetches promoted posts; the boolean becomes the is_announcement
 * query parameter, and Response exposes the HTTP status.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface PromotedPostApi {
    @GET("promoted")
    suspend fun fetchPromotedPosts(
        @Query("is_announcement") onlyAnnouncements: Boolean
    ): Response<List<PromotedPostApiModel>>
}

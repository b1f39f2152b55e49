/*
 * Retrofit call that posts an AdzerkRequest body and returns the raw Response of PromotedPost.
 */
package com.fenbelio.mobile.ads.direct.promotedpost.legacy

import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.fetch.PromotedPost
import com.fenbelio.mobile.ads.direct.promotedpost.legacy.model.post.AdzerkRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PromotedPostApi {
    /**
     * With a leading slash, Retrofit drops any path the base URL has.
     */
    @POST("/api/v2")
    suspend fun fetchAd(@Body data: AdzerkRequest): Response<PromotedPost>
}

package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostCommentsApiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The comment service under PostCommentsApiProvider's base url (/comment/v1/). The next page of a
 * list is named by the response's Link header (rel="next").
 */
interface PostCommentsApi {

    @GET("comments?include=account")
    suspend fun fetchPostComments(
        @Query("filter[post]") postId: String,
        @Query("sort") sort: String
    ): Response<PostCommentsApiModel>

    @GET
    suspend fun fetchPostCommentsOnUrl(@Url url: String): Response<PostCommentsApiModel>
}

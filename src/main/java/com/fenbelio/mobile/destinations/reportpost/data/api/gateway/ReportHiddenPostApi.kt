package com.fenbelio.mobile.destinations.reportpost.data.api.gateway

import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Reports a hidden post, named by its link, with the reporter's own words. Response<Unit> lets the
 * caller read the HTTP status without parsing a body.
 */
interface ReportHiddenPostApi {

    @FormUrlEncoded
    @POST("report/hidden_post")
    suspend fun reportHiddenPost(
        @Field("url") url: String,
        @Field("reason") reportReason: String
    ): Response<Unit>
}

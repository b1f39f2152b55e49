/*
 * Search endpoint with the query sent as "q". It returns a raw Response, so Retrofit does not
 * throw on non-2xx statuses.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.api.gateway

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface UserSearchApi {
    @GET("account/search")
    suspend fun userSearch(
        @Query("q") query: String
    ): Response<UserSearchApiResponse>
}

package com.fenbelio.mobile.messaging.usersearch.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.messaging.usersearch.data.api.gateway.UserSearchApi

import retrofit2.Retrofit

private const val V3_API_PATH = "/3/"

/**
 * Builds the user search API against the v3 path of the private API endpoint.
 */
class UserSearchApiProvider {

    /**
     * path() replaces any path on the private API URI, so endpoints resolve under "/3/".
     */
    val baseUrl =
        EndpointConfig.getPrivateApiUri().buildUpon().path(V3_API_PATH).build().toString()

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder().baseUrl(baseUrl).build()

    /**
     * Each access builds a new service instance.
     */
    val api: UserSearchApi
        get() = retrofitBuilder.create(UserSearchApi::class.java)
}

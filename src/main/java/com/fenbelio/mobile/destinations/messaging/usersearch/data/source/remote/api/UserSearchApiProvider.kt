/*
 * Builds the Retrofit client for the private API, rooted at its "/3/" path.
 */
package com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.messaging.usersearch.data.source.remote.api.gateway.UserSearchApi

private const val V3_API_PATH = "/3/"

class UserSearchApiProvider {
    /**
     * Uri.Builder.path replaces the whole path, so the base URL always ends at "/3/".
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri().buildUpon()
        .path(V3_API_PATH)
        .build()
        .toString()

    private val retrofitBuilder = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Each read of this property creates a new Retrofit proxy from the shared instance.
     */
    val api: UserSearchApi
        get() = retrofitBuilder.create(UserSearchApi::class.java)
}

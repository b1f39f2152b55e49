/*
 * Builds the Snacks base URL and one shared Retrofit instance, from which SnacksApi gateways are
 * created.
 */
package com.fenbelio.mobile.destinations.spaces.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.spaces.data.api.gateway.SnacksApi

/**
 * Provider for API gateway to Snacks resources.
 */
class SnacksApiProvider {

    /**
     * path() replaces any path already on the private API root instead of appending to it.
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(TAGS_API_PATH)
        .build()
        .toString()

    private val retrofitBuilder =
        ImgurApis.createRetrofitBuilder().baseUrl(baseUrl).build()

    /**
     * Each read creates a new gateway proxy from the shared Retrofit instance.
     */
    val api: SnacksApi
        get() = retrofitBuilder.create(SnacksApi::class.java)

}

/*
 * Builds a Retrofit client for the featured tags endpoint on the private API host.
 */
package com.fenbelio.mobile.destinations.spaces.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.spaces.data.api.gateway.FeaturedTagsApi
import retrofit2.Retrofit

private const val TAGS_API_PATH = "/3/"

class FeaturedTagsApiProvider {
    /**
     * path() replaces any path already on the configured URI, so the base becomes that host plus
     * /3/.
     */
    val baseUrl = EndpointConfig.getPrivateApiUri().buildUpon().path(TAGS_API_PATH).build().toString()
    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder().baseUrl(baseUrl).build()

    /**
     * Each call asks the same Retrofit instance for a new proxy.
     */
    fun getFeaturedTagsApi(): FeaturedTagsApi = retrofitBuilder.create(FeaturedTagsApi::class.java)
}

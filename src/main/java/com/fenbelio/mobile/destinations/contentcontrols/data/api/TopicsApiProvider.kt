/*
 * Same setup as MutedTagsApiProvider but with the post path, creating TopicsApi clients. Each
 * getTopicsApi call asks Retrofit for a new proxy.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway.TopicsApi
import retrofit2.Retrofit

private const val POST_API_PATH = "/post/v1/"

class TopicsApiProvider {
    private val retrofitBuilder: Retrofit

    /**
     * The post path replaces any path on the private API URI and keeps the trailing slash that
     * Retrofit requires.
     */
    val baseUrl = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(POST_API_PATH)
        .build()
        .toString()

    init {
        retrofitBuilder = ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()
    }

    fun getTopicsApi(): TopicsApi = retrofitBuilder.create(TopicsApi::class.java)
}

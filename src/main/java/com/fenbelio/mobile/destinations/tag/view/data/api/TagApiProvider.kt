/*
 * Builds the tag API client by replacing the private API URI's path with the tags prefix and using
 * the result as the Retrofit base URL.
 */
package com.fenbelio.mobile.destinations.tag.view.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

/**
 * Ends with a slash, which Retrofit requires of a base URL.
 */
private const val TAGS_API_PATH = "/3/"

class TagApiProvider {
    val baseUrl: String = EndpointConfig.getPrivateApiUri().buildUpon()
        .path(TAGS_API_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * A getter, so each read calls create again on the single Retrofit instance.
     */
    val tagApi: TagApi
        get() = retrofitBuilder.create(TagApi::class.java)
}

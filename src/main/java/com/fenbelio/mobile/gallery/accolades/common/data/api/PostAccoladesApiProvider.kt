/*
 * Builds the post accolades Retrofit service against the private API host, with its path replaced
 * by API_PATH. The Retrofit instance is built once per provider, and each read of postAccoladesApi
 * creates a new service proxy from it.
 */
package com.fenbelio.mobile.gallery.accolades.common.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.gallery.accolades.common.data.api.gateway.PostAccoladesApi
import retrofit2.Retrofit

private const val API_PATH = "/post/v1/"

class PostAccoladesApiProvider {

    val baseUrl: String = EndpointConfig
        .getPrivateApiUri()
        .buildUpon()
        .path(API_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()

    val postAccoladesApi: PostAccoladesApi
        get() = retrofitBuilder.create(PostAccoladesApi::class.java)
}

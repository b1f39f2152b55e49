/*
 * Builds one Retrofit client per provider for the gallery API, using the private API host with its
 * path replaced by API_PATH.
 */
package com.fenbelio.mobile.core.gallery.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

private const val API_PATH = "/post/v1/"

internal class GalleryApiProvider {

    val baseUrl = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(API_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Each read creates a new proxy from the shared Retrofit instance.
     */
    val api: GalleryApi
        get() = retrofitBuilder.create(GalleryApi::class.java)
}

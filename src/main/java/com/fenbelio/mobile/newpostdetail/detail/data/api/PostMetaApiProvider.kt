/*
 * Builds one Retrofit instance at construction on the private API URI with its path set to
 * /post/v1/, and creates a new PostMetaApi proxy on each read of postMetaApi.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.PostMetaApi
import retrofit2.Retrofit

private const val POST_API_PATH = "/post/v1/"

class PostMetaApiProvider {

    /**
     * path replaces any existing path on the private API URI; the trailing slash is what Retrofit
     * requires of a base URL.
     */
    val baseUrl: String =
        EndpointConfig.getPrivateApiUri()
            .buildUpon()
            .path(POST_API_PATH)
            .build()
            .toString()

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()

    val postMetaApi: PostMetaApi
        get() = retrofitBuilder.create(PostMetaApi::class.java)
}

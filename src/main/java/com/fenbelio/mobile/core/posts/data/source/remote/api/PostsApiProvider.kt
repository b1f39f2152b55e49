/*
 * Builds one Retrofit instance when constructed and creates PostsApi clients from it. The instance
 * points at the private API host, with its path replaced by /post/v1/.
 */
package com.fenbelio.mobile.core.posts.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig

private const val POST_API_PATH = "/post/v1/"

class PostsApiProvider {
    val baseUrl: String = EndpointConfig.getPrivateApiUri().buildUpon().path(POST_API_PATH).build().toString()

    private val retrofitBuilder = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Each call creates a fresh client from the shared instance.
     */
    fun getPostsApi(): PostsApi = retrofitBuilder.create(PostsApi::class.java)
}

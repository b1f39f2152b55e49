/*
 * Builds a Retrofit instance whose base URL is the private API URI with its path replaced, and
 * uses it to create PostAPI.
 */
package com.fenbelio.mobile.common.http

import com.fenbelio.mobile.common.web.EndpointConfig

private const val POST_API_PATH = "/post/v1/"

class PostApiProvider {

    /**
     * The trailing slash makes relative paths such as "posts" resolve under /post/v1/.
     */
    val baseUrl = EndpointConfig.getPrivateApiUri().buildUpon()
        .path(POST_API_PATH)
        .build().toString()

    private val retrofitBuilder = ImgurApis
        .createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    fun getPostApi(): PostAPI = retrofitBuilder.create(PostAPI::class.java)

}

/*
 * Builds one Retrofit instance on the private API base URL and hands out PostCreationApi proxies
 * from it. Because that interface's paths start with a slash, requests resolve from the host root
 * and any path in baseUrl is dropped.
 */
package com.fenbelio.mobile.creation.postcreation.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.PostCreationApi
import retrofit2.Retrofit

class PostCreationApiProvider {

    val baseUrl: String = EndpointConfig.getPrivateApiUri().toString()
    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Each read calls create again, which returns a new proxy over the same Retrofit instance.
     */
    val postCreationApi: PostCreationApi
        get() = retrofitBuilder.create(PostCreationApi::class.java)
}

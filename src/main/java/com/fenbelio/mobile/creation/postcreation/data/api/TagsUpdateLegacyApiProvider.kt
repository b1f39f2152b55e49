/*
 * Builds a Retrofit instance on the general API base URL and hands out proxies for the
 * form-encoded tag endpoint. That endpoint's path is relative, so it is appended after the base
 * path rather than replacing it.
 */
package com.fenbelio.mobile.creation.postcreation.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.creation.postcreation.data.api.gateway.TagsUpdateLegacyApi
import retrofit2.Retrofit

class TagsUpdateLegacyApiProvider {

    // Relative endpoint paths need a base URL ending in a slash
    val baseUrl: String = EndpointConfig.getApiUri().toString() + "/"
    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Each read calls create again, which returns a new proxy.
     */
    val tagsUpdateLegacyApi: TagsUpdateLegacyApi
        get() = retrofitBuilder.create(TagsUpdateLegacyApi::class.java)
}

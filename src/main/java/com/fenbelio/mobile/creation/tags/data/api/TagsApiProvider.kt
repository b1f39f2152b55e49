/*
 * Builds one Retrofit instance whose base URL is the private API host with the tag path, and hands
 * out the tag endpoint interface created from it.
 */
package com.fenbelio.mobile.creation.tags.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.creation.tags.data.api.gateway.TagsV1Api

/**
 * Provides access to the various Tag Apis
 */
class TagsApiProvider {

    /**
     * path() replaces any path already on the private API URI, so the base URL ends with API_PATH.
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(API_PATH)
        .build()
        .toString()

    private val retrofitBuilder = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * A getter, so each read calls create() again on the shared Retrofit instance.
     */
    val tagsV1Api: TagsV1Api
        get() = retrofitBuilder.create(TagsV1Api::class.java)
}

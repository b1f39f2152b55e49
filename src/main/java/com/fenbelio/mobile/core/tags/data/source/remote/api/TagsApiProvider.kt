/*
 * Builds Retrofit services for the tag endpoints, each rooted at its own path on the private API
 * URI. The featured-tag service comes from one Retrofit instance built at construction with the
 * "/3/" base. The suggested-tag service is built from a new Retrofit instance on every access,
 * using the "/tag/v1/" base.
 */
package com.fenbelio.mobile.core.tags.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

class TagsApiProvider {

    /**
     * path() sets the whole path rather than appending to it, so the base becomes the private API
     * host followed by "/3/".
     */
    val baseUrl: String =
        EndpointConfig.getPrivateApiUri()
            .buildUpon()
            .path(TAGS_API_PATH)
            .build()
            .toString()

    private val baseV1Url: String =
        EndpointConfig.getPrivateApiUri()
            .buildUpon()
            .path(V1_API_PATH)
            .build()
            .toString()

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()

    val tagApi: TagsApi
        get() {
            return retrofitBuilder.create(TagsApi::class.java)
        }

    val tagsV1Api: TagsApiV1
        get() {
            return ImgurApis.createRetrofitBuilder()
                .baseUrl(baseV1Url)
                .build()
                .create(TagsApiV1::class.java)
        }
}

private const val TAGS_API_PATH = "/3/"
private const val V1_API_PATH = "/tag/v1/"

package com.fenbelio.mobile.ads.direct.promotedpost.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

/**
 * Uri.Builder.path() replaces any path on the private API URI rather than appending to it.
 */
private const val API_PATH = "/post/v1/"

/**
 * Simple class responsible for providing access to Promoted Post APIs via retrofit.
 */
class PromotedPostApiProvider {
    val baseUrl: String =
        EndpointConfig.getPrivateApiUri().buildUpon().path(API_PATH).build().toString()

    // Create a retrofit builder once initially up front, and reuse that for every API
    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder().baseUrl(baseUrl).build()

    /**
     * Each call creates a new proxy from the shared Retrofit instance.
     */
    fun getApi(): PromotedPostApi {
        return retrofitBuilder.create(PromotedPostApi::class.java)
    }
}

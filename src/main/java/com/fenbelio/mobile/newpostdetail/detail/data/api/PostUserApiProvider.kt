/*
 * Builds one Retrofit client whose base URL is the private API host with its path set to API_PATH,
 * and hands out PostUserApi instances created from that client.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.newpostdetail.detail.data.api.gateway.PostUserApi
import retrofit2.Retrofit
import retrofit2.create

private const val API_PATH = "/account/v1/"

class PostUserApiProvider {

    val baseUrl =
        EndpointConfig.getPrivateApiUri()
            .buildUpon()
            .path(API_PATH)
            .build()
            .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    fun getPostUserApi(): PostUserApi = retrofitBuilder.create()
}

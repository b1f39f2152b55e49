/*
 * Builds one Retrofit instance aimed at the private API host under the account v1 path and hands
 * out ProfileV1Api implementations from it.
 */
package com.fenbelio.mobile.profileV1.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.profileV1.data.api.gateway.ProfileV1Api
import retrofit2.Retrofit

private const val APPRECIATION_API_PATH = "/account/v1/"

class ProfileV1ApiProvider {
    val baseUrl: String = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(APPRECIATION_API_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Calls create on each read, so every access returns a new proxy over the same Retrofit.
     */
    val api: ProfileV1Api
        get() = retrofitBuilder.create(ProfileV1Api::class.java)
}

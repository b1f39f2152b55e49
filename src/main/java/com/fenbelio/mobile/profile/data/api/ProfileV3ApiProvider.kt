/*
 * Builds a single Retrofit client rooted at the account path of the private API URI and creates
 * ProfileApi implementations from it.
 */
package com.fenbelio.mobile.profile.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.profile.data.api.gateway.ProfileApi
import retrofit2.Retrofit

private const val PROFILE_V3_PATH = "/3/account/"

/**
 * Provider that manages a Retrofit instance.
 */
internal class ProfileV3ApiProvider {
    /**
     * path() replaces whatever path the private API URI already had.
     */
    private val baseUrl = EndpointConfig.getPrivateApiUri().buildUpon()
        .path(PROFILE_V3_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    fun getProfileV3Api(): ProfileApi = retrofitBuilder.create(ProfileApi::class.java)
}

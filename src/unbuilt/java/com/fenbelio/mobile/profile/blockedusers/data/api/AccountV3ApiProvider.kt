/*
 * Creates AccountApi clients from one Retrofit instance whose base URL is the private API host
 * followed by the account path.
 */
package com.fenbelio.mobile.profile.blockedusers.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.profile.blockedusers.data.api.gateway.AccountApi
import retrofit2.Retrofit

private const val PROFILE_V3_PATH = "/3/account/"

class AccountV3ApiProvider {
    /**
     * path() replaces the configured URI's path, and the trailing slash lets relative endpoints
     * such as me/block resolve beneath it.
     */
    private val baseUrl = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(PROFILE_V3_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    fun getProfileV3Api(): AccountApi = retrofitBuilder.create(AccountApi::class.java)
}

/*
 * Creates Retrofit service proxies for the account and following endpoints under one versioned
 * base URL, plus a legacy account service under a second path on the same host.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

private const val USER_API_PATH = "/account/v1/"
private const val USER_LEGACY_PATH = "/3/account/"

class UserApiProvider {

    val baseUrl: String = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(USER_API_PATH).build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Each read calls create again and returns a new proxy. This getter and followingApi share the
     * Retrofit built with the provider.
     */
    val accountApi: AccountApi
        get() = retrofitBuilder.create(AccountApi::class.java)

    val followingApi: FollowingApi
        get() = retrofitBuilder.create(FollowingApi::class.java)

    val legacyApi: AccountLegacyApi
        get() {
            // Builds a new Retrofit on every read, with the legacy path replacing the private
            // URI's path.
            val baseUrl = EndpointConfig.getPrivateApiUri()
                .buildUpon()
                .path(USER_LEGACY_PATH).build()
                .toString()
            val retrofit = ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()
            return retrofit.create(AccountLegacyApi::class.java)
        }
}

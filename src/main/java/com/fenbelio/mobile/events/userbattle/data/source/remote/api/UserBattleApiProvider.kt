package com.fenbelio.mobile.events.userbattle.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

/**
 * Replaces the whole path of the private API URI, so it must be complete. Retrofit rejects a base
 * URL without the trailing slash.
 */
private const val USER_BATTLE_API_PATH = "/account/v1/battle/"

/**
 * User Battle API provider class. <p>
 * This class will provide a way to connect to the User Battle network layer.
 */
class UserBattleApiProvider {

    /**
     * The base URL for the User Battle API.
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri()
        .buildUpon()
        .path(USER_BATTLE_API_PATH)
        .build()
        .toString()

    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()

    /**
     * Get the User Battle API service.
     * @return A User Battle API class.
     */
    val api: UserBattleApi get() {
        return retrofitBuilder.create(UserBattleApi::class.java)
    }
}

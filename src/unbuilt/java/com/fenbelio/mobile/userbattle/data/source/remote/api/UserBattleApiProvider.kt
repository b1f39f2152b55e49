/*
 * Builds a Retrofit client whose base URL is the private API host with the battle path.
 */
package com.fenbelio.mobile.userbattle.data.source.remote.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import retrofit2.Retrofit

private const val USER_BATTLE_API_PATH = "/account/v1/battle/"

class UserBattleApiProvider {
    /**
     * The trailing slash lets relative paths resolve beneath it, e.g. "user" becomes
     * /account/v1/battle/user.
     */
    val baseUrl: String = EndpointConfig.getPrivateApiUri().buildUpon().path(USER_BATTLE_API_PATH).build().toString()

    private val retrofitBuilder: Retrofit =
        ImgurApis.createRetrofitBuilder()
            .baseUrl(baseUrl)
            .build()

    /**
     * Each read calls create anew.
     */
    val api: UserBattleApi
        get() = retrofitBuilder.create(UserBattleApi::class.java)
}

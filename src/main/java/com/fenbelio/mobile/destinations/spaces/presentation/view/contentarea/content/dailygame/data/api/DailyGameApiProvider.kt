/*
 * Builds the Retrofit client for the account v1 endpoints and exposes the daily game API from it.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.api

import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.api.gateway.DailyGameApi
import retrofit2.Retrofit

private const val DAILY_GAME_BASE_PATH = "/account/v1/"

internal class DailyGameApiProvider {
    /**
     * The private API URI gets its path replaced with /account/v1/; the trailing slash is what
     * Retrofit requires of a base URL.
     */
    val baseUrl : String = EndpointConfig.getPrivateApiUri().buildUpon().path(DAILY_GAME_BASE_PATH).build().toString()
    private val retrofitBuilder: Retrofit = ImgurApis.createRetrofitBuilder()
        .baseUrl(baseUrl)
        .build()
    /**
     * Each read of this property calls create again and returns a new API instance.
     */
    val dailyGameApi: DailyGameApi
        get() = retrofitBuilder.create(DailyGameApi::class.java)

}

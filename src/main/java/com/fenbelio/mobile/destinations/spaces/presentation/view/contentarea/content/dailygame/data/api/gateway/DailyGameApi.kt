/*
 * Retrofit interface that fetches the daily-game account token from the backend.
 */
package com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.api.gateway

import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.content.dailygame.data.api.model.DailyGameAccountTokenResponse

import retrofit2.http.GET

interface DailyGameApi {

    /**
     * Suspending GET on a path relative to the Retrofit base URL; the response body is converted
     * into DailyGameAccountTokenResponse.
     */
    @GET("accounts/me/games/token")
    suspend fun getDailyGameAccountToken(): DailyGameAccountTokenResponse
}

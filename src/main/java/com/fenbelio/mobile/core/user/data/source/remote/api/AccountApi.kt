/*
 * Retrofit endpoints for the account: push preferences, device token registration and removal, and
 * blocking users; every call suspends and returns the raw Response.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AccountApi {

    @GET("push_preferences")
    suspend fun getPushPreferences(): Response<PushPreferencesApiModel>

    @PUT("push_preferences")
    suspend fun updatePushPreferences(@Body body: PushPreferencesApiModel): Response<Unit>

    @POST("device/token")
    suspend fun registerToken(@Body body: TokenRequest): Response<Unit>

    /**
     * Retrofit's plain DELETE annotation cannot carry a body, so the generic HTTP form with
     * hasBody sends the token.
     */
    @HTTP(method = "DELETE", path = "device/token", hasBody = true)
    suspend fun unregisterToken(@Body body: TokenRequest): Response<Unit>

    @DELETE("{user}/block")
    suspend fun unblockUser(@Path("user") userUrl: String?): Response<Unit>

    @POST("{user}/block")
    suspend fun blockUser(@Path("user") userId: String?): Response<Unit>
}

/*
 * Reads and updates account settings. Each call returns the raw Response, so the caller sees the
 * HTTP status as well as the body.
 */
package com.fenbelio.mobile.destinations.settings.data.api

import com.fenbelio.mobile.common.model.BasicApiV3Response
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The account settings endpoints of the v3 API.
 */
interface SettingsApi {

    @GET("account/{username}/settings")
    suspend fun getSettings(@Path("username") username: String): Response<BasicApiV3Response>

    /**
     * This is a form-encoded POST to the same path as the read, with show_mature sent as a string.
     */
    @POST("account/{username}/settings")
    @FormUrlEncoded
    suspend fun updateMatureContent(
        @Path("username") username: String,
        @Field("show_mature") showMature: String,
    ): Response<BasicApiV3Response>
}

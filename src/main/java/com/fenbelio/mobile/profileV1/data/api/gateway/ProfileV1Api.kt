/*
 * Declares the suspend Retrofit calls for an account profile and its appreciation links. The
 * relative paths have no leading slash, so they are appended to the account v1 base URL set by
 * ProfileV1ApiProvider. The two GET calls return parsed bodies and throw on an HTTP error. Every
 * call that changes links returns Response<Unit>, so the caller must check its status.
 */
package com.fenbelio.mobile.profileV1.data.api.gateway

import com.fenbelio.mobile.profileV1.data.api.model.AppreciationInfoRequestBody
import com.fenbelio.mobile.profileV1.data.api.model.AppreciationProviderApiModel
import com.fenbelio.mobile.profileV1.data.api.model.ProfileDataApiModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface ProfileV1Api {

    /**
     * The include query is fixed in the path, so every account fetch asks for appreciations.
     */
    @GET("accounts/{username}?include=appreciations")
    suspend fun getAccount(@Path("username") username: String): ProfileDataApiModel

    @GET("appreciation/providers")
    suspend fun getAppreciationProviders(): List<AppreciationProviderApiModel>

    @POST("appreciation/links")
    suspend fun saveAppreciationProvider(@Body body: AppreciationInfoRequestBody): Response<Unit>

    /**
     * Edit and delete both address a saved link by its numeric id.
     */
    @PATCH("appreciation/links/{id}")
    suspend fun editAppreciationLink(
        @Path("id") appreciationLindId: Long,
        @Body body: AppreciationInfoRequestBody
    ): Response<Unit>

    @DELETE("appreciation/links/{id}")
    suspend fun removeAppreciationProvider(@Path("id") id: Long): Response<Unit>

    @POST("appreciation/links/enable")
    suspend fun enableAppreciationLinks(): Response<Unit>

    @POST("appreciation/links/disable")
    suspend fun disableAppreciationLinks(): Response<Unit>
}

/*
 * Retrofit declaration for a form-encoded token refresh request that returns an OAuthResponse
 * through a Call.
 */
package com.fenbelio.mobile.common.http

import com.fenbelio.mobile.engine.authentication.OAuthResponse

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ImgurRefreshTokenApi {
    /**
     * Fields given null are left out of the form body.
     */
    @FormUrlEncoded
    @POST("generatetoken/androidcoolpriv")
    fun refreshToken(
        @Field("grant_type") grantType: String?,
        @Field("response_type") responseType: String?,
        @Field("refresh_token") refreshToken: String?
    ): Call<OAuthResponse>
}

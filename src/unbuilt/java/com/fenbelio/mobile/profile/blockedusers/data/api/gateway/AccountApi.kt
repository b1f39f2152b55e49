/*
 * Declares the two muted-user list requests: the first page from a fixed relative path, and later
 * pages from absolute URLs.
 */
package com.fenbelio.mobile.profile.blockedusers.data.api.gateway

import com.fenbelio.mobile.common.model.GenericV3Response
import com.fenbelio.mobile.profile.blockedusers.data.api.model.MutedUserApiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AccountApi {
    @GET("me/block")
    suspend fun getUserMutedItems(): Response<GenericV3Response<MutedUserApiModel>>

    @GET
    suspend fun getNextUserMutedItems(@Url nextPageUrl: String): Response<GenericV3Response<MutedUserApiModel>>
}

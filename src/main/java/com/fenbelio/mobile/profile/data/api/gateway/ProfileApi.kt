/*
 * Fetches muted users page by page: the first page comes relative to the account base URL, and
 * later pages come from each response's next link.
 */
package com.fenbelio.mobile.profile.data.api.gateway

import com.fenbelio.mobile.common.model.GenericV3Response
import com.fenbelio.mobile.profile.data.api.model.MutedUserApiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface ProfileApi {

    @GET("me/block")
    suspend fun getUserMutedItems(): Response<GenericV3Response<MutedUserApiModel?>>

    @GET
    suspend fun getNextUserMutedItems(@Url nextPageUrl: String): Response<GenericV3Response<MutedUserApiModel?>>
}

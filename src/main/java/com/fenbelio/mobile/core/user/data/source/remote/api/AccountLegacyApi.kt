/*
 * Pages through muted users, starting at me/block and then following each page's next URL.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import com.fenbelio.mobile.common.model.GenericV3Response
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface AccountLegacyApi {


    @GET("me/block")
    suspend fun fetchMutedUsers(): Response<GenericV3Response<MutedUserApiModel>>

    /**
     * Url replaces the relative path, so nextPageUrl is requested as given.
     */
    @GET
    suspend fun fetchNextMutedUsers(@Url nextPageUrl: String): Response<GenericV3Response<MutedUserApiModel>>
}

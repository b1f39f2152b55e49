/*
 * Declares the Retrofit GET call to account/search, passing the search text as query parameter q.
 */
package com.fenbelio.mobile.messaging.usersearch.data.api.gateway

import com.fenbelio.mobile.common.model.UserResultArrayResponse

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.rxjava3.core.Single

interface UserSearchApi {

    @GET("account/search")
    fun userSearch(@Query("q") query: String): Single<UserResultArrayResponse>
}

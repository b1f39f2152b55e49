/*
 * Declares a Retrofit call that POSTs a block request for one user and returns the raw, bodiless
 * response.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

interface PostUserApi {

    @POST("{user_url}/block")
    fun blockUser(@Path("user_url") userId: String): Single<Response<Void>>
}

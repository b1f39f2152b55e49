package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import zb.w

interface PostUserApi {

    /**
     * userId is path-encoded into the relative URL, giving <baseUrl><userId>/block.
     */
    @POST("{user_url}/block")
    fun blockUser(@Path("user_url") userId: String): w<Response<Void>>
}

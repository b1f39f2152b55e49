/*
 * Declares suspending Retrofit calls for the battle feature: user state, plus reading or posting
 * interactions on one gallery post.
 */
package com.fenbelio.mobile.userbattle.data.source.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface UserBattleApi {

    @GET("user")
    suspend fun getUserData(): Response<UserBattleApiModel>

    @GET("gallery/{post_id}")
    suspend fun getPostData(
        @Path("post_id") postId: String
    ): Response<UserBattlePostApiModel>

    /**
     * Shares getPostData's path; with a Unit body, callers judge success only by the status.
     */
    @POST("gallery/{post_id}")
    suspend fun interactWithPost(
        @Path("post_id") postId: String,
        @Body request: UserBattleInteractApiModel
    ): Response<Unit>
}

/*
 * Suspend Retrofit calls that read the user's battle data, read one post's data, and send an
 * interaction for that post.
 */
package com.fenbelio.mobile.events.userbattle.data.source.remote.api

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
        @Path(value = "post_id") postId: String
    ): Response<UserBattlePostApiModel>

    /**
     * Same path as getPostData, but POSTs a body and discards the reply body.
     */
    @POST("gallery/{post_id}")
    suspend fun interactWithPost(
        @Path(value = "post_id") postId: String,
        @Body request: UserBattleInteractApiModel
    ): Response<Unit>
}

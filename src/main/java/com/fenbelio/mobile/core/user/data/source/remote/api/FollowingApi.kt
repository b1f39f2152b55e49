/*
 * Retrofit endpoints for the follow list and for following, changing or ending a follow of one
 * user; follow and edit send the follow type as a body, unfollow sends none.
 */
package com.fenbelio.mobile.core.user.data.source.remote.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface FollowingApi {

    /**
     * The page number goes into the path, not a query parameter.
     */
    @GET("follow/users/{page}")
    suspend fun getFollowingUsers(@Path("page") page: Int): Response<FollowingUsersApiModel>

    /**
     * The parameter named postId fills the user_id path segment.
     */
    @POST("follow/user/{user_id}")
    suspend fun followUser(@Path("user_id") postId: String, @Body request: FollowingSelectedModel): Response<Unit>

    @PATCH("follow/user/{user_id}")
    suspend fun editFollowUser(@Path("user_id") postId: String, @Body request: FollowingSelectedModel): Response<Unit>

    @DELETE("follow/user/{user_id}")
    suspend fun unfollowUser(@Path("user_id") postId: String): Response<Unit>
}

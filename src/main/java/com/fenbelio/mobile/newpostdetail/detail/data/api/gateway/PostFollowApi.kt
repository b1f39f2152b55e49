package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

import com.fenbelio.mobile.common.model.UserFollow
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The follow calls of a post's author and tags (Retrofit, on the v3 API); its provider hands it to
 * the post repository.
 */
interface PostFollowApi {

    @POST("account/me/follow/user/{user_id}")
    fun followUser(@Path("user_id") userId: String): Single<UserFollow>

    @DELETE("account/me/follow/user/{user_id}")
    fun unfollowUser(@Path("user_id") userId: String): Completable
}

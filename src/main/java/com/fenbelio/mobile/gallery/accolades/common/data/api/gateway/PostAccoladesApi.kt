package com.fenbelio.mobile.gallery.accolades.common.data.api.gateway

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.gallery.accolades.common.data.api.model.response.PostAccoladesApiModel
import io.reactivex.rxjava3.core.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PostAccoladesApi {

    /**
     * This relative path resolves under the "/post/v1/" base URL.
     */
    @GET("posts/{post_id}/meta?include=post,user,accolades")
    fun getAccoladesData(@Path("post_id") postId: String): Single<PostAccoladesApiModel>

    /**
     * Gives the signed-in user's accolade to the post, in place of the one they gave it before.
     */
    @FormUrlEncoded
    @POST("posts/{post_id}/accolades")
    fun awardAccolade(@Path("post_id") postId: String, @Field("accolade_id") accoladeId: Long): Completable
}

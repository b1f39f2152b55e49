package com.fenbelio.mobile.gallery.accolades.common.data.api.gateway

import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.gallery.accolades.common.data.api.model.response.PostAccoladesApiModel
import retrofit2.http.GET
import retrofit2.http.Path

interface PostAccoladesApi {

    /**
     * This relative path resolves under the "/post/v1/" base URL.
     */
    @GET("posts/{post_id}/meta?include=post,user,accolades")
    fun getAccoladesData(@Path("post_id") postId: String): Single<PostAccoladesApiModel>
}

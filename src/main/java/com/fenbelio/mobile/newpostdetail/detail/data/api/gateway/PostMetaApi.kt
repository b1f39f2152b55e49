/*
 * Declares a Retrofit call that fetches one post's metadata, emitted once through an RxJava
 * Single.
 */
package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostMetaApiModel
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface PostMetaApi {
  /**
   * The query always asks for post, user and accolades along with the metadata; postId fills the
   * path.
   */
  @GET("posts/{post_id}/meta?include=post,user,accolades")
  fun getPostMetaData(
    @Path("post_id")
    postId: String
  ): Single<PostMetaApiModel>
}

/*
 * Declares the Retrofit calls that fetch one post's details from the posts, albums or media
 * endpoint. Each returns the raw Response, so callers can check the HTTP status before reading the
 * body.
 */
package com.fenbelio.mobile.core.posts.data.source.remote.api

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostDetailsApiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface PostsApi {
    @GET("posts/{post_id}?include=account,tags,topics,viral,mature,media,promoted,adconfig")
    suspend fun fetchPostDetails(
        @Path("post_id") postId: String
    ): Response<PostDetailsApiModel>

    @GET("albums/{post_id}?include=account,tags,topics,viral,mature,media,promoted,adconfig")
    suspend fun fetchAlbumPostDetails(
        @Path("post_id") postId: String
    ): Response<PostDetailsApiModel>

    /**
     * Unlike the other two endpoints, this one does not request topics or promoted.
     */
    @GET("media/{post_id}?include=account,tags,viral,mature,media,adconfig")
    suspend fun fetchMediaItemPostDetails(
        @Path("post_id") postId: String
    ): Response<PostDetailsApiModel>
}

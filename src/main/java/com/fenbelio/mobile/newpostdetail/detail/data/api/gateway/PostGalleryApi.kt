package com.fenbelio.mobile.newpostdetail.detail.data.api.gateway

import com.fenbelio.mobile.newpostdetail.detail.data.api.model.response.PostDetailsApiModel
import io.reactivex.rxjava3.core.Single
import com.fenbelio.mobile.common.model.GalleryItemArrayResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

// Submission types for gallery posts.
const val POST_SUBMISSION_TYPE = "album"
/**
 * Alternative to the "album" value above, for single-image submissions.
 */
const val SINGLE_IMAGE_SUBMISSION_TYPE = "image"

/**
 * The gallery calls of a post (Retrofit, on the v3 API); its provider hands it to the post
 * repository.
 */
interface PostGalleryApi {

    /**
     * A page of a gallery's posts from the v1 posts API (the absolute path leaves the v3 base).
     */
    @GET("/post/v1/posts?include=account,tags,topics,viral,mature,media,promoted,adconfig")
    fun fetchGalleryPage(
        @Query("filter[section]") section: String,
        @Query("sort") sort: String,
        @Query("page") page: Int,
        @QueryMap optionalParams: Map<String, String>
    ): Single<List<PostDetailsApiModel>>

    /**
     * The posts like the given one, from the v1 posts API.
     */
    @GET("/post/v1/posts/{post_id}/similar?include=account,tags,media")
    fun fetchSimilarPosts(@Path("post_id") postId: String): Single<List<PostDetailsApiModel>>

    /**
     * A page of an author's gallery posts (v3).
     */
    @GET("account/{username}/submissions/{page}")
    fun fetchCreatorPosts(@Path("username") username: String, @Path("page") page: Int): Single<GalleryItemArrayResponse>
}

/*
 * Declares Retrofit suspend calls for tag endpoints, relative to the provider's base URL: a paged
 * and sorted post listing, tag info, and following or unfollowing a tag. Each returns a Response
 * wrapper, so callers check the status and body themselves.
 */
package com.fenbelio.mobile.destinations.tag.view.data.api

import com.fenbelio.mobile.common.model.TagArrayResponse
import com.fenbelio.mobile.common.model.TagFollowApiResponse
import com.fenbelio.mobile.common.model.TagInfoResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface TagApi {
    /**
     * The query always asks for the all-time window and album previews. Tag name, sort and page
     * fill path segments.
     */
    @GET("gallery/t/{tag_name}/{sort}/{page}?window=all&album_previews=1")
    suspend fun getPostsForTag(
        @Path(value = "tag_name") tagName: String,
        @Path(value = "sort") sort: String,
        @Path(value = "page") page: Int
    ): Response<TagArrayResponse>

    @GET("gallery/tag_info/{tag_name}")
    suspend fun getTagInfo(
        @Path("tag_name") tagName: String
    ): Response<TagInfoResponse>

    @POST("account/me/follow/tag/{tag_name}")
    suspend fun followTag(
        @Path("tag_name") tagName: String
    ): Response<TagFollowApiResponse>

    /**
     * Uses the same path as followTag; only the HTTP method selects unfollowing.
     */
    @DELETE("account/me/follow/tag/{tag_name}")
    suspend fun unfollowTag(
        @Path("tag_name") tagName: String
    ): Response<TagFollowApiResponse>
}

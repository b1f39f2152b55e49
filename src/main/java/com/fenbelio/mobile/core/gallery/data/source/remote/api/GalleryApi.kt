/*
 * Declares the Retrofit GET call for the posts feed, binding each argument to a query parameter or
 * a request header.
 */
package com.fenbelio.mobile.core.gallery.data.source.remote.api

import com.fenbelio.mobile.common.model.posts.api.NewPostApiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit interface for the gallery feed endpoint.
 */
internal interface GalleryApi {

    /**
     * Retrofit leaves a null include out of the URL, adds each optionalParams entry as an extra
     * query pair, and sends canSkipAuth as the header value.
     */
    @GET("posts")
    suspend fun fetchFeed(
        @Query("filter[section]") filter: String,
        @Query("sort") sort: String,
        @Query("include") include: String?,
        @Query("page") page: Int,
        @QueryMap optionalParams: Map<String, String> = emptyMap(),
        @Header("Dont-Use-Bearer-Token") canSkipAuth: String
    ): Response<List<NewPostApiModel>>
}

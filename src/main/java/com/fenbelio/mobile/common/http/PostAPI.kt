/*
 * Retrofit declaration for fetching a page of posts in a section. It returns the decoded list as
 * an Observable.
 */
package com.fenbelio.mobile.common.http

import io.reactivex.rxjava3.core.Observable

import com.fenbelio.mobile.common.model.posts.api.NewPostApiModel

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * queryMap defaults to empty, adding no extra parameters. The header value is sent exactly as the
 * caller passes it.
 */
interface PostAPI {

    /**
     * Add a parameter below as needed if the request requires it
     */
    @GET("posts")
    fun fetchPosts(
        @Query("filter[section]") filterSection: String,
        @Query("sort") sort: String,
        @Query("include") include: String?,
        @Query("page") page: Int,
        @QueryMap queryMap: Map<String, String> = emptyMap(),
        @Header("Dont-Use-Bearer-Token") dontUseBearerToken: String
    ): Observable<List<NewPostApiModel>>
}

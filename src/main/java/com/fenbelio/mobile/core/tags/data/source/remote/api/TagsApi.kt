/*
 * Declares a Retrofit GET on "tags" for featured tags, sending the Dont-Use-Bearer-Token: true
 * header.
 */
package com.fenbelio.mobile.core.tags.data.source.remote.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers

interface TagsApi {

    @GET("tags")
    @Headers(value = ["Dont-Use-Bearer-Token: true"])
    suspend fun getFeaturedTags(): Response<FeaturedTagsDataApiModel>
}

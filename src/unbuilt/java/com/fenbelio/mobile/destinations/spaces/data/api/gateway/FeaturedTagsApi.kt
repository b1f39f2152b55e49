/*
 * Retrofit interface that GETs tags, resolved under the provider's base URL, and emits the decoded
 * wrapper.
 */
package com.fenbelio.mobile.destinations.spaces.data.api.gateway

import com.fenbelio.mobile.destinations.spaces.data.api.model.FeaturedTagsDataApiModel
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers

interface FeaturedTagsApi {
    /**
     * Asks that no bearer token be attached to this request.
     */
    @Headers(*arrayOf<String>("Dont-Use-Bearer-Token: true"))
    @GET("tags")
    fun getFeaturedTags(): Single<FeaturedTagsDataApiModel>
}

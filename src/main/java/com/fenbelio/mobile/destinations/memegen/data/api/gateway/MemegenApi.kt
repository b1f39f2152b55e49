/*
 * Retrofit API with one suspending GET that returns the meme list in a raw Response.
 */
package com.fenbelio.mobile.destinations.memegen.data.api.gateway

import com.fenbelio.mobile.destinations.memegen.data.api.model.MemeApiModel
import retrofit2.Response
import retrofit2.http.GET

interface MemegenApi {
    @GET("search/v1/meme")
    suspend fun getMemeList(): Response<List<MemeApiModel>>
}

package com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway

import Ta.b_2
import Ta.x

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTagsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MutedTagApiModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface MutedTagsApi {

    @GET("muted_tags")
    fun getMutedTags(): x<List<MutedTagApiModel>>

    @POST("muted_tags")
    fun muteTags(@Body request: MuteTagsRequestModel): b_2

    @HTTP(method = "DELETE", path = "muted_tags", hasBody = true)
    fun unmuteTags(@Body request: MuteTagsRequestModel): b_2
}

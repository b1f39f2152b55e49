/*
 * Retrofit declaration of the muted-tags endpoints, with paths relative to the provider's base
 * URL. It has a GET that lists muted tags, plus POST and DELETE calls that both send a
 * MuteTagsRequestModel body.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway

import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MuteTagsRequestModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MutedTagApiModel

import h.f.b_2
import h.f.l_2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

/**
 * Api interface for interacting with the tags endpoint.
 */
interface MutedTagsApi {
    @GET("muted_tags")
    fun getMutedTags(): l_2<List<MutedTagApiModel>>

    @POST("muted_tags")
    fun muteTags(@Body muteTagsModel: MuteTagsRequestModel): b_2

    @HTTP(method = "DELETE", path = "muted_tags", hasBody = true)
    fun unmuteTags(@Body muteTagsModel: MuteTagsRequestModel): b_2
}

/*
 * Retrofit calls that list, mute and unmute tags; mute and unmute send the same tag-name body to
 * one path and differ only in HTTP method.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTagsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MutedTagApiModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface MutedTagsApi {

    @GET("muted_tags")
    fun getMutedTags(): Single<List<MutedTagApiModel>>

    @POST("muted_tags")
    fun muteTags(@Body request: MuteTagsRequestModel): Completable

    @HTTP(method = "DELETE", path = "muted_tags", hasBody = true)
    fun unmuteTags(@Body request: MuteTagsRequestModel): Completable
}

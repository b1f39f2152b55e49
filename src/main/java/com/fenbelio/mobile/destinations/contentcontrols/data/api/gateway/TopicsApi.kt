/*
 * Retrofit calls that list topics and mute or unmute them by id; both writes share the topics/mute
 * path and body, differing only in HTTP method.
 */
package com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTopicsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.TopicApiModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface TopicsApi {

    @GET("topics")
    fun getTopics(): Single<List<TopicApiModel>>

    @POST("topics/mute")
    fun muteTopics(@Body request: MuteTopicsRequestModel): Completable

    @HTTP(method = "DELETE", path = "topics/mute", hasBody = true)
    fun unmuteTopics(@Body request: MuteTopicsRequestModel): Completable
}

/*
 * Retrofit declaration of the topic endpoints, with paths relative to the provider's base URL. It
 * has a GET that lists topics, plus POST and DELETE calls on topics/mute that both send a
 * MuteTopicsRequestModel body.
 */
package com.fenbelio.mobile.gallery.contentcontrols.data.api.gateway

import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.MuteTopicsRequestModel
import com.fenbelio.mobile.gallery.contentcontrols.data.api.model.TopicApiModel

import h.f.b_2
import h.f.l_2

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

/**
 * Api interface for interacting with the topics endpoint.
 */
interface TopicsApi {
    @GET("topics")
    fun getTopics(): l_2<List<TopicApiModel>>

    @POST("topics/mute")
    fun muteTopics(@Body muteTopicsModel: MuteTopicsRequestModel): b_2

    @HTTP(method = "DELETE", path = "topics/mute", hasBody = true)
    fun unmuteTopics(@Body muteTopicsModel: MuteTopicsRequestModel): b_2
}

package com.fenbelio.mobile.destinations.contentcontrols.data.api.gateway

import Ta.b_2
import Ta.x

import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.MuteTopicsRequestModel
import com.fenbelio.mobile.destinations.contentcontrols.data.api.model.TopicApiModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST

interface TopicsApi {

    @GET("topics")
    fun getTopics(): x<List<TopicApiModel>>

    @POST("topics/mute")
    fun muteTopics(@Body request: MuteTopicsRequestModel): b_2

    @HTTP(method = "DELETE", path = "topics/mute", hasBody = true)
    fun unmuteTopics(@Body request: MuteTopicsRequestModel): b_2
}

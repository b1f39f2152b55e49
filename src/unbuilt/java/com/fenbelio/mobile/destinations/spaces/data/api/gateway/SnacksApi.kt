package com.fenbelio.mobile.destinations.spaces.data.api.gateway

import com.fenbelio.mobile.destinations.spaces.data.api.model.SnacksApiModel

import retrofit2.http.GET
import retrofit2.http.Url

import yn.w_2

interface SnacksApi {

    @GET("snacks/bars")
    fun getSnacks(): w_2<SnacksApiModel>

    @GET
    fun getSnacks(
        @Url url: String
    ): w_2<SnacksApiModel>
}

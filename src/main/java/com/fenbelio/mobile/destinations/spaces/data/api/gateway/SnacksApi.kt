/*
 * Retrofit gateway that delivers each Snacks page as an Observable.
 */
package com.fenbelio.mobile.destinations.spaces.data.api.gateway

import com.fenbelio.mobile.destinations.spaces.data.api.model.SnacksApiModel

import retrofit2.http.GET
import retrofit2.http.Url

import io.reactivex.rxjava3.core.Observable

interface SnacksApi {

    /**
     * Resolved against the base path /3/, this gives /3/snacks/bars.
     */
    @GET("snacks/bars")
    fun getSnacks(): Observable<SnacksApiModel>

    @GET
    fun getSnacks(
        @Url url: String
    ): Observable<SnacksApiModel>
}

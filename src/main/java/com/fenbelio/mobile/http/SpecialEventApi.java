/*
 * Retrofit interface with one GET call to the apocalypse endpoint, returning the zombie battle
 * response as an RxJava Observable.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.model.ZombieBattleResponse;

import retrofit2.http.GET;

import rx.Observable;

public interface SpecialEventApi {

    /**
     * Gets information for zombie battle
     */
    @GET("apocalypse")
    Observable<ZombieBattleResponse> getZombieBattleInfo();
}

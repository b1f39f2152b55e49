/*
 * Retrofit GET to the full next-page URL passed in, emitting the parsed feed page as an
 * Observable.
 */
package com.fenbelio.mobile.common.http.hooks;

import com.fenbelio.mobile.common.model.feed.FeedApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Observable;

public interface SnacksApi {
    @GET
    Observable<FeedApiResponse> fetchNextSnackpackPage(@Url String nextPageUrl);
}

/*
 * Retrofit interface whose single call issues a GET to whatever URL the caller passes, returning
 * the parsed feed page as an Observable.
 */
package com.fenbelio.mobile.http.hooks;

import com.fenbelio.mobile.model.feed.FeedApiResponse;

import m.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface SnacksApi {
	@GET
	Observable<FeedApiResponse> fetchNextSnackpackPage(@Url String nextUrl);
}

/*
 * Declares Retrofit endpoints that load the home feed, follow its pagination links, fetch a
 * snackbar's items and run searches, each returning an RxJava Observable of FeedApiResponse.
 */
package com.fenbelio.mobile.common.http;

import io.reactivex.rxjava3.core.Observable;

import com.fenbelio.mobile.common.model.feed.FeedApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FeedApi {

    @Headers("X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"")
    @GET("feed?album_previews=1")
    Observable<FeedApiResponse> fetchFeed();

    /**
     * Same call as fetchFeed plus the X-Imgur-Beta header; both send the X-Settings header asking
     * for tags, users and stream data.
     */
    @Headers({"X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"", "X-Imgur-Beta: true"})
    @GET("feed?album_previews=1")
    Observable<FeedApiResponse> fetchFeedWithAds();

    @Headers("X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"")
    @GET
    Observable<FeedApiResponse> fetchNextFeedItems(@Url String next);

    @Headers({"X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"", "X-Imgur-Beta: true"})
    @GET
    Observable<FeedApiResponse> fetchNextFeedItemsWithAds(@Url String next);

    @GET("snacks/bars/{id}/snacks")
    Observable<FeedApiResponse> fetchSnackbarById(@Path("id") String snackbarId);

    @GET("search?album_previews=1")
    Observable<FeedApiResponse> search(@Query("q") String term);

    /**
     * Hits the same path as search but sends no q parameter.
     */
    @GET("search?album_previews=1")
    Observable<FeedApiResponse> fetchExploreFeed();
}

/*
 * Declares Retrofit GET endpoints for the explore search feed, snackbar contents and the main
 * feed, each typed as j_2 of FeedApiResponse. The feed methods send an X-Settings header with one
 * fixed JSON value, and their ad variants add a beta header.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.model.feed.FeedApiResponse;

import m.j_2;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FeedApi {

    //********
    // Search
    //********
    @GET("search?album_previews=1")
    j_2<FeedApiResponse> fetchExploreFeed();

    @GET("search?album_previews=1&snacks=true")
    j_2<FeedApiResponse> fetchExploreFeedWithSnacks();

    @GET("search?album_previews=1")
    j_2<FeedApiResponse> search(@Query("q") String query);

    //********
    //Snackbars
    //********
    @GET("snacks/bars/{id}/snacks")
    j_2<FeedApiResponse> fetchSnackbarById(@Path("id") String snackbarId);

    //********
    //Feed
    //********
    @Headers("X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"")
    @GET("feed?album_previews=1")
    j_2<FeedApiResponse> fetchFeed();

    @Headers({"X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"", "X-Imgur-Beta: true"})
    @GET("feed?album_previews=1")
    j_2<FeedApiResponse> fetchFeedWithAds();

    @Headers("X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"")
    @GET
    j_2<FeedApiResponse> fetchNextFeedItems(@Url String nextUrl);

    @Headers({"X-Settings: {\"include\": {\"tags\": true, \"users\": true, \"stream\": true}}\"", "X-Imgur-Beta: true"})
    @GET
    j_2<FeedApiResponse> fetchNextFeedItemsWithAds(@Url String nextUrl);

}

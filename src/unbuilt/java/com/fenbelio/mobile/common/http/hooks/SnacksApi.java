package com.fenbelio.mobile.common.http.hooks;

import com.fenbelio.mobile.common.model.feed.FeedApiResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import yn.o_2;

public interface SnacksApi {
    @GET
    o_2<FeedApiResponse> fetchNextSnackpackPage(@Url String nextPageUrl);
}

package com.fenbelio.mobile.common.http;

import io.reactivex.rxjava3.core.Observable;

import com.fenbelio.mobile.common.model.ApiV3StringDataResponse;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Explains how the endpoints will be called with retrofit
 */
public interface LoginRegApi {
    /**
     * The current username is URL-encoded into one path segment, so a slash in it is escaped.
     */
    @GET("account/{current_username}/usernames")
    Observable<ApiV3StringDataResponse> usernameSuggestionsByCurrentUsername(@Path("current_username") String current_username);
}

/*
 * Declares Retrofit endpoints for resetting a password with a reset key and for fetching username
 * suggestions from either the current username or an email.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.auth.OAuthResponse;
import com.fenbelio.mobile.model.ApiV3StringDataResponse;

import m.j_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface LoginRegApi {

    @FormUrlEncoded
    @POST("signin/reset_password")
    j_2<OAuthResponse> resetPassword(@Field("password") String newPassword,
                                              @Field("confirm_password") String confirmedNewPassword,
                                              @Field("reset_key") String resetKey);

    /**
     * Both suggestion calls share the account/{x}/usernames path; only the value filled into that
     * segment differs.
     */
    @GET("account/{current_username}/usernames")
    j_2<ApiV3StringDataResponse> usernameSuggestionsByCurrentUsername(@Path("current_username") String currentUserName);

    @GET("account/{email}/usernames")
    j_2<ApiV3StringDataResponse> usernameSuggestionsByEmail(@Path("email") String email);

}

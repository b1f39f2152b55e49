/*
 * Declares one Retrofit call that posts a user report, with the user id in the path and an integer
 * reason form field.
 */
package com.fenbelio.mobile.http;

import com.fenbelio.mobile.model.BasicApiV3Response;

import m.j_2;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessagingApi {

    @FormUrlEncoded
    @POST("account/me/report/user/{user_id}")
    j_2<BasicApiV3Response> reportUser(@Path("user_id") String userId, @Field("reason") int reason);
}

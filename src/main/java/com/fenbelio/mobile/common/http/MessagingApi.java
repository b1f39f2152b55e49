/*
 * Declares a Retrofit call that reports a user and returns the server's reply as an RxJava
 * Observable.
 */
package com.fenbelio.mobile.common.http;

import com.fenbelio.mobile.common.model.BasicApiV3Response;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MessagingApi {
    /**
     * userId fills the {user_id} path segment, while the reason code and description travel as
     * form fields.
     */
    @FormUrlEncoded
    @POST("account/me/report/user/{user_id}")
    Observable<BasicApiV3Response> reportUser(@Path("user_id") String userId,
                                     @Field("reason") int reason,
                                     @Field("reason_detail") String description);
}

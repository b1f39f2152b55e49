/*
 * Retrofit interface for the private API base URL: password and third-party sign-in, registration,
 * password reset, phone verification and blocking users. ImgurApis.getPrivateApi() builds it, so
 * responses go through that shared Moshi setup and each Rx method sends its request when
 * subscribed. The default methods only fill in arguments and delegate to annotated methods.
 */
package com.fenbelio.mobile.common.http;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import com.fenbelio.mobile.common.model.V3EmptyDataResponse;
import com.fenbelio.mobile.common.model.verifyphone.VerifyPhoneRequest;
import com.fenbelio.mobile.common.model.verifyphone.VerifyPhoneResponse;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints served from the private api base url
 */
public interface ImgurPrivateApi {

    // create an oauth2 access token from the given username and password
    @FormUrlEncoded
    @POST("generatetoken/androidcoolpriv")
    Observable<OAuthResponse> login(@Field("grant_type") String grantType,
                                      @Field("response_type") String responseType,
                                      @Field("username") String userName,
                                      @Field("password") String password);

    @FormUrlEncoded
    @POST("signin/forgotpassword")
    Observable<V3EmptyDataResponse> forgotPassword(@Field("username_email") String usernameEmail);

    /**
     * Password and confirmation are sent as given; nothing here compares them.
     */
    @FormUrlEncoded
    @POST("signin/reset_password")
    Observable<OAuthResponse> resetPassword(@Field("reset_key") String resetKey,
                                            @Field("password") String password,
                                            @Field("confirm_password") String confirmPassword);

    @FormUrlEncoded
    @POST("register/thirdpartynative")
    Observable<OAuthResponse> thirdPartyRegister(@Field("access_token") String accessToken,
                                                 @Field("third_party") String thirdParty,
                                                 @Field("url") String url,
                                                 @Field("user_info") String userInfo,
                                                 @Field("platform") String platform,
                                                 @Field("g-recaptcha-response") String reCaptchaResponse);

    /**
     * The same registration without a reCaptcha response (the older sign-up screen's form).
     */
    default Observable<OAuthResponse> thirdPartyRegister(String accessToken, String thirdParty, String url,
                                                         String userInfo, String platform) {
        // Passing null drops the g-recaptcha-response field from the request.
        return thirdPartyRegister(accessToken, thirdParty, url, userInfo, platform, null);
    }

    /**
     * type goes in the query string while the token goes in the form body, and the result is a
     * ThirdPartyLoginResponse rather than the OAuthResponse that the password login returns.
     */
    @POST("generatetoken/thirdpartynativeandroid")
    @FormUrlEncoded
    Observable<ThirdPartyLoginResponse> thirdPartyLogin(@Query("type") String type, @Field("access_token") String accessToken);

    /**
     * The same request with the access secret of a provider that gives one with its token (the
     * older sign-in screen's ThirdPartyLoginTask).
     */
    @POST("generatetoken/thirdpartynativeandroid")
    @FormUrlEncoded
    Observable<ThirdPartyLoginResponse> thirdPartyLogin(@Query("type") String type, @Field("access_token") String accessToken,
                                                        @Field("access_secret") String accessSecret);

    /**
     * The same request with type "google" or "facebook" (the older sign-in form's calls).
     */
    default Observable<ThirdPartyLoginResponse> googleThirdPartyLogin(String token) {
        return thirdPartyLogin("google", token);
    }

    default Observable<ThirdPartyLoginResponse> facebookThirdPartyLogin(String token) {
        return thirdPartyLogin("facebook", token);
    }

    /**
     * Sends the identical request to the two-argument thirdPartyLogin.
     */
    @POST("generatetoken/thirdpartynativeandroid")
    @FormUrlEncoded
    Observable<ThirdPartyLoginResponse> thirdPartyLoginObs(@Query("type") String type, @Field("access_token") String accessToken);

    /**
     * The VerifyPhoneRequest is serialized to JSON by the Moshi converter, unlike the form-encoded
     * calls above.
     */
    @POST("account/v1/phones/verify")
    Observable<VerifyPhoneResponse> verifyPhoneNumber(@Body VerifyPhoneRequest body);

    /**
     * The code is a path segment, reference_id a query value, and the request type goes again as
     * the JSON body; the Completable ignores any response body and fails on a non-2xx status.
     */
    @POST("account/v1/phones/verify/{code}")
    Completable validateSMSCode(@Path("code") String code,
                                @Query("reference_id") String referenceId,
                                @Body VerifyPhoneRequest verifyPhoneNumber);

    /**
     * Blocking sends type and id as query values, whereas unblockUser deletes by user_url alone.
     */
    @POST("account/v1/{user_url}/block")
    Completable blockUser(@Path("user_url") String userUrl, @Query("type") String type, @Query("id") String id);

    @DELETE("account/v1/{user_url}/block")
    Completable unblockUser(@Path("user_url") String userUrl);
}

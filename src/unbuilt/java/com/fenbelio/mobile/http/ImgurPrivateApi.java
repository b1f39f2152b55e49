package com.fenbelio.mobile.http;

import com.fenbelio.mobile.auth.OAuthResponse;
import com.fenbelio.mobile.auth.ThirdPartyLoginResponse;
import com.fenbelio.mobile.model.BasicApiV3Response;
import com.fenbelio.mobile.model.UserIsMutedResponse;
import com.fenbelio.mobile.model.verifyphone.VerifyPhoneRequest;
import com.fenbelio.mobile.model.verifyphone.VerifyPhoneResponse;

import m.j_2;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * An interface defining APIs for the Imgur Private API.
 */
public interface ImgurPrivateApi {

    /**
     * Password login.
     */
    @FormUrlEncoded
    @POST("generatetoken/androidcoolpriv")
    j_2<OAuthResponse> login(@Field("grant_type") String grantType,
                                        @Field("response_type") String responseType,
                                        @Field("username") String username,
                                        @Field("password") String password);

    /**
     * Exchanges a refresh token for a new token.
     */
    @POST("generatetoken/androidcoolpriv")
    @FormUrlEncoded
    Call<OAuthResponse> refreshToken(@Field("grant_type") String grantType,
                                          @Field("response_type") String responseType,
                                          @Field("refresh_token") String refreshToken);

    /**
     * Third party service login.
     *
     * @param type  the third party service
     * @param token the token issued by the third party service
     */
    @FormUrlEncoded
    @POST("generatetoken/thirdpartynativeandroid")
    j_2<ThirdPartyLoginResponse> thirdPartyLoginObs(
            @Query("type") String type,
            @Field("access_token") String token);

    /**
     * Third party login.
     *
     * @param type  the third party service
     * @param token the token issued by the third party service
     * @return Call with response body
     */
    @FormUrlEncoded
    @POST("generatetoken/thirdpartynativeandroid")
    Call<OAuthResponse> thirdPartyLogin(
            @Query("type") String type,
            @Field("access_token") String token);

    /**
     * Third party login for services that also issue a token secret.
     *
     * @param type   the third party service
     * @param token  the token issued by the third party service
     * @param secret the token secret issued by the third party service
     * @return Call with response body
     */
    @FormUrlEncoded
    @POST("generatetoken/thirdpartynativeandroid")
    Call<OAuthResponse> thirdPartyLogin(
            @Query("type") String type,
            @Field("access_token") String token,
            @Field("access_secret") String secret);

    @FormUrlEncoded
    @POST("generatetoken/thirdpartynativeandroid?type=facebook")
    j_2<ThirdPartyLoginResponse> facebookThirdPartyLogin(
            @Field("access_token") String token);

    /**
     * Same as facebookThirdPartyLogin, with type "google" in the URL.
     */
    @FormUrlEncoded
    @POST("generatetoken/thirdpartynativeandroid?type=google")
    j_2<ThirdPartyLoginResponse> googleThirdPartyLogin(
            @Field("access_token") String token);

    @FormUrlEncoded
    @POST("register/thirdpartynative")
    Call<OAuthResponse> thirdPartyRegister(
            @Field("access_token") String token,
            @Field("url") String url,
            @Field("user_info") String firebaseToken,
            @Field("password") String password);

    /**
     * Same path as the four-field overload, but it takes six fields and returns j_2 instead of
     * Call. Java picks the overload by argument count.
     */
    @FormUrlEncoded
    @POST("register/thirdpartynative")
    j_2<OAuthResponse> thirdPartyRegister(
            @Field("access_token") String token,
            @Field("third_party") String type,
            @Field("url") String url,
            @Field("user_info") String firebaseToken,
            @Field("platform") String platform,
            @Field("g-recaptcha-response") String recaptchaResponse);

    /**
     * A single field carries either the username or the email.
     */
    @FormUrlEncoded
    @POST("signin/forgotpassword")
    j_2<BasicApiV3Response> forgotPassword(@Field("username_email") String emailUsername);

    /**
     * The field order differs from LoginRegApi.resetPassword, but the names match, so both send
     * the same form.
     */
    @FormUrlEncoded
    @POST("signin/reset_password")
    j_2<OAuthResponse> resetPassword(
            @Field("reset_key") String resetKey,
            @Field("password") String newPassword,
            @Field("confirm_password") String confirmedNewPassword);

    /**
     * The request object is serialized by the converter factory registered on the builder, not
     * form-encoded.
     */
    @POST("account/v1/phones/verify")
    j_2<VerifyPhoneResponse> verifyPhoneNumber(@Body VerifyPhoneRequest verifyPhoneRequest);

    /**
     * The code fills one path segment and is percent-encoded, so a "/" in it cannot add segments.
     * A null code makes Retrofit throw.
     */
    @GET("account/v1/phones/verify/{code}")
    j_2<BasicApiV3Response> validateSMSCode(@Path("code") String code, @Query("reference_id") String referenceId);

    /**
     * A null type or id is dropped from the query string rather than sent empty.
     */
    @POST("account/v1/{user_url}/block")
    j_2<ResponseBody> blockUser(@Path("user_url") String userUrl, @Query("type") String type, @Query("id") String id);

    /**
     * Same path as blockUser and getIsUserMuted; only the HTTP method selects the action.
     */
    @DELETE("account/v1/{user_url}/block")
    j_2<ResponseBody> unblockUser(@Path("user_url") String userUrl);

    @GET("account/v1/{user_url}/block")
    j_2<UserIsMutedResponse> getIsUserMuted(@Path("user_url") String userUrl);
}

/*
 * Performs a registration call on a background thread and returns the parsed OAuthResponse, or
 * null on failure. getRegisterRequest chooses between two API overloads depending on whether a
 * third-party app id was given.
 */
package com.fenbelio.mobile.auth.register;

import android.os.AsyncTask;
import android.util.Log;
import android.text.TextUtils;

import com.fenbelio.mobile.auth.OAuthResponse;
import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.http.ImgurPrivateApi;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

import retrofit.Call;
import retrofit.Response;

public class RegisterTask extends AsyncTask<String, Long, OAuthResponse> {

    private String mAccessToken;
    private String mThirdParty;
    private String mUrl;
    private String mUserInfo;
    private String mPassword;

    public static final String PLATFORM_ANDROID = "android";

    public RegisterTask(String accessToken, String thirdPartyAppId, String url, String username, String password) {
        mAccessToken = accessToken;
        mThirdParty = thirdPartyAppId;
        mUrl = url;
        mUserInfo = username;
        mPassword = password;
    }

    @Override
    protected OAuthResponse doInBackground(String... strings) {
        // Stays null when the call throws an IOException or ResponseUtils.isSuccessWithBody
        // rejects the response, so callers must handle a null result.
        OAuthResponse response = null;
        try {
            // The varargs passed to execute are unused; all inputs come from the constructor.
            Call<OAuthResponse> registerCall = getRegisterRequest();
            Response<OAuthResponse> regResponse = registerCall.execute();
            if (ResponseUtils.isSuccessWithBody(regResponse)) {
                response = regResponse.body();
            }

        } catch (IOException e) {
            Log.e("RegisterTask", "Registration call failed", e);
        }
        return response;
    }

    private Call<OAuthResponse> getRegisterRequest() {
        ImgurPrivateApi api = ImgurApis.getPrivateApi();
        // TextUtils.isEmpty treats null and "" alike; with an app id the call sends the platform
        // string instead of the password, and without one it sends the password.
        if (!TextUtils.isEmpty(mThirdParty)) {
            return api.thirdPartyRegister(mAccessToken, mThirdParty, mUrl, mUserInfo, PLATFORM_ANDROID);
        } else {
            return api.thirdPartyRegister(mAccessToken, mUrl, mUserInfo, mPassword);
        }
    }
}

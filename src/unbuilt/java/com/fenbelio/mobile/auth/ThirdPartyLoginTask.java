package com.fenbelio.mobile.auth;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenbelio.mobile.http.ImgurApis;
import com.fenbelio.mobile.http.ImgurPrivateApi;
import com.fenbelio.mobile.util.ResponseUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The result is the parsed credentials, or null when the request fails.
 */
public class ThirdPartyLoginTask extends AsyncTask<String, Long, OAuthResponse> {
    private String accessToken;
    private String accessSecret;
    private String thirdPartyType;

    /**
     * Asynchronous Task to handle sending the API request for third party logins
     */
    public ThirdPartyLoginTask(String thirdPartyType, String accessToken, String accessSecret) {
        this.thirdPartyType = thirdPartyType;
        this.accessToken = accessToken;
        this.accessSecret = accessSecret;
    }

    @Override
    protected OAuthResponse doInBackground(String... strings) {
        // Null stays the result for an unsuccessful response, one without a body, or an
        // IOException. The caller cannot tell these apart.
        OAuthResponse credentials = null;
        try {
            Response<OAuthResponse> response = getLoginRequest().execute();
            credentials = ResponseUtils.isSuccessWithBody(response) ? response.body() : null;
        } catch (IOException ignored) {
        }
        return credentials;
    }

    private Call<OAuthResponse> getLoginRequest() {
        ImgurPrivateApi privateApi = ImgurApis.getPrivateApi();
        // A null or empty secret selects the two-argument call. Otherwise the secret is sent as
        // well.
        return TextUtils.isEmpty(accessSecret)
                ? privateApi.thirdPartyLogin(thirdPartyType, accessToken)
                : privateApi.thirdPartyLogin(thirdPartyType, accessToken, accessSecret);
    }
}

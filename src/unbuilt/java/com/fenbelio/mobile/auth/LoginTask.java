package com.fenbelio.mobile.auth;

import android.os.AsyncTask;

import com.fenbelio.mobile.http.ImgurApis;

import retrofit.RetrofitError;

/**
 * Worker Thread that can be extended to login with imgur
 */
public class LoginTask extends AsyncTask<String, Long, OAuthResponse> {

    private static final String RESPONSE_TYPE_TOKEN = "token";
    private static final String GRANT_TYPE_PASSWORD = "password";
    private String username;
    private String password;

    public LoginTask(final String username, final String password) {
        this.username = username;
        this.password = password;
    }

    /**
     * The execute() arguments are ignored; the credentials come from the constructor. Returns null
     * when the request throws RetrofitError, and callers treat null as a failed login.
     */
    @Override
    protected OAuthResponse doInBackground(String... params) {
        OAuthResponse oAuthResponse = null;
        try {
            oAuthResponse = ImgurApis.getPrivateApi().login(GRANT_TYPE_PASSWORD, RESPONSE_TYPE_TOKEN, username, password);
        } catch (RetrofitError e) {
            // A failed request is reported as a null response.
        }
        return oAuthResponse;
    }
}

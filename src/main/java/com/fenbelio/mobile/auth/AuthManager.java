package com.fenbelio.mobile.auth;

import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.authentication.ImgurAuth;
import com.net.http.HttpRequestBuilder;

/**
 * The signed-in account as the older senders ask for it; it hands on to the app's ImgurAuth.
 */
public class AuthManager {

    private static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    private static ImgurAuth auth() {
        return ImgurApplication.component().imgurAuth();
    }

    public boolean isLoggedIn() {
        return auth().isLoggedIn();
    }

    public String getAccessToken() {
        return auth().getAuthTokenBlocking();
    }

    /**
     * The Authorization header: the bearer token, or the app's client id when there is none.
     */
    public void addAuthHeaders(HttpRequestBuilder builder, String token, Uri uri) {
        auth().applyAuthorizationHeader(builder, token, uri);
    }
}

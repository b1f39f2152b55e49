package com.fenbelio.mobile.engine.authentication;

import androidx.annotation.Nullable;

/**
 * The signed-in account and its access token. Sign-in is not available here, so no account is
 * signed in: there is no user and no token.
 */
public class ImgurAuth {

    public boolean isLoggedIn() {
        return false;
    }

    /**
     * The access token of the signed-in account, or null when none is signed in.
     */
    @Nullable
    public String getAuthTokenBlocking() {
        return null;
    }
}

/*
 * Moshi fills the fields from the reply's snake_case keys. ImgurAuth.startLoginAttempt reads the
 * username, the account id and both tokens to store the account, while requestNewAccessToken uses
 * only the access token.
 */
package com.fenbelio.mobile.engine.authentication;

import com.squareup.moshi.Json;

/**
 * Moshi DTO for the token endpoint's reply (login, registration and token refresh).
 */
public class OAuthResponse {

    /**
     * requestNewAccessToken counts a null or empty value as a failed refresh and stores nothing.
     */
    @Json(name = "access_token")
    private String accessToken;

    /**
     * As a primitive long, it stays 0 rather than null when absent from the reply.
     */
    @Json(name = "account_id")
    private long accountId;

    @Json(name = "account_username")
    private String accountUsername;

    @Json(name = "expires_in")
    private long expiresIn;

    /**
     * On a refresh, ImgurAuth keeps its existing refresh token, so this value is not stored then.
     */
    @Json(name = "refresh_token")
    private String refreshToken;

    @Json(name = "scope")
    private String scope;

    @Json(name = "token_type")
    private String tokenType;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getAccountUsername() {
        return accountUsername;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}

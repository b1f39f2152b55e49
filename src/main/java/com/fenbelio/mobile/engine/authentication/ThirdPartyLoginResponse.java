/*
 * Holds a login response mapped from JSON by Moshi through the @Json names, with a getter and
 * setter for each field. The same type can nest itself under "data", so a caller may read fields
 * from the top object or from getData(). The one derived value, expirationDate, is computed only
 * inside setExpiresIn and is kept out of JSON by being transient.
 */
package com.fenbelio.mobile.engine.authentication;

import com.squareup.moshi.Json;

public class ThirdPartyLoginResponse {
    @Json(name = "access_token")
    private String accessToken;

    @Json(name = "account_id")
    private long accountId;

    @Json(name = "account_username")
    private String accountUsername;

    @Json(name = "email")
    private String email;

    @Json(name = "expires_in")
    private long expiresIn;

    // client-side calculated field
    private transient long expirationDate;

    @Json(name = "refresh_token")
    private String refreshToken;

    @Json(name = "scope")
    private String scope;

    @Json(name = "token_type")
    private String tokenType;

    @Json(name = "requires_registration")
    private boolean requiresRegistration;

    @Json(name = "suggested_username")
    private String suggestedUsername;

    /**
     * Null when the JSON has no "data" object; when present it is read with this same field
     * mapping.
     */
    @Json(name = "data")
    private ThirdPartyLoginResponse data;

    public String getAccessToken() {
        return accessToken;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAccountUsername() {
        return accountUsername;
    }

    public ThirdPartyLoginResponse getData() {
        return data;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns 0 unless setExpiresIn has run on this instance, since no other code assigns the
     * field.
     */
    public long getExpirationDate() {
        return expirationDate;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getScope() {
        return scope;
    }

    public String getSuggestedUsername() {
        return suggestedUsername;
    }

    public String getTokenType() {
        return tokenType;
    }

    public boolean isRequiresRegistration() {
        return requiresRegistration;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setAccountUsername(String accountUsername) {
        this.accountUsername = accountUsername;
    }

    public void setData(ThirdPartyLoginResponse data) {
        this.data = data;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
        // Converts the lifetime in seconds to an absolute epoch time in milliseconds: expiresIn
        // 3600 set at time T gives T + 3,600,000. The result depends on when this setter runs, not
        // on when the response was issued.
        this.expirationDate = System.currentTimeMillis() + (expiresIn * 1000);
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRequiresRegistration(boolean requiresRegistration) {
        this.requiresRegistration = requiresRegistration;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public void setSuggestedUsername(String suggestedUsername) {
        this.suggestedUsername = suggestedUsername;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}

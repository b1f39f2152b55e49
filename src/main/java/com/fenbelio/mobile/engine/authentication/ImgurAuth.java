package com.fenbelio.mobile.engine.authentication;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.engine.db.objectbox.model.AccountEntity;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.RxUtils;

import io.reactivex.rxjava3.core.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Request;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The signed-in account: its name, id, email, reputation and tokens, kept in the app's shared
 * preferences. Hands out the access token for API requests and tells the AuthListeners (the
 * application among them) of logins and logouts. A token that the server turned down is renewed
 * with the refresh token through the app's refresh-token API.
 */
public class ImgurAuth {

    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String AUTH_BEARER_PREFIX = "Bearer ";
    public static final String AUTH_CLIENT_ID_PREFIX = "Client-ID ";

    static final String PREF_CURRENT_LOGGED_IN_USER = "account_username";
    static final String PREF_CURRENT_LOGGED_IN_ACCOUNT_ID = "account_id";
    private static final String PREF_USER_EMAIL = "com.fenbelio.mobile.USER_EMAIL";
    private static final String PREF_USER_REPUTATION = "com.fenbelio.mobile.USER_REPUTATION";
    private static final String PREF_IS_COMMUNITY_MEMBER = "com.fenbelio.mobile.IS_COMMUNITY_MEMBER";
    private static final String PREF_ACCESS_TOKEN = "com.fenbelio.mobile.ACCESS_TOKEN";
    private static final String PREF_REFRESH_TOKEN = "com.fenbelio.mobile.REFRESH_TOKEN";
    private static final String PREF_AUTHENTICATION_TYPE = "com.fenbelio.mobile.AUTHENTICATION_TYPE";
    private static final String PREF_BLOCKED_USERS = "com.fenbelio.mobile.BLOCKED_USERS";
    private static final String GRANT_TYPE_REFRESH = "refresh_token";
    public static final String RESPONSE_TYPE_TOKEN = "token";

    private final SharedPreferences prefs;
    private final List<AuthListener> authListeners = new ArrayList<>();

    public ImgurAuth(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void addAuthListener(AuthListener listener) {
        authListeners.add(listener);
    }

    public void removeAuthListener(AuthListener listener) {
        authListeners.remove(listener);
    }

    /**
     * Stores the account that just signed in, after signing out the one before. Its requests carry
     * the new token from now on; the listeners hear of the login once the profile has come
     * (saveUserEmailAndLogIn).
     */
    public void saveAccount(String username, long accountId, String accessToken, String refreshToken,
                            String authenticationType) {
        if (isLoggedIn()) {
            logout();
        }
        prefs.edit()
                .putString(PREF_CURRENT_LOGGED_IN_USER, username)
                .putLong(PREF_CURRENT_LOGGED_IN_ACCOUNT_ID, accountId)
                .putString(PREF_ACCESS_TOKEN, accessToken)
                .putString(PREF_REFRESH_TOKEN, refreshToken)
                .putString(PREF_AUTHENTICATION_TYPE,
                        TextUtils.isEmpty(authenticationType) ? AccountEntity.TYPE_FIRST_PARTY : authenticationType)
                .apply();
    }

    /**
     * Asks the token endpoint for the username (or email) and password; on an answer the account is
     * kept (saveAccount) and its username handed on. The login completes for the listeners once
     * the caller has the profile (saveUserEmailAndLogIn).
     */
    public Observable<String> startLoginAttempt(String username, String password) {
        return Observable.defer(new AttemptLoginFunc(username, password))
                .map(oAuthResponse -> {
                    saveAccount(oAuthResponse.getAccountUsername(), oAuthResponse.getAccountId(),
                            oAuthResponse.getAccessToken(), oAuthResponse.getRefreshToken(), null);
                    return oAuthResponse.getAccountUsername();
                })
                .compose(RxUtils.<String>applyApiRequestSchedulers());
    }

    /**
     * Keeps the email of the signed-in account and tells the listeners that the login is complete.
     */
    public void saveUserEmailAndLogIn(String email) {
        cacheUserEmail(email);
        maybeCreateAppAuthListener();
        for (AuthListener listener : new ArrayList<>(authListeners)) {
            listener.onLogin();
        }
    }

    public void cacheUserEmail(String email) {
        prefs.edit().putString(PREF_USER_EMAIL, email).apply();
    }

    /**
     * @return the email of the logged in account, or null.
     */
    public String getEmail() {
        return isLoggedIn() ? prefs.getString(PREF_USER_EMAIL, null) : null;
    }

    public void saveUserReputation(long reputation) {
        prefs.edit().putLong(PREF_USER_REPUTATION, reputation).apply();
    }

    /**
     * @return the reputation of the logged in account, or 0 when it is unknown.
     */
    public double getUserReputationSafe() {
        return isLoggedIn() ? prefs.getLong(PREF_USER_REPUTATION, 0L) : 0.0;
    }

    public void saveCommunityMembership(boolean isCommunity) {
        prefs.edit().putBoolean(PREF_IS_COMMUNITY_MEMBER, isCommunity).apply();
    }

    public void updateUsername(String newUsername) {
        prefs.edit().putString(PREF_CURRENT_LOGGED_IN_USER, newUsername).apply();
    }

    /**
     * The application hears of every login and logout.
     */
    private void maybeCreateAppAuthListener() {
        ImgurApplication app = ImgurApplication.getInstance();
        if (app != null && !authListeners.contains(app)) {
            authListeners.add(app);
        }
    }

    /**
     * @return The current logged in user or null if none are logged in.
     */
    public String getUsername() {
        return prefs.getString(PREF_CURRENT_LOGGED_IN_USER, null);
    }

    /**
     * @return the username, or an empty string when no one is logged in.
     */
    public String getUsernameSafe() {
        String username = getUsername();
        return username == null ? "" : username;
    }

    /**
     * @return the id of the logged in account, or -1 when no one is logged in.
     */
    public long getAccountId() {
        return isLoggedIn() ? prefs.getLong(PREF_CURRENT_LOGGED_IN_ACCOUNT_ID, -1L) : -1L;
    }

    public String getAccountIdAsString() {
        return String.valueOf(getAccountId());
    }

    /**
     * @return the usernames the user blocked (kept by UpdateBlockedUsersUseCase), or null when
     * none are kept.
     */
    public List<String> getBlockedUsersList() {
        Set<String> users = prefs.getStringSet(PREF_BLOCKED_USERS, null);
        return users == null ? null : new ArrayList<>(users);
    }

    public void setBlockedUsersList(List<String> users) {
        prefs.edit().putStringSet(PREF_BLOCKED_USERS, new HashSet<>(users)).apply();
    }

    /**
     * @return the account that is logged in (kept in the prefs by saveAccount), or null when no
     * one is logged in.
     */
    public List<AccountEntity> getLoggedInImgurAccount() {
        if (!isLoggedIn()) {
            return null;
        }
        List<AccountEntity> accounts = new ArrayList<>();
        accounts.add(new AccountEntity(0L, getAccountId(), getUsername(),
                prefs.getString(PREF_ACCESS_TOKEN, null), prefs.getString(PREF_REFRESH_TOKEN, null),
                prefs.getString(PREF_AUTHENTICATION_TYPE, AccountEntity.TYPE_FIRST_PARTY),
                getBlockedUsersList()));
        return accounts;
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUsername());
    }

    public boolean isLoggedInUser(String username) {
        return isLoggedIn() && !TextUtils.isEmpty(username) && username.equals(getUsername());
    }

    /**
     * Drops the signed-in user's data kept on the device (ImgurBox calls it when the database
     * fails and is made anew): the user is signed out here.
     */
    public void cleanUpUserData() {
        logout();
    }

    public void logout() {
        Long accountId = getAccountId();
        ImgurSharedPrefs.clearPrefsOnLogout();
        prefs.edit()
                .remove(PREF_CURRENT_LOGGED_IN_USER)
                .remove(PREF_CURRENT_LOGGED_IN_ACCOUNT_ID)
                .remove(PREF_USER_EMAIL)
                .remove(PREF_BLOCKED_USERS)
                .remove(PREF_USER_REPUTATION)
                .remove(PREF_IS_COMMUNITY_MEMBER)
                .remove(PREF_ACCESS_TOKEN)
                .remove(PREF_REFRESH_TOKEN)
                .remove(PREF_AUTHENTICATION_TYPE)
                .apply();
        maybeCreateAppAuthListener();
        for (AuthListener listener : new ArrayList<>(authListeners)) {
            listener.onLogout(accountId);
        }
    }

    /**
     * The access token of the logged in user, or null when no one is logged in. After the token
     * was dropped (invalidateAccessToken), a new one is asked for with the refresh token, on this
     * thread; null when the server turns the refresh token down.
     */
    public synchronized String getAuthTokenBlocking() {
        if (!isLoggedIn()) {
            return null;
        }
        String accessToken = prefs.getString(PREF_ACCESS_TOKEN, null);
        String refreshToken = prefs.getString(PREF_REFRESH_TOKEN, null);
        if (TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
            OAuthResponse response = requestNewAccessToken(refreshToken);
            accessToken = response == null ? null : response.getAccessToken();
        }
        return accessToken;
    }

    /** Asks for a new access token with the refresh token and stores it; null when none is given. */
    public OAuthResponse requestNewAccessToken(String refreshToken) {
        try {
            Response<OAuthResponse> response = ImgurApplication.component().refreshTokenApi()
                    .refreshToken(GRANT_TYPE_REFRESH, RESPONSE_TYPE_TOKEN, refreshToken)
                    .execute();
            OAuthResponse body = response.body();
            if (!response.isSuccessful() || body == null || TextUtils.isEmpty(body.getAccessToken())) {
                Timber.w("Could not refresh the access token: %d", response.code());
                return null;
            }
            prefs.edit().putString(PREF_ACCESS_TOKEN, body.getAccessToken()).apply();
            return body;
        } catch (IOException e) {
            Timber.w(e, "Could not request new access token");
            return null;
        }
    }

    /**
     * Drops the stored access token, e.g. after the server turned it down.
     */
    public void invalidateAccessToken() {
        prefs.edit().remove(PREF_ACCESS_TOKEN).apply();
    }

    /**
     * Replaces the Authorization header: the bearer token, or the app's client id when there is no
     * token.
     */
    public Request.Builder applyAuthorizationHeader(Request.Builder builder, String accessToken, Uri url) {
        if (url == null) {
            return builder;
        }
        builder.removeHeader(HEADER_AUTHORIZATION);
        if (TextUtils.isEmpty(accessToken)) {
            builder.addHeader(HEADER_AUTHORIZATION, AUTH_CLIENT_ID_PREFIX + EndpointConfig.getClientId());
        } else {
            builder.addHeader(HEADER_AUTHORIZATION, AUTH_BEARER_PREFIX + accessToken);
        }
        return builder;
    }

    /**
     * The bearer token a request carries, or null.
     */
    public String parseAuthToken(Request request) {
        String authHeader = request.header(HEADER_AUTHORIZATION);
        if (TextUtils.isEmpty(authHeader) || !authHeader.startsWith(AUTH_BEARER_PREFIX)) {
            return null;
        }
        return authHeader.substring(AUTH_BEARER_PREFIX.length());
    }
}

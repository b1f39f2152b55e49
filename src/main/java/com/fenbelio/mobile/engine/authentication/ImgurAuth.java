package com.fenbelio.mobile.engine.authentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/**
 * The signed-in account: its name, id and tokens, kept in the app's shared preferences. Hands out
 * the access token for API requests and tells the AuthListeners of logins and logouts. (Refreshing
 * a token that the server turned down goes through common/http/ImgurApis, not yet built.)
 */
public class ImgurAuth {

    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String AUTH_BEARER_PREFIX = "Bearer ";
    public static final String AUTH_CLIENT_ID_PREFIX = "Client-ID ";

    private static final String PREF_ACCESS_TOKEN = "com.fenbelio.mobile.ACCESS_TOKEN";
    private static final String PREF_REFRESH_TOKEN = "com.fenbelio.mobile.REFRESH_TOKEN";
    private static final String PREF_AUTHENTICATION_TYPE = "com.fenbelio.mobile.AUTHENTICATION_TYPE";

    private final SharedPreferences prefs;
    private final List<AuthListener> authListeners = new ArrayList<>();

    public ImgurAuth(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    private static String key(int resId) {
        Context context = ImgurApplication.getAppContext();
        return context.getString(resId);
    }

    public void addAuthListener(AuthListener listener) {
        authListeners.add(listener);
    }

    public void removeAuthListener(AuthListener listener) {
        authListeners.remove(listener);
    }

    /**
     * Stores the account that just signed in and tells the listeners.
     */
    public void saveAccount(String username, long accountId, String accessToken, String refreshToken,
                            String authenticationType) {
        prefs.edit()
                .putString(key(R.string.username_shared_pref_key), username)
                .putLong(key(R.string.user_id_shared_pref_key), accountId)
                .putBoolean(key(R.string.is_logged_in_shared_pref_key), true)
                .putString(PREF_ACCESS_TOKEN, accessToken)
                .putString(PREF_REFRESH_TOKEN, refreshToken)
                .putString(PREF_AUTHENTICATION_TYPE, authenticationType)
                .apply();
        for (AuthListener listener : new ArrayList<>(authListeners)) {
            listener.onLogin();
        }
    }

    /**
     * @return The current logged in user or null if none are logged in.
     */
    public String getUsername() {
        return prefs.getString(key(R.string.username_shared_pref_key), null);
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
        return prefs.getLong(key(R.string.user_id_shared_pref_key), -1L);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUsername());
    }

    public boolean isLoggedInUser(String username) {
        return isLoggedIn() && !TextUtils.isEmpty(username) && username.equals(getUsername());
    }

    public void logout() {
        Long accountId = getAccountId();
        ImgurSharedPrefs.clearPrefsOnLogout();
        prefs.edit()
                .remove(key(R.string.username_shared_pref_key))
                .remove(key(R.string.user_id_shared_pref_key))
                .remove(key(R.string.is_logged_in_shared_pref_key))
                .remove(PREF_ACCESS_TOKEN)
                .remove(PREF_REFRESH_TOKEN)
                .remove(PREF_AUTHENTICATION_TYPE)
                .apply();
        for (AuthListener listener : new ArrayList<>(authListeners)) {
            listener.onLogout(accountId);
        }
    }

    /**
     * The access token of the logged in user, or null when no one is logged in.
     */
    public String getAuthTokenBlocking() {
        if (!isLoggedIn()) {
            return null;
        }
        return prefs.getString(PREF_ACCESS_TOKEN, null);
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

/*
 * Keeps one in-memory copy of the app's settings and OAuth2 credentials, backed by two private
 * shared-preference files: one for the notification interval and one for credentials. getInstance
 * loads both files on first use, once an application context exists. load and save copy every
 * field between memory and those files. Setters change only memory, so callers must call save to
 * persist a change, and code that writes the files directly must call load to refresh the copy.
 * getAuthorizationValue builds an Authorization header value from the token fields, falling back
 * to the client ID.
 */
package com.fenbelio.mobile.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.message.NotificationInterval;

import java.util.Locale;

/**
 * Singleton that manages Imgur settings
 *
 */
public class ImgurSettings {

    /**
     * Package-private so SettingsPlugin writes the same file that load reads; the two must use the
     * same name.
     */
    static final String SHARED_PREFERENCES_SETTINGS = "settings";

    static final String SHARED_PREFERENCES_CREDENTIALS = "credentials";

    /**
     * Created eagerly; its fields stay at their defaults until load runs.
     */
    private static final ImgurSettings INSTANCE = new ImgurSettings();

    private NotificationInterval notificationInterval = NotificationInterval.HOUR1;

    private String username;

    private String oAuth2RefreshToken;

    private String oAuth2AccessToken;

    private String oAuth2TokenType;

    private String authClientId;

    /**
     * Expiry as epoch milliseconds; it is 0 when nothing has been stored.
     */
    private long accessTokenExpiresUtcMillis;

    /**
     * Set only after load has run, so an instance handed out before a context existed still holds
     * defaults, and a later getInstance call loads it.
     */
    private boolean settingsLoaded;

    public static ImgurSettings getInstance() {
        // The test outside the lock skips locking once loading is done, and the repeated test
        // inside the lock stops two threads from both loading. Without an application context
        // nothing is loaded and the unloaded instance is returned.
        if (!INSTANCE.settingsLoaded && ImgurApplication.getAppContext() != null) {
            synchronized (INSTANCE) {
                if (!INSTANCE.settingsLoaded) {
                    INSTANCE.load();
                    INSTANCE.settingsLoaded = true;
                }
            }
        }
        return INSTANCE;
    }

    private ImgurSettings() {
        // Nothing to do here
    }

    public boolean isLoggedIn() {
        // A non-empty username is all that counts as logged in; the tokens are not checked.
        return !TextUtils.isEmpty(getUsername());
    }

    public String getAuthorizationValue() {
        String value;
        if (!TextUtils.isEmpty(getOAuth2AccessToken())) {
            // Capitalises the token type, so a type of "bearer" with token abc123 gives "Bearer
            // abc123". Locale.ENGLISH keeps the uppercasing the same on every device locale. This
            // needs a non-empty token type whenever an access token is set, which onResponse
            // ensures by storing both together.
            value = getOAuth2TokenType().substring(0, 1).toUpperCase(Locale.ENGLISH)
                    + getOAuth2TokenType().substring(1);
            value += " " + getOAuth2AccessToken();
        } else {
            // With no access token, the client ID is sent instead, giving "Client-ID " followed by
            // the ID.
            value = "Client-ID " + getAuthClientId();
        }
        return value;
    }

    /**
     * Overwrites every field from disk; a missing key yields null, the HOUR1 interval, or 0 for
     * the expiry. It needs an application context.
     */
    void load() {
        Context context = ImgurApplication.getAppContext();
        SharedPreferences sharedPreferences;

        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_SETTINGS, Context.MODE_PRIVATE);
        // The interval is stored as its JS value string and mapped back through fromJsValue.
        setNotificationInterval(NotificationInterval.fromJsValue(sharedPreferences.getString(
                "notification_interval", NotificationInterval.HOUR1.getJsValue())));

        sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_CREDENTIALS, Context.MODE_PRIVATE);
        setUsername(sharedPreferences.getString("username", null));
        setOAuth2AccessToken(sharedPreferences.getString("access_token", null));
        setOAuth2TokenType(sharedPreferences.getString("token_type", null));
        setOAuth2RefreshToken(sharedPreferences.getString("refresh_token", null));
        setAuthClientId(sharedPreferences.getString("client_id", null));
        setAccessTokenExpiresUtcMillis(sharedPreferences.getLong("expires_utc_ms", 0));
    }

    public void save() {
        Context context = ImgurApplication.getAppContext();
        SharedPreferences.Editor editor;

        editor = context.getSharedPreferences(SHARED_PREFERENCES_SETTINGS, Context.MODE_PRIVATE).edit();
        editor.putString("notification_interval", getNotificationInterval().getJsValue());
        // apply writes to disk asynchronously, but the in-memory fields are already current, so
        // readers of this singleton see the new values at once.
        editor.apply();

        editor = context.getSharedPreferences(SHARED_PREFERENCES_CREDENTIALS, Context.MODE_PRIVATE).edit();
        // A null field is passed to putString as null, which removes the key, so load reads it
        // back as null.
        editor.putString("username", getUsername());
        editor.putString("access_token", getOAuth2AccessToken());
        editor.putString("token_type", getOAuth2TokenType());
        editor.putString("refresh_token", getOAuth2RefreshToken());
        editor.putString("client_id", getAuthClientId());
        editor.putLong("expires_utc_ms", getAccessTokenExpiresUtcMillis());
        editor.apply();

        onSave();
    }

    /**
     * Empty hook run at the end of every save.
     */
    private void onSave() {
        // nothing
    }

    public NotificationInterval getNotificationInterval() {
        return notificationInterval;
    }

    public void setNotificationInterval(NotificationInterval notificationInterval) {
        this.notificationInterval = notificationInterval;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOAuth2RefreshToken() {
        return oAuth2RefreshToken;
    }

    public void setOAuth2RefreshToken(String oAuth2RefreshToken) {
        this.oAuth2RefreshToken = oAuth2RefreshToken;
    }

    public String getOAuth2AccessToken() {
        return oAuth2AccessToken;
    }

    public void setOAuth2AccessToken(String oAuth2AccessToken) {
        this.oAuth2AccessToken = oAuth2AccessToken;
    }

    public String getOAuth2TokenType() {
        return oAuth2TokenType;
    }

    public void setOAuth2TokenType(String oAuth2TokenType) {
        this.oAuth2TokenType = oAuth2TokenType;
    }

    public String getAuthClientId() {
        return authClientId;
    }

    public void setAuthClientId(String authClientId) {
        this.authClientId = authClientId;
    }

    public long getAccessTokenExpiresUtcMillis() {
        return accessTokenExpiresUtcMillis;
    }

    public void setAccessTokenExpiresUtcMillis(long accessTokenExpiresUtcMillis) {
        this.accessTokenExpiresUtcMillis = accessTokenExpiresUtcMillis;
    }

}

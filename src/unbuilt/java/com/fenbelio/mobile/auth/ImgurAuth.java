/*
 * Keeps the login state of one signed-in account. The username and account id are cached in shared
 * preferences, and tokens live in an "accounts" table, where the refresh token is AES-encrypted
 * with a key derived from the account id. Requests to Imgur hosts get an Authorization header
 * built from the current access token. After invalidateAccessToken, the next getAuthTokenBlocking
 * call refreshes the token through the private API while other callers wait on this object's
 * monitor. RefreshAttemptTracker counts failed refreshes; after three failures or a 400 response
 * it wipes user data and logs out. Login and logout notify the registered AuthListener objects.
 */
package com.fenbelio.mobile.auth;

import android.accounts.NetworkErrorException;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.activeandroid.query.From;
import com.activeandroid.query.Select;
import com.facebook.login.LoginManager;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.db.AccountModel;
import com.fenbelio.mobile.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.util.AccountUtils;
import com.fenbelio.mobile.util.AppboyHelper;
import com.fenbelio.mobile.util.FabricUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.PerfMetrics;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.web.EndpointConfig;
import com.squareup.sqlbrite.BriteDatabase;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import m.Observable;
import m.c.Action1;
import m.c.Func0;
import m.c.Func1;
import m.a.b.Schedulers;

import n.a.b.Timber;

import okhttp3.Request;

import retrofit2.Response;

/**
 * The fields username, accessToken and accountId are memory copies of the stored login. accountId
 * is set to -1 whenever no username is found, and accessToken is filled from the database on
 * demand by getAccessToken.
 */
public class ImgurAuth {
    public static final String AUTH_CLIENT_ID_PREFIX = "Client-ID ";
    private static final String AUTH_BEARER_PREFIX = "Bearer ";
    public static final String FIRST_PARTY_ACCOUNT_IMGUR = "imgur";
    public static final String THIRD_PARTY_ACCOUNT_TWITTER = "twitter";
    public static final String THIRD_PARTY_ACCOUNT_FACEBOOK = "facebook";
    public static final String THIRD_PARTY_ACCOUNT_YAHOO = "yahoo";
    public static final String THIRD_PARTY_ACCOUNT_GOOGLE = "google";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    static final String PREF_CURRENT_LOGGED_IN_USER = "account_username";
    static final String PREF_CURRENT_LOGGED_IN_ACCOUNT_ID = "account_id";
    // Hint header marking requests that may be sent without the Bearer token.
    public static final String HEADER_HINT_CAN_SKIP_AUTH = "Dont-Use-Bearer-Token: true";
    public static final String GRANT_TYPE_PASSWORD = "password";
    /**
     * The header name alone, without the value carried by HEADER_HINT_CAN_SKIP_AUTH.
     */
    public static final String HEADER_NAME_CAN_SKIP_AUTH = "Dont-Use-Bearer-Token";
    static final String USERDATA_THIRD_PARTY_TYPE = "com.fenbelio.mobile.auth.USERDATA_THIRD_PARTY_TYPE";
    public static final int REQUEST_CODE_LOGIN = 42000;
    private static final String GRANT_TYPE_REFRESH = "refresh_token";
    public static final String RESPONSE_TYPE_TOKEN = "token";
    // Keeps track of if the current thread is currently refreshing the auth token.
    private static final ThreadLocal<Boolean> CURRENT_THREAD_REFRESHING_AUTH_TOKEN = new ThreadLocal<Boolean>() {
        @Override
        protected Boolean initialValue() {
            return false;
        }
    };
    /**
     * Counts the threads whose CURRENT_THREAD_REFRESHING_AUTH_TOKEN flag is true. Any nonzero
     * value makes other callers of getAuthTokenBlocking wait. Only
     * setCurrentThreadRefreshingAuthToken changes it.
     */
    private static final AtomicInteger NUM_THREADS_WAITING_FOR_AUTH_TOKEN = new AtomicInteger(0);
    private static final String PREF_USER_HAS_EXPLICITLY_LOGGED_OUT = "com.fenbelio.mobile.PREF_USER_HAS_EXPLICITLY_LOGGED_OUT";
    String username;
    String accessToken;
    long accountId;
    /**
     * Set by invalidateAccessToken. Cleared in the finally block of getAuthTokenBlocking after any
     * refresh attempt, whether or not the attempt succeeded.
     */
    boolean shouldRefreshAccessToken;
    /**
     * Stays null until the first addAuthListener call; until then, login and logout skip listener
     * notification.
     */
    private List<AuthListener> authListeners;
    /**
     * One tracker per instance, shared by every thread that calls requestNewAccessToken.
     */
    RefreshAttemptTracker refreshTracker;

    public ImgurAuth(SharedPreferences prefs, BriteDatabase briteDatabase) {
        // The flag defaults to true, so a preference file without the key counts as needing
        // migration.
        final boolean needsMigration = prefs.getBoolean("com.fenbelio.mobile.PREF_NEEDS_ACCOUNT_MANAGER_MIGRATION", true);
        if (needsMigration) {
            // The migration is deferred and subscribed, so it runs on the schedulers from
            // applyDatabaseReadSchedulers. The account id it emits replaces accountId when it
            // arrives.
            Observable.defer(new AccountManagerMigrator(this, prefs, briteDatabase))
                    .compose(RxUtils.<Long>applyDatabaseReadSchedulers())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            accountId = aLong;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Timber.b("Failed to migrate AccountManager accounts to Accounts DB table");
                        }
                    });
            // The flag is written false right after subscribing, not on success, so the migration
            // runs at most once whatever its outcome.
            prefs.edit().putBoolean("com.fenbelio.mobile.PREF_NEEDS_ACCOUNT_MANAGER_MIGRATION", false).apply();
        }
        // The cached account id is only used when a user is logged in.
        username = getUsername();
        if (TextUtils.isEmpty(username)) {
            accountId = -1;
        } else {
            // -1 is also the fallback when a username exists but no id was ever cached.
            accountId = prefs.getLong(PREF_CURRENT_LOGGED_IN_ACCOUNT_ID, -1);
        }
        refreshTracker = new RefreshAttemptTracker();
    }

    /**
     * Caches the username and account id of the currently logged in user.
     */
    private void cacheCurrentUser() {
        // These keys are the ones the constructor and getUsername read back. The id is stored as a
        // long, so -1 round-trips unchanged.
        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_CURRENT_LOGGED_IN_USER, username);
        editor.putLong(PREF_CURRENT_LOGGED_IN_ACCOUNT_ID, accountId);
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();
    }

    private void cleanUpAfterLogout() {
        // Called by logout before uncacheUser, so the cached username and id are still in
        // preferences while these cleanups run.
        ImgurSharedPrefs.clearPrefsOnLogout();
        clearDatabaseAccountData();
        // Also signs out of the Facebook SDK session, so a later Facebook login starts fresh.
        LoginManager.getInstance().logOut();
    }

    /**
     * Clears out any user-specific posts favorites and votes
     */
    private void clearDatabaseAccountData() {
        BriteDatabase db = ImgurApplication.component().briteDatabase();
        ContentValues updates = new ContentValues();
        updates.put("vote", 0);
        updates.put("is_favorite", false);
        // A null where clause matches every row of the post table. Every post gets vote 0 and
        // is_favorite false, not only rows tied to the account.
        db.update("post", updates, null);
    }

    /**
     * @return The access token of the logged in account, or null if it can't be found.
     */
    private String getAccessToken() {
        // Returns the memory copy when one exists. Only when it is empty does it query the row
        // with the current accountId and cache the first match. A logged-out state returns null
        // without touching the database, and so do a query exception or an empty result.
        if (isLoggedIn()) {
            if (!TextUtils.isEmpty(accessToken)) {
                return accessToken;
            }
            // The SQL and its arguments come from the ActiveAndroid query builder but run through
            // SQLBrite. The "accounts" table name tags the query for change notifications.
            From query = new Select()
                    .from(AccountModel.class)
                    .where("account_id=?", accountId);
            BriteDatabase db = ImgurApplication.component().briteDatabase();
            try {
                List<AccountModel> accounts = db.createQuery("accounts", query.toSql(), query.getArguments())
                        .mapToList(AccountModel.getMapFunc())
                        .toBlocking()
                        .a();

                if (accounts != null && accounts.size() > 0) {
                    accessToken = accounts.get(0).accessToken;
                    return accessToken;
                }
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * @return The decrypted refresh token of the logged in account, or null if it can't be found.
     */
    private String getRefreshToken() {
        // Unlike getAccessToken, nothing is cached here: every call reads the row again and
        // decrypts it with that row's own account id.
        if (isLoggedIn()) {
            From query = new Select()
                    .from(AccountModel.class)
                    .where("account_id=?", accountId);
            BriteDatabase db = ImgurApplication.component().briteDatabase();
            try {
                List<AccountModel> accounts = db.createQuery("accounts", query.toSql(), query.getArguments())
                        .mapToList(AccountModel.getMapFunc())
                        .toBlocking()
                        .a();

                // Decrypt refresh token
                if (accounts != null && accounts.size() > 0) {
                    // decryptToken throws RuntimeException on bad input. The catch below swallows
                    // it, so a corrupt or undecryptable token comes back as null.
                    return decryptToken(accounts.get(0).refreshToken, accounts.get(0).accountId);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private boolean isAnyThreadRefreshingAuthToken() {
        // True while any thread, including the caller, has started a refresh and not finished it.
        return NUM_THREADS_WAITING_FOR_AUTH_TOKEN.get() > 0;
    }

    private boolean isCurrentThreadRefreshingAuthToken() {
        // initialValue supplies false, so a thread that has never refreshed reads false, never
        // null.
        Boolean currentValue = CURRENT_THREAD_REFRESHING_AUTH_TOKEN.get();
        return Boolean.TRUE.equals(currentValue);
    }

    private void logRefreshTokenFailure(int statusCode, String responseBody) {
        Map metaData = FabricUtils.getUserInfoMap();
        metaData.put("Status code", statusCode);
        metaData.put("Response body", responseBody);
        try {
            // If the refresh token is null or shorter than six characters, this throws. The catch
            // then leaves out the snippet entry and the event is still logged.
            String usernameRefreshToken = getUsername() + " - " + getRefreshToken().substring(0, 6);
            metaData.put("Username - Refresh token snippet", usernameRefreshToken);
        } catch (Exception e) {
            Timber.a(e, "Couldn't access refresh token from DB");
        }
        ImgurApplication.component().events().logCustom(
                R.string.fabric_event_refresh_token_failure, metaData);
    }

    private void setCurrentThreadRefreshingAuthToken(boolean refreshing) {
        // Only a real change of state touches the counter. Calling with true twice adds 1 once,
        // and calling with false on a thread that never set true leaves the count unchanged, so
        // the count always equals the number of threads flagged true.
        if (!Boolean.valueOf(refreshing).equals(CURRENT_THREAD_REFRESHING_AUTH_TOKEN.get())) {
            // The current refresh state is changing
            CURRENT_THREAD_REFRESHING_AUTH_TOKEN.set(refreshing);
            if (refreshing) {
                NUM_THREADS_WAITING_FOR_AUTH_TOKEN.incrementAndGet();
            } else {
                NUM_THREADS_WAITING_FOR_AUTH_TOKEN.decrementAndGet();
            }
        }
    }

    private void setUserHasLoggedOutFlag() {
        // Read back by hasUserExplicitlyLoggedOut. Nothing in this class sets it back to false.
        ImgurApplication.component().sharedPrefs().edit().putBoolean(PREF_USER_HAS_EXPLICITLY_LOGGED_OUT, true).apply();
    }

    private void setUsername(String username) {
        this.username = username;
        // Writes to the default preferences, the same store getUsername falls back to when the
        // memory copy is empty.
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREF_CURRENT_LOGGED_IN_USER, username);
        editor.apply();
    }

    private void uncacheUser() {
        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        // With both keys gone and username nulled, getUsername returns null, so isLoggedIn turns
        // false.
        editor.remove(PREF_CURRENT_LOGGED_IN_USER);
        editor.remove(PREF_CURRENT_LOGGED_IN_ACCOUNT_ID);
        editor.apply();
    }

    private void updateUserAccessToken(long accountId, String newAccessToken) {
        // The memory copy is set first, so the getAccessToken call right after a refresh returns
        // it without a database read.
        this.accessToken = newAccessToken;
        AccountModel.Builder updates = new AccountModel.Builder().accountId(accountId)
                .accessToken(newAccessToken);
        BriteDatabase db = ImgurApplication.component().briteDatabase();
        // The update matches on account_id. The caller passes the instance's current accountId.
        db.update("accounts", updates.build(), "account_id=?", String.valueOf(accountId));
    }

    public void addAuthListener(AuthListener listener) {
        // Created lazily. Duplicates are not filtered, so adding the same listener twice notifies
        // it twice.
        if (authListeners == null) {
            authListeners = new ArrayList<>();
        }
        authListeners.add(listener);
    }

    /**
     * For requests to Imgur hosts, replaces the "Authorization" header with the
     * Bearer token, or with the Imgur-wide client ID when there is no token.
     */
    public Request.Builder applyAuthorizationHeader(Request.Builder builder, String accessToken, Uri url) {
        // For other hosts the builder comes back unchanged, including any Authorization header it
        // already carries.
        if (ImgurUrlRouter.isImgurHost(url)) {
            // addHeader appends rather than replaces, so the old header is removed first to leave
            // exactly one. For example, token "abc" gives "Bearer abc", and a null or empty token
            // gives "Client-ID " plus the endpoint client id.
            builder.removeHeader(ImgurAuth.HEADER_AUTHORIZATION);
            if (TextUtils.isEmpty(accessToken)) {
                String clientId = EndpointConfig.getClientId();
                builder.addHeader(ImgurAuth.HEADER_AUTHORIZATION, ImgurAuth.AUTH_CLIENT_ID_PREFIX + clientId);
            } else {
                builder.addHeader(ImgurAuth.HEADER_AUTHORIZATION, ImgurAuth.AUTH_BEARER_PREFIX + accessToken);
            }
        }
        return builder;
    }

    /**
     * Gets the latest auth token and returns null if we cannot retrieve it.
     *
     * @return Returns null if an error occurred during the auth token update.
     */
    public String getAuthTokenBlocking() {
        if (!isLoggedIn()) {
            // no-op if the user isn't logged in.
            return null;
        }
        // Read outside the lock. It is true only on a thread whose flag is still set, for example
        // one that reaches this method again while it is refreshing.
        final boolean isCurrentThreadRefreshingAuthToken = isCurrentThreadRefreshingAuthToken();
        final boolean refreshNow;
        synchronized (this) {
            // Checking the counter and marking this thread as refreshing happen under the same
            // monitor. Of two threads that both see shouldRefreshAccessToken set, only the first
            // refreshes; the second waits.
            if (isAnyThreadRefreshingAuthToken() && !isCurrentThreadRefreshingAuthToken) {
                // Another thread is currently refreshing the auth token, so this method will just wait for that
                // thread to finish before proceeding.
                try {
                    // wait releases the monitor until the refreshing thread calls notifyAll in its
                    // finally block. An interrupt also ends the wait. Either way the caller gets
                    // whatever token is stored then, which is null if the refresh failed and
                    // cleared nothing.
                    wait();
                } catch (InterruptedException e) {
                    Timber.b(e, "Encountered an error while waiting");
                }
                return getAccessToken();
            }
            refreshNow = shouldRefreshAccessToken;
            if (refreshNow) {
                setCurrentThreadRefreshingAuthToken(true);
            }
        }

        // The network request runs outside the synchronized block, so the monitor is free for
        // other callers to enter and wait.
        if (refreshNow) {
            try {
                String refreshToken = getRefreshToken();
                // The refresh token may be null here if the row is missing or undecryptable. It is
                // still sent as is.
                OAuthResponse response = requestNewAccessToken(refreshToken);
                if (response != null) {
                    String newAccessToken = response.getAccessToken();
                    updateUserAccessToken(accountId, newAccessToken);
                    // A success resets the failure count, so earlier failures no longer count
                    // toward the three-strike expiry.
                    refreshTracker.resetRefreshCount();
                    return getAccessToken();
                } else {
                    return null;
                }
            } catch (NetworkErrorException e) {
                Timber.b(e, "Could not get auth token");
                return null;
            } finally {
                // Runs on success, on failure and on exceptions. The flag and counter are cleared,
                // and shouldRefreshAccessToken is reset, so a failed refresh is not retried until
                // invalidateAccessToken is called again. Then every waiting thread is woken.
                setCurrentThreadRefreshingAuthToken(false);
                shouldRefreshAccessToken = false;
                synchronized (this) {
                    notifyAll();
                }
            }
        }
        // Reached when no refresh was pending: returns the cached token or the one read from the
        // database.
        return getAccessToken();
    }

    /**
     * Gets all imgur accounts associated with this device
     *
     * @return all imgur accounts the app has access to
     */
    public List<AccountModel> getImgurAccounts() {
        // Returns every stored account row, whether or not anyone is logged in.
        BriteDatabase db = ImgurApplication.component().briteDatabase();
        From accountQuery = new Select().from(AccountModel.class);
        return db.createQuery("accounts", accountQuery.toSql(), accountQuery.getArguments())
                .mapToList(AccountModel.getMapFunc())
                .toBlocking()
                .a();
    }

    /**
     * Query for the account that is currently logged in
     * @return the account for the user that is currently logged in null otherwise
     */
    public List<AccountModel> getLoggedInImgurAccount() {
        if (isLoggedIn()) {
            // Matches on username, not account id, so the list may be empty or hold several rows.
            // Null is returned only when no one is logged in.
            From loginQuery = new Select().from(AccountModel.class).where("username=?", getUsername());
            BriteDatabase db = ImgurApplication.component().briteDatabase();
           return db.createQuery("accounts", loginQuery.toSql(), loginQuery.getArguments())
                    .mapToList(AccountModel.getMapFunc())
                    .toBlocking()
                    .a();
        }
        return null;
    }

    public List<AuthListener> getAuthListener() {
        // May return null if no listener was ever added.
        return authListeners;
    }

    /**
     * @return The current logged in user or null if none are logged in.
     */
    public String getUsername() {
        // After logout the memory copy is null, so this falls back to preferences. uncacheUser has
        // removed the key there, so the result is null.
        if (TextUtils.isEmpty(username)) {
            SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();
            return prefs.getString(PREF_CURRENT_LOGGED_IN_USER, null);
        }
        return username;
    }

    public boolean hasUserExplicitlyLoggedOut() {
        SharedPreferences prefs = ImgurApplication.component().sharedPrefs();
        return prefs.getBoolean(PREF_USER_HAS_EXPLICITLY_LOGGED_OUT, false);
    }

    public void invalidateAccessToken() {
        // Only marks the token stale. The refresh itself happens in the next getAuthTokenBlocking
        // call.
        shouldRefreshAccessToken = true;
    }

    /**
     * @return true if there is currently a user logged in.
     */
    public boolean isLoggedIn() {
        // Logged-in state depends only on a non-empty username, not on any token being present.
        return !TextUtils.isEmpty(getUsername());
    }

    /**
     * @param username The user name in question.
     * @return True if {@code username} is the username of the currently logged in user.
     */
    public boolean isLoggedInUser(String username) {
        // For example, with "alice" logged in, "alice" gives true, while "Alice", null or "" give
        // false, because equals is case-sensitive.
        return isLoggedIn() && !TextUtils.isEmpty(username) && username.equals(getUsername());
    }

    public void logout() {
        ImgurApplication app = ImgurApplication.getInstance();
        app.getAnalytics().generateEvent(app.getString(R.string.analytics_login_logged_out));
        // The memory state is cleared before the cleanup steps. Listeners are notified last, once
        // preferences and the database are reset.
        this.username = null;
        this.accountId = -1;
        this.accessToken = null;
        cleanUpAfterLogout();
        uncacheUser();
        setUserHasLoggedOutFlag();
        if (authListeners != null) {
            // Makes sure the application itself is among the listeners before onLogout fires.
            maybeCreateAppAuthListener();
            for (AuthListener listener : authListeners) {
                listener.onLogout();
            }
        }
    }

    public void maybeCreateAppAuthListener() {
        // Iterates authListeners directly. In this class it is called only after checking that the
        // list is not null.
        for (AuthListener listener : authListeners) {
            if (listener instanceof ImgurApplication) {
                // Has the app listener already
                return;
            }
        }
        // No app listener already
        authListeners.add(ImgurApplication.getInstance());
    }

    public String parseAuthToken(Request request) {
        String authHeader = request.header(ImgurAuth.HEADER_AUTHORIZATION);
        // The prefix check is case-sensitive. For example, "Bearer abc" gives "abc", and
        // "Client-ID x" or a missing header gives null.
        if (TextUtils.isEmpty(authHeader) || !authHeader.startsWith(AUTH_BEARER_PREFIX)) {
            return null;
        }
        return authHeader.substring(AUTH_BEARER_PREFIX.length());
    }

    public void removeAuthListener(AuthListener listener) {
        if (authListeners == null) {
            return;
        }
        authListeners.remove(listener);
    }

    public void saveAccountAndLogIn(String username,
                                    long accountId,
                                    String accessToken,
                                    String refreshToken,
                                    String thirdPartyAccountType) {
        // An existing login is fully logged out first, so listeners see onLogout before the new
        // onLogin.
        if (isLoggedIn()) {
            logout();
        }

        // Create account type via third party, otherwise default
        String accountType = FIRST_PARTY_ACCOUNT_IMGUR;
        if (!TextUtils.isEmpty(thirdPartyAccountType)) {
            accountType = thirdPartyAccountType;
        }

        BriteDatabase db = ImgurApplication.component().briteDatabase();
        // The refresh token is encrypted with the new account's id, while the access token is
        // stored as given. encryptToken throws RuntimeException for a null refresh token, and in
        // that case no row is written.
        ContentValues account = new AccountModel.Builder()
                .username(username)
                .accountId(accountId)
                .accessToken(accessToken)
                .refreshToken(encryptToken(refreshToken, accountId))
                .accountType(accountType)
                .build();
        try {
            db.insert("accounts", account);
        } catch (SQLiteConstraintException e) {
            // On a constraint violation during insert, the row for this account_id is overwritten
            // using CONFLICT_REPLACE.
            db.update("accounts", account, SQLiteDatabase.CONFLICT_REPLACE, "account_id=?", String.valueOf(accountId));
        }
        // Set before cacheCurrentUser, so the preferences store the new id rather than the -1 left
        // by logout.
        this.accountId = accountId;

        setUsername(username);
        cacheCurrentUser();
        // Clears any expired mark left by the previous account, so requestNewAccessToken will
        // contact the server again.
        refreshTracker.resetRefreshCount();


        Context appContext = ImgurApplication.getAppContext();
        final String showNsfwKey = appContext.getString(R.string.pref_show_mature_key);
        // Remove this preference so it resets back to the default value and doesn't persist across accounts
        ImgurSharedPrefs.getDefaultPrefs().edit().remove(showNsfwKey).apply();

        if (authListeners != null) {
            maybeCreateAppAuthListener();
            for (AuthListener listener : authListeners) {
                listener.onLogin();
            }
        }
    }

    public Observable<String> startLoginAttempt(String username, String password) {
        // Deferred, so the login request starts only when subscribed. The account is saved inside
        // map, on the scheduler applied by applyApiRequestSchedulers.
        return Observable.defer(new AttemptLoginFunc(username, password))
                .map(new Func1<OAuthResponse, String>() {
                    @Override
                    public String call(OAuthResponse oAuthResponse) {
                        if (oAuthResponse != null) {
                            saveAccountAndLogIn(oAuthResponse.getAccountUsername(),
                                    oAuthResponse.getAccountId(),
                                    oAuthResponse.getAccessToken(),
                                    oAuthResponse.getRefreshToken(),
                                    null /* Account type only for third party */);
                            return oAuthResponse.getAccountUsername();
                        } else {
                            // A null response saves nothing and emits an empty string, not an
                            // error.
                            return "";
                        }
                    }
                })
                .compose(RxUtils.<String>applyApiRequestSchedulers());
    }

    public long getAccountId() {
        return accountId;
    }

    public void updateUsername(String newUsername) {
        // Updates the memory copy and preferences, the database row for the current accountId, and
        // the Appboy user record. When no one is logged in, accountId is -1 and the row update
        // uses that value.
        setUsername(newUsername);
        AccountModel.Builder updates = new AccountModel.Builder().username(newUsername);
        BriteDatabase db = ImgurApplication.component().briteDatabase();
        db.update("accounts", updates.build(), "account_id=?", String.valueOf(accountId));
        AppboyHelper.updateUser(ImgurApplication.getAppContext(), newUsername, accountId);
    }

    /**
     * Uses AES encryption with the account id of the currently logged in user as the passphrase
     * to encrypt the token for storage in SQLite
     *
     * @param token     plain text token to encrypt
     * @param accountId account id to use as the pass phrase, (should be the id of the currently logged in user
     * @return encrypted token
     */
    String encryptToken(String token, long accountId) {
        // The key is the first 16 bytes of the SHA-1 digest of the decimal id text, which makes it
        // a 128-bit AES key. For example, id 123 hashes the three bytes "123". decryptToken must
        // derive the key the same way, or stored tokens cannot be read.
        String passphrase = String.valueOf(accountId);
        byte[] key;
        try {
            key = Arrays.copyOfRange(MessageDigest.getInstance("SHA-1")
                    .digest(passphrase.getBytes("UTF-8")), 0, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            // A plain "AES" transformation leaves the mode and padding to the provider default.
            // decryptToken requests the same string, so both sides match.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] encrypted = cipher.doFinal(token.getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 text on one line for storage in a single column.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            ImgurApplication.component().crashlytics().logException(e);
            //We won't recover from this
            throw new RuntimeException(e);
        }
    }

    /**
     * Uses AES encryption with the account id of the currently logged in user as the passphrase
     * to decrypt the token retrieved from SQLite
     *
     * @param encryptedToken base64 encoded and encrypted token from SQLite
     * @param accountId      account id to use as the pass phrase, (should be the id of the currently logged in user
     * @return decrypted, plain text refresh token
     */
    String decryptToken(String encryptedToken, long accountId) {
        String passphrase = String.valueOf(accountId);
        byte[] key;
        // The decode runs outside the try, so malformed or null input throws without being logged
        // to crashlytics.
        byte[] encryptedTokenBytes = Base64.decode(encryptedToken, Base64.NO_WRAP);
        try {
            key = Arrays.copyOfRange(MessageDigest.getInstance("SHA-1")
                    .digest(passphrase.getBytes("UTF-8")), 0, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // With a wrong account id the key differs, and doFinal usually fails. That surfaces as
            // a RuntimeException rather than returning garbage.
            return new String(cipher.doFinal(encryptedTokenBytes), "UTF-8");
        } catch (Exception e) {
            ImgurApplication.component().crashlytics().logException(e);
            //We won't recover from this
            throw new RuntimeException(e);
        }
    }

    /**
     * @param refreshToken this must be the refresh token for the current logged in user
     * @return the response holding the refreshed access token
     */
    public OAuthResponse requestNewAccessToken(String refreshToken) throws NetworkErrorException {
        try {
            // Once the tracker marks the token expired, no request is made at all. Every call
            // fails at once until resetRefreshCount runs.
            if (refreshTracker.isTokenExpired()) {
                throw new IOException("Failed to get new access token");
            }
            // execute is a synchronous Retrofit call, so it blocks the calling thread.
            Response<OAuthResponse> response =
                    ImgurApplication.component().privateApi()
                            .refreshToken(GRANT_TYPE_REFRESH, RESPONSE_TYPE_TOKEN, refreshToken)
                            .execute();

            if (ResponseUtils.isSuccessWithBody(response)) {
                return response.body();
            } else {
                logRefreshTokenFailure(response.code(), ResponseUtils.getResponseBodyText(response));
                // Only a non-successful HTTP response counts as a refresh failure. Network
                // IOExceptions thrown by execute skip this line and are not counted.
                refreshTracker.onRefreshFailure(response.code());
                throw new IOException("Failed to get new access token");
            }
        } catch (IOException e) {
            Timber.a(e, "Could not request new access token");
            ImgurApplication.component().crashlytics().logException(e);
            // Every IOException, from the expired check, from the HTTP failure or from the
            // network, reaches callers as a NetworkErrorException.
            throw new NetworkErrorException(e);
        }
    }

    private static class RefreshAttemptTracker {
        private static final String EVENT_REFRESH_TOKEN_EXPIRED = "Refresh Token Expired";

        /**
         * Both fields are read and written only inside blocks synchronized on the tracker.
         */
        boolean refreshTokenExpired;
        int refreshAttempts;

        boolean isTokenExpired() {
            synchronized (this) {
                return refreshTokenExpired;
            }
        }

        void onRefreshFailure(int statusCode) {
            synchronized (this) {
                // Once expired, further failures are ignored until resetRefreshCount clears the
                // flag.
                if (refreshTokenExpired) {
                    // Don't do anything, we already know the refresh token is invalid.
                    return;
                }

                refreshAttempts++;
                // Three failed attempts or a 400 response means the refresh token is no longer valid
                if (refreshAttempts >= 3 || statusCode == 400) {
                    refreshAttempts = 0;
                    refreshTokenExpired = true;

                    Timber.b("Token expired: Signing user out");
                    PerfMetrics.logEvent(EVENT_REFRESH_TOKEN_EXPIRED, null);
                    AccountUtils.wipeDatabaseUserData();
                    // The logout and toast run in a deferred Observable passed to subscribeOn, so
                    // they run on that scheduler and not inside this synchronized block.
                    Observable.defer(new Func0<Observable<Object>>() {
                        @Override
                        public Observable<Object> call() {
                            ImgurApplication.component().imgurAuth().logout();
                            Toast.makeText(ImgurApplication.getAppContext(),
                                    R.string.auth_refresh_token_expired,
                                    Toast.LENGTH_LONG).show();
                            return Observable.just(null);
                        }
                    }).subscribeOn(Schedulers.a()).subscribe();
                }
            }
        }

        /**
         * Called after a successful refresh and on each new login. These are the only places in
         * this class that clear the expired mark.
         */
        void resetRefreshCount() {
            synchronized (this) {
                refreshAttempts = 0;
                refreshTokenExpired = false;
            }
        }
    }
}

/*
 * Manages the signed-in user's session. It keeps the username in a field and in shared
 * preferences, matches it against device accounts of type AUTHORITY in the Android AccountManager,
 * and builds HTTP Authorization headers from access tokens. getAuthTokenBlocking lets only one
 * thread at a time fetch a token, using a monitor wait, a per-thread flag and a shared counter.
 * Login ends in onActivityResult, which calls ensureAuthToken and then setUsername. logout and
 * onAccountsUpdated clear the username, preferences and per-post vote and favorite state, and
 * getInstance loads the stored username when it first creates the single instance.
 */
package com.fenbelio.mobile.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.NetworkErrorException;
import android.accounts.OnAccountsUpdateListener;
import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.ui.intentfilter.ImgurUrlRouter;
import com.fenbelio.mobile.engine.authentication.LoginReason;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.util.AppboyHelper;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.common.web.EndpointConfig;
import com.squareup.sqlbrite3.BriteDatabase;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Response;
import timber.log.Timber;

/**
 * This controls all imgur authorization.
 */
public class ImgurAuthorization implements OnAccountsUpdateListener {

    /**
     * Argument values that requestNewAccessToken passes to the refresh-token API call.
     */
    private static final String RESPONSE_TYPE_TOKEN = "token";
    private static final String GRANT_TYPE_REFRESH = "refresh_token";

    /**
     * Shared-preferences key that setUsername writes and that loadSharedPreferences and
     * getUsername read.
     */
    private static final String PREF_USER_NAME = "account_username";

    /**
     * Prefixes for the Authorization header value; parseAuthToken recognises only the bearer form.
     */
    private static final String AUTH_BEARER_PREFIX = "Bearer ";
    private static final String AUTH_CLIENT_ID_PREFIX = "Client-ID ";

    public static final String HEADER_AUTHORIZATION = "Authorization";
    /**
     * HEADER_HINT_CAN_SKIP_AUTH joins this name with the value true into a single "name: value"
     * header line.
     */
    public static final String HEADER_NAME_CAN_SKIP_AUTH = "Dont-Use-Bearer-Token";
    public static final String HEADER_HINT_CAN_SKIP_AUTH =
            HEADER_NAME_CAN_SKIP_AUTH + ": true";

    /**
     * Created lazily inside the synchronized getInstance, so creation and the first preference
     * load happen under the class lock.
     */
    private static ImgurAuthorization sInstance;
    public static final String USERDATA_ACCOUNT_ID = "com.fenbelio.mobile.USERDATA_ACCOUNT_ID";

    /**
     * Cached username; null or empty means no user is signed in. setUsername changes it, and
     * getAccount and isLoggedIn read it.
     */
    private String username;
    /**
     * Reused by getAccount until its name stops matching username.
     */
    private Account account;

    /**
     * The stored username is loaded before the lock is released, so no caller gets an instance
     * whose username has not been read yet.
     */
    public static synchronized ImgurAuthorization getInstance() {
        if (sInstance == null) {
            sInstance = new ImgurAuthorization();
            sInstance.loadSharedPreferences();
        }
        return sInstance;
    }

    private ImgurAuthorization() {
    }

    private void loadSharedPreferences() {
        SharedPreferences sharedPref = ImgurSharedPrefs.getDefaultPrefs();
        username = sharedPref.getString(PREF_USER_NAME, null);
    }


    /**
     * onActivityResult treats only results carrying this request code as login results.
     */
    public static final int REQUEST_CODE_LOGIN = 25801;


    /**
     * Changes only requests whose URI passes isImgurHost; other builders come back untouched. It
     * removes any existing Authorization header first, so exactly one is sent. A token "abc" gives
     * "Bearer abc"; a null or empty token gives "Client-ID " followed by
     * EndpointConfig.getClientId(). The same builder is returned so calls can be chained.
     */
    public Request.Builder applyAuthorizationHeader(Request.Builder builder,
                                                    String accessToken,
                                                    Uri uri) {
        if (ImgurUrlRouter.isImgurHost(uri)) {
            builder.removeHeader(HEADER_AUTHORIZATION);
            if (!TextUtils.isEmpty(accessToken)) {
                builder.addHeader(HEADER_AUTHORIZATION, AUTH_BEARER_PREFIX + accessToken);
            } else {
                builder.addHeader(HEADER_AUTHORIZATION, AUTH_CLIENT_ID_PREFIX + EndpointConfig
                        .getClientId());
            }
        }

        return builder;
    }


    /**
     * Gets the auth token in this request, or null if not present.
     */
    public String parseAuthToken(Request request) {
        String val = null;
        String auth = request.header(HEADER_AUTHORIZATION);
        // Example: "Bearer abc" yields "abc". A missing header or a "Client-ID ..." value yields
        // null.
        if (!TextUtils.isEmpty(auth) && auth.startsWith(AUTH_BEARER_PREFIX)) {
            val = auth.substring(AUTH_BEARER_PREFIX.length());
        }
        return val;
    }

    /**
     * An absent pref_sandbox preference counts as false. addHeader adds the cookie without
     * removing any Cookie header already on the builder.
     */
    public void applySandboxHeader(Request.Builder builder) {
        // Sandbox users are marked with a cookie.
        Context context = ImgurApplication.getAppContext();
        final SharedPreferences sharedPreferences = ImgurSharedPrefs.getDefaultPrefs();
        final boolean isSandboxUser = sharedPreferences.getBoolean(context.getString(R.string
                .pref_sandbox), false);
        if (isSandboxUser) {
            builder.addHeader("Cookie", "sandbox=1");
        }
    }


    // region Accounts
    public String getUsername() {
        // Falls back to the stored preference when the field is empty, but it does not copy that
        // value back into the field.
        if (TextUtils.isEmpty(username)) {
            return ImgurSharedPrefs.getDefaultPrefs().getString(PREF_USER_NAME, null);
        }
        return username;
    }

    /**
     * Account type used for every Account this class builds or looks up in AccountManager.
     */
    private static final String AUTHORITY = "com.fenbelio";

    /**
     * Writes the field at once and the preference through apply(), which saves in the background.
     * Passing null, as logout does, makes isLoggedIn false, so AppboyHelper then receives account
     * id -1.
     */
    public void setUsername(String username) {
        this.username = username;
        SharedPreferences sharedPref = ImgurSharedPrefs.getDefaultPrefs();
        sharedPref.edit()
                .putString(PREF_USER_NAME, username)
                .apply();
        // Must come after the field assignment, because getAccountId goes through isLoggedIn,
        // which reads the field.
        long accountId = ImgurAuthorization.getInstance().getAccountId();
        AppboyHelper.updateUser(ImgurApplication.getAppContext(), username, accountId);
    }

    /**
     * Returns -1 when not logged in and 0 when the account has no USERDATA_ACCOUNT_ID entry;
     * otherwise it parses the entry, so "42" becomes 42. A non-numeric entry makes Long.parseLong
     * throw NumberFormatException.
     */
    public long getAccountId() {
        long accountId = -1;
        if (isLoggedIn()) {
            AccountManager accountManager = AccountManager.get(ImgurApplication.getAppContext());
            String accountIdAsString = accountManager.getUserData(getAccount(),
                    USERDATA_ACCOUNT_ID);
            accountId = TextUtils.isEmpty(accountIdAsString) ? 0L :
                    Long.parseLong(accountIdAsString);
        }

        return accountId;
    }

    /**
     * Builds a new Account only when the cached one's name differs from username. That check is
     * case-sensitive, while isLoggedIn compares names ignoring case.
     */
    public Account getAccount() {
        if (TextUtils.isEmpty(username)) {
            return null;
        } else if (account == null || !account.name.equals(username)) {
            account = new Account(username, AUTHORITY);
        }
        return account;
    }

    /**
     * True only when the field username is non-empty and some device account of type AUTHORITY has
     * the same name, ignoring case. It reads the field directly, not the preference fallback in
     * getUsername.
     */
    public boolean isLoggedIn() {
        boolean loggedIn = false;
        if (!TextUtils.isEmpty(username)) {
            // check if we have the username in our device.
            Account[] accounts = getImgurAccounts();
            for (Account account : accounts) {
                if (username.equalsIgnoreCase(account.name)) {
                    return true;
                }
            }
        }
        return loggedIn;
    }

    /**
     * The final comparison is case-sensitive, so "Bob" against a stored "bob" gives false even
     * though isLoggedIn matched ignoring case.
     */
    public static boolean isLoggedInUser(String username) {
        ImgurAuthorization userInfo = ImgurAuthorization.getInstance();
        return !TextUtils.isEmpty(username) && userInfo.isLoggedIn() && username.equals(
                userInfo.getUsername());
    }

    public Account[] getImgurAccounts() {
        return AccountManager.get(ImgurApplication.getAppContext())
                .getAccountsByType(AUTHORITY);
    }
    // endregion

    // region Requests
    public String getAuthTokenBlocking() {
        // Stays null when no one is logged in or when the token request throws.
        String val = null;
        if (isLoggedIn()) {
            synchronized (this) {
                // don't allow multiple threads to request auth tokens
                // at the same time.
                while (isAnyThreadRefreshingAuthToken() && !isCurrentThreadRefreshingAuthToken()) {
                    if (!isCurrentThreadRefreshingAuthToken()) {
                        try {
                            wait();
                        }
                        catch (InterruptedException e) {
                            Timber.e(e, "Encountered an error while waiting");
                        }
                    }
                }
                // Claiming the flag in the same synchronized block as the check keeps check and
                // claim atomic for all callers of this block.
                setCurrentThreadRefreshingAuthToken(true);
            }

            AccountManager accountManager = AccountManager.get(ImgurApplication.getAppContext());
            try {
                // Runs outside the monitor so waiting threads are not blocked on the lock itself.
                // Passing false asks AccountManager not to post a notification when authentication
                // fails.
                val = accountManager.blockingGetAuthToken(getAccount(), "oauth2", false);
            }
            catch (OperationCanceledException | IOException | AuthenticatorException e) {
                Timber.e("Could not get auth token");
            }
            finally {
                // Done in finally so the counter drops even when the token request throws;
                // notifyAll then wakes waiters so they check the counter again.
                setCurrentThreadRefreshingAuthToken(false);
                synchronized (this) {
                    this.notifyAll();
                }
            }
        }
        return val;
    }

    // endregion


    // region Login/logout


    /**
     * Ensures that the user has an auth token stored on their device.
     */
    public void ensureAuthToken(String accountName, Activity activity, Handler handler,
                                Runnable successHandler, Runnable failureHandler) {
        // Asks AccountManager for an "oauth2" token for the named account, passing activity so the
        // authenticator can show its own screens. With a null handler no callback is built, so
        // neither handler ever runs.
        AccountManager accountManager = AccountManager.get(activity);

        AccountManagerCallback<Bundle> callback = handler == null
                ? null
                : new AccountManagerCallback<Bundle>() {
            @Override
            public void run(AccountManagerFuture<Bundle> future) {
                try {
                    // With a null activity the result is not read and neither handler runs.
                    // Otherwise a non-empty account name in the result counts as success, and an
                    // empty one counts as failure.
                    if (activity != null) {
                        LoginReason.clearLoginReasonPref();
                        if (!TextUtils.isEmpty(
                                future.getResult().getString(AccountManager.KEY_ACCOUNT_NAME))) {
                            if (successHandler != null) {
                                activity.runOnUiThread(successHandler);
                            }
                        }
                        else {
                            if (failureHandler != null) {
                                activity.runOnUiThread(failureHandler);
                            }
                        }
                    }
                }
                catch (OperationCanceledException | IOException | AuthenticatorException e) {
                    if (failureHandler != null) {
                        activity.runOnUiThread(failureHandler);
                    }
                }
            }
        };

        // handler is also given to AccountManager as the thread on which it calls the callback.
        accountManager.getAuthToken(new Account(accountName, AUTHORITY),
                "oauth2", (Bundle) null, activity, callback,
                handler);
    }


    /**
     * Requests a new access token for the given refresh token.
     */
    public OAuthResponse requestNewAccessToken(String refreshToken)
            throws NetworkErrorException {
        // Runs the refresh call synchronously on the calling thread. The body is returned only
        // when ResponseUtils.isSuccessWithBody accepts the response.
        Call<OAuthResponse> response =
                ImgurApplication.component().refreshTokenApi()
                        .refreshToken(GRANT_TYPE_REFRESH, RESPONSE_TYPE_TOKEN, refreshToken);
        OAuthResponse oAuthResponse = null;
        try {
            Response<OAuthResponse> callResponse = response.execute();
            if (ResponseUtils.isSuccessWithBody(callResponse)) {
                oAuthResponse = callResponse.body();
            } else {
                // Throwing here sends an unsuccessful response into the same catch as transport
                // errors, so callers see NetworkErrorException in both cases.
                throw new IOException("Failed to get new access token");
            }
        } catch (IOException e) {
            Timber.w(e, "Could not request new access token");
            // Convert to NetworkErrorException
            throw new NetworkErrorException(e);
        }
        return oAuthResponse;
    }

    /**
     * Runs in a fixed order: it logs the analytics event, clears the account password, sets the
     * username to null, clears preferences, resets post vote and favorite state, and logs out of
     * LoginManager.
     */
    public void logout() {
        ImgurApplication application = ImgurApplication.getInstance();
        application.getAnalytics()
                .generateEvent(application.getString(R.string.ga_logout_action));

        // With no cached username the account steps are skipped, but the rest of the cleanup still
        // runs.
        if (username != null) {
            Account account = new Account(username, AUTHORITY);
            AccountManager accountManager = AccountManager.get(ImgurApplication.getAppContext());
            accountManager.clearPassword(account);

            setUsername(null);
        }

        ImgurSharedPrefs.clearPrefsOnLogout();

        // delete all favorite and voting toggles
        clearDatabaseAccountData();

        // Logout of any external services.
        LoginManager.getInstance().logOut();
    }

    /**
     * A null where clause makes the update touch every row of the post table, setting vote and
     * is_favorite to 0.
     */
    private static void clearDatabaseAccountData() {
        BriteDatabase briteDatabase = ImgurApplication.component().briteDatabase();

        ContentValues cv = new ContentValues();
        cv.put("vote", 0);
        cv.put("is_favorite", 0);

        briteDatabase.update("post", SQLiteDatabase.CONFLICT_NONE, cv, null);
    }
    // endregion


    // region Encryption
    public static byte[] encryptPassword(String password, String key) {
        // Lowercasing with the ENGLISH locale makes "KeY" and "key" produce the same AES key. The
        // UTF-8 bytes are hashed with SHA-1 into 20 bytes, and the first 16 form a 128-bit key.
        // The "AES" transformation uses the provider's default mode and padding, so
        // decryptPassword must use the same derivation and transformation. Any checked or runtime
        // failure inside the try is wrapped in RuntimeException.
        String keyToLowerCase = key.toLowerCase(Locale.ENGLISH);
        try {
            // AES key is the first 16 bytes of the SHA-1 of the lowercased key
            byte[] keyBytes = keyToLowerCase.getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOfRange(keyBytes, 0, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            return cipher.doFinal(password.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reverses encryptPassword using the same key derivation and decodes the plaintext as UTF-8.
     * Any failure, for example from a different key, is wrapped in RuntimeException.
     */
    static String decryptPassword(byte[] password, String key) {
        String keyToLowerCase = key.toLowerCase(Locale.ENGLISH);
        try {
            // AES key is the first 16 bytes of the SHA-1 of the lowercased key
            byte[] keyBytes = keyToLowerCase.getBytes("UTF-8");
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOfRange(keyBytes, 0, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] decrypted = cipher.doFinal(password);
            return new String(decrypted, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Receives the device's current account list. If a username is stored but no account of type
     * AUTHORITY matches it ignoring case, logout runs; with no username nothing happens.
     * getUsername is used here, so a username kept only in preferences also counts.
     */
    @Override
    public void onAccountsUpdated(Account[] accounts) {
        // we check to see if our username has been removed
        if (!TextUtils.isEmpty(getUsername())) {
            for (Account account : accounts) {
                if (AUTHORITY.equals(account.type) &&
                        account.name.equalsIgnoreCase(getUsername())) {
                    return;
                }
            }

            // have username, but no match to accounts
            logout();
        }
    }
    // endregion

    /**
     * Handles login results
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent,
                                    Activity activity, Handler handler) {
        // Same as the full overload, with no extra success or failure handlers.
        return onActivityResult(requestCode, resultCode, intent, activity, handler, null, null);
    }

    /**
     * Returns true for any result carrying REQUEST_CODE_LOGIN, even a cancelled one, and false for
     * others. On RESULT_OK it reads the account name from the intent and calls ensureAuthToken.
     * Only after that reports success are the username stored, the toast shown and successHandler
     * run. Any other result clears the login reason preference.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent,
                                    Activity activity, Handler handler, Runnable successHandler,
                                    Runnable failureHandler) {
        boolean handled = false;
        if (requestCode == REQUEST_CODE_LOGIN) {
            handled = true;
            if (resultCode == Activity.RESULT_OK) {
                final String accountName = intent.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                ensureAuthToken(accountName, activity, handler, new Runnable() {
                    @Override
                    public void run() {
                        // remember the username of the account that just logged in
                        ImgurAuthorization.this.setUsername(accountName);

                        // Welcome back.
                        if (activity != null) {
                            Toast.makeText(activity, activity.getString(R.string.logged_in_as,
                                    accountName), Toast.LENGTH_SHORT).show();
                        }

                        if (successHandler != null) {
                            // Runs inside the Runnable that ensureAuthToken posts to the UI
                            // thread, after setUsername has already stored the new name.
                            successHandler.run();
                        }
                    }
                }, failureHandler);
            }
            else {
                // login fail. clean up intended post login action since we're not going anywhere
                LoginReason.clearLoginReasonPref();
            }
        }
        return handled;
    }

    /**
     * Helper method to determine whether any threads are refreshing an auth token.
     */
    private boolean isAnyThreadRefreshingAuthToken() {
        // A count above zero means some thread holds its flag in getAuthTokenBlocking.
        return NUM_THREADS_WAITING_FOR_AUTH_TOKEN.get() > 0;
    }

    /**
     * Tracks whether the current thread is already waiting on an auth token.
     * This prevents nested calls from prematurely waiting before an auth token has been retrieved.
     */
    private static final ThreadLocal<Boolean> CURRENT_THREAD_REFRESHING_AUTH_TOKEN =
            new ThreadLocal<Boolean>() {
                // Each thread starts unflagged.
                @Override
                protected Boolean initialValue() {
                    return false;
                }
            };

    /**
     * Changed only in setCurrentThreadRefreshingAuthToken, so each thread adds at most one to the
     * count.
     */
    private static final AtomicInteger NUM_THREADS_WAITING_FOR_AUTH_TOKEN = new AtomicInteger(0);

    /**
     * Helper method to determine whether the current thread is already waiting on an auth token.
     */
    private boolean isCurrentThreadRefreshingAuthToken() {
        // Boolean.TRUE.equals compares without unboxing, so a null value reads as false.
        return Boolean.TRUE.equals(CURRENT_THREAD_REFRESHING_AUTH_TOKEN.get());
    }

    /**
     * Sets whether or not an auth token is being waited for on the current thread.
     */
    @SuppressWarnings("ConstantConditions")
    private void setCurrentThreadRefreshingAuthToken(boolean val) {
        // Acts only when the value changes, so repeated calls with the same value leave the
        // counter alone. This keeps the counter equal to the number of threads whose flag is set.
        if (!Boolean.valueOf(val).equals(CURRENT_THREAD_REFRESHING_AUTH_TOKEN.get())) {
            CURRENT_THREAD_REFRESHING_AUTH_TOKEN.set(val);
            if (val) {
                NUM_THREADS_WAITING_FOR_AUTH_TOKEN.incrementAndGet();
            }
            else {
                NUM_THREADS_WAITING_FOR_AUTH_TOKEN.decrementAndGet();
            }
        }
    }
}

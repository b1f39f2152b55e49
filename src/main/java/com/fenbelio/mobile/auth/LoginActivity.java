/*
 * Hosts the login and registration screen and reports the signed-in account back through the
 * account manager. onCreate adds a login fragment configured from the intent extras and from any
 * cached account's stored third-party type, then builds a Google API client for sign-in and
 * credential saving. Token exchanges and registration results end in handleSuccessfulLogin, which
 * creates or updates the device account and sets RESULT_OK. That method and the credential-save
 * result each call finish only when the other has already happened.
 */
package com.fenbelio.mobile.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.google.SmartLockHelper;
import com.fenbelio.mobile.settings.SettingsActivity;
import com.fenbelio.mobile.util.DisplayUtils;
import com.fenbelio.mobile.util.ImgurSharedPrefs;
import com.fenbelio.mobile.common.ui.view.ImgurButton;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;
import com.fenbelio.mobile.engine.authentication.LoginReason;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import icepick.State;

import timber.log.Timber;

/**
 * Activity which displays login screen to the user.
 * <p/>
 * This class gives the result back to the Android Account Manager.
 */
public class LoginActivity extends AccountAuthenticatorAppCompatActivity implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Key used to retrieve the user name of the user to login as.
     *
     * `@Nullable String`
     */
    static final String ARG_ACCOUNT_NAME = "com.fenbelio.mobile.auth.ARG_ACCOUNT_NAME";

    /**
     * Key used to retrieve the account type of the user we are trying to authenticate.
     *
     * `@Nullable String`
     */
    @SuppressWarnings("unused")
    static final String ARG_ACCOUNT_TYPE = "com.fenbelio.mobile.auth.ARG_ACCOUNT_TYPE";

    /**
     * Key used to retrieve the auth type of the token we are trying to retrieve
     *
     * `@Nullable String`
     */
    @SuppressWarnings("unused")
    static final String ARG_AUTH_TYPE = "com.fenbelio.mobile.auth.ARG_AUTH_TYPE";

    /**
     * Key used to retrieve a flag for whether or not the user is creating a new account.
     *
     * `@Nullable boolean` - default is false
     */
    static final String ARG_IS_ADDING_NEW_ACCOUNT = "com.fenbelio.mobile.auth.ARG_IS_ADDING_NEW_ACCOUNT";

    /**
     * Key used to retrieve a flag indicating whether to jump directly to the login flow
     */
    public static final String ARG_DIRECT_SIGN_IN = "com.fenbelio.mobile.auth.ARG_DIRECT_SIGN_IN";

    /**
     * Key used to retrieve a flag indicating whether to jump directly to the sign up flow
     */
    public static final String ARG_DIRECT_SIGN_UP = "com.fenbelio.mobile.auth.ARG_DIRECT_SIGN_UP";

    /**
     * These request codes are case labels in onActivityResult, so they must differ from each other
     * and from the credential-save helper's code, or the switch will not compile.
     */
    private static final int REQUEST_CODE_REGISTER = 1;
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 2;
    /**
     * User-data key for the third-party type: handleSuccessfulLogin writes it, and onCreate reads
     * it to choose how a cached account signs in again.
     */
    private static final String USERDATA_THIRD_PARTY_TYPE = "com.fenbelio.mobile.auth.USERDATA_THIRD_PARTY_TYPE";

    @BindView(R.id.fragment_holder_frame)
    FrameLayout fragmentFrame;
    @BindView(R.id.root_view)
    FrameLayout rootView;
    @BindView(R.id.background_image_view)
    ImageView backgroundImageView;
    @BindView(R.id.header_buttons_container)
    LinearLayout buttonsContainer;
    @BindView(R.id.register_mode_button)
    ImgurButton registerModeButton;
    @BindView(R.id.login_mode_button)
    ImgurButton loginModeButton;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.reason_text)
    TextView reasonText;
    @BindView(R.id.toolbar_frag)
    FrameLayout toolbarFrame;

    private AccountManager mAccountManager;

    /**
     * Saved and restored with instance state through the Icepick helper, but onCreate still
     * reloads it from getLoginReasonPref on every creation.
     */
    @State
    int loginReason;

    /**
     * Built at the end of onCreate; loginWithGoogle checks it for null and for its connection
     * state before use.
     */
    GoogleApiClient gApiClient;
    SmartLockHelper smartLockHelper;
    /**
     * Set by handleSuccessfulLogin so that a credential-save result arriving later knows it may
     * finish the activity.
     */
    boolean hasHandledLogin;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the bound fields are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        Point point = new Point();
        DisplayUtils.getDisplaySize(this, point);

        // The background image takes the full display size that getDisplaySize writes into point.
        backgroundImageView.getLayoutParams().width = point.x;
        backgroundImageView.getLayoutParams().height = point.y;
        // Puts the lock icon above the reason text; the zeros leave the other three sides without
        // a drawable.
        reasonText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_lock, 0, 0);

        // Defaults to cancelled, so leaving the screen without logging in reports RESULT_CANCELED;
        // handleSuccessfulLogin replaces this with RESULT_OK.
        setResult(RESULT_CANCELED);
        mAccountManager = AccountManager.get(this);

        loginReason = LoginReason.getLoginReasonPref();
        setLoginReasonText(loginReason);

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second one under the same tag.
        if (savedInstanceState == null) {
            // Load the login fragment right into the view
            LoginFragment.Builder fragmentBuilder = new LoginFragment.Builder();
            fragmentBuilder.loginReason(loginReason);

            // Check if we have cached account information
            String accountName = getIntent().getStringExtra(ARG_ACCOUNT_NAME);
            boolean hasCachedAccount = !TextUtils.isEmpty(accountName);

            // For a cached account, the stored type decides the path. "facebook" or "google" tells
            // the fragment to start that login, any other non-empty type opens the web-view dialog
            // at once, and no type means a password account, so the name is prefilled. Example:
            // name "user1" with type "google" calls doGoogleLogin(true) and leaves the username
            // unset.
            if (hasCachedAccount) {
                Account cachedAccount = new Account(accountName, "com.fenbelio");
                String type = mAccountManager.getUserData(cachedAccount, USERDATA_THIRD_PARTY_TYPE);
                if (!TextUtils.isEmpty(type)) {
                    if ("facebook".equals(type)) {
                        fragmentBuilder.doFacebookLogin(true);
                    } else if ("google".equals(type)) {
                        fragmentBuilder.doGoogleLogin(true);
                    } else {
                        loginThirdPartyWeb(type);
                    }
                } else {
                    fragmentBuilder.username(accountName);
                }
            }

            // Does the requester want to jump right into the login or sign up screen?
            if (getIntent().getBooleanExtra(ARG_DIRECT_SIGN_IN, false)) {
                // Sign-in wins when both flags are set, because sign-up is checked only when the
                // sign-in flag is absent or false.
                fragmentBuilder.showLoginScreen(true);
            } else if (getIntent().getBooleanExtra(ARG_DIRECT_SIGN_UP, false)) {
                fragmentBuilder.showRegisterScreen(true);
            }

            // The tag "LoginFragment" is how the mode buttons and Google sign-in find this
            // fragment later.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_holder_frame, fragmentBuilder.build(), "LoginFragment")
                    .commit();

            // Analytics differ by entry: a cached account counts as showing the login screen,
            // otherwise a pre-register screen load is tracked.
            if (hasCachedAccount) {
                LoginAnalytics.trackLoginRegisterScreenShow(loginReason, true);
            } else {
                LoginAnalytics.trackPreRegisterSigninScreenLoad(loginReason);
            }
        }

        // Clear the title
        setTitle("");

        // Starts with the header buttons above the fragment's scroll view; the mode buttons later
        // reverse this through bringFragmentToFront.
        bringButtonsContainerToFront();

        // Requesting an ID token with the web client id makes the sign-in result carry the token
        // that handleGoogleSignInAttempt passes to the fragment.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken(getString(R.string.default_web_client_id))
                .build();
        // One client serves both Google sign-in and the credentials API, and its connection
        // failures come back to onConnectionFailed.
        gApiClient = new GoogleApiClient.Builder(this)
                .addOnConnectionFailedListener(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        // The helper gets the same client, so credential saving and sign-in share one connection.
        smartLockHelper = new SmartLockHelper(this, gApiClient);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards the resume to the helper after the activity's own resume has run.
        smartLockHelper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        smartLockHelper.onPause();
    }

    @Override
    public void onBackPressed() {
        // The fragment in the holder gets the first chance to consume back; the default back runs
        // only if it declines or does not implement the listener.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_holder_frame);
        if (fragment instanceof OnBackPressedListener) {
            boolean handled = ((OnBackPressedListener) fragment).onBackPressed();
            if (!handled) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Maps a reason code to its explanatory text: 1 through 6 each have their own string, and any
     * other value, such as 0 or 7, gets the default text.
     */
    public void setLoginReasonText(int loginReason) {
        switch (loginReason) {
            case 1:
                reasonText.setText(R.string.pre_reg_star_text);
                break;

            case 2:
                reasonText.setText(R.string.pre_reg_top_bar_text);
                break;

            case 3:
                reasonText.setText(R.string.pre_reg_nav_drawer_text);
                break;

            case 4:
                reasonText.setText(R.string.pre_reg_submit_text);
                break;

            case 5:
                reasonText.setText(R.string.pre_reg_vote_comment_text);
                break;

            case 6:
                reasonText.setText(R.string.pre_reg_shared_text);
                break;

            default:
                reasonText.setText(R.string.pre_reg_default_text);
                break;
        }
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.back_arrow)
    public void onBackArrowClicked(View view) {
        // Sends the toolbar arrow through the same back handling, so the fragment can intercept
        // it.
        onBackPressed();
    }

    @SuppressWarnings("UnusedParameters")
    @OnClick(R.id.settings_button)
    public void onSettingsClicked(View v) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.register_mode_button)
    public void onRegisterModeButtonClicked(View v) {
        // The scroll view holding the fragment is raised above the header buttons first, then the
        // fragment gets the button's window hot spot as the point from which register mode starts.
        bringFragmentToFront();
        Point point = getRegisterModeButtonAbsoluteHotSpot();
        // Relies on the fragment added in onCreate under this tag; register mode reports false to
        // the analytics call and login mode reports true.
        LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
        fragment.startRegisterMode(point.x, point.y);
        LoginAnalytics.trackLoginRegisterScreenShow(loginReason, false);
    }

    @OnClick(R.id.login_mode_button)
    public void onLoginModeButtonClicked(View v) {
        bringFragmentToFront();
        Point point = getLoginModeButtonAbsoluteHotSpot();
        LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
        fragment.startLoginMode(point.x, point.y);
        LoginAnalytics.trackLoginRegisterScreenShow(loginReason, true);
    }

    public Point getRegisterModeButtonAbsoluteHotSpot() {
        return getImgurButtonAbsoluteHotSpot(registerModeButton);
    }

    public Point getLoginModeButtonAbsoluteHotSpot() {
        return getImgurButtonAbsoluteHotSpot(loginModeButton);
    }

    /**
     * Converts the button's hot spot to window coordinates by adding the button's top-left window
     * position. Example: a button at (40, 300) with hot spot (10, 12) gives (50, 312).
     */
    private Point getImgurButtonAbsoluteHotSpot(ImgurButton button) {
        int pos[] = new int[2];
        button.getLocationInWindow(pos);
        Point point = button.getHotSpot();
        point.offset(pos[0], pos[1]);
        return point;
    }

    public void bringButtonsContainerToFront() {
        buttonsContainer.bringToFront();
        toolbarFrame.bringToFront();

        // Below API 19, raising a child does not by itself relayout and redraw the new order, so
        // the root is asked to do both.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Invalidate and request a layout
            rootView.requestLayout();
            rootView.invalidate();
        }
    }

    public void bringFragmentToFront() {
        scrollView.bringToFront();
        toolbarFrame.bringToFront();

        // Same older-platform relayout and redraw as in bringButtonsContainerToFront.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // Invalidate and request a layout
            rootView.requestLayout();
            rootView.invalidate();
        }
    }

    public int getScrollPixels() {
        return scrollView.getScrollY();
    }

    public void setImageButtonsContainerVisibility(int visibility) {
        buttonsContainer.setVisibility(visibility);
    }

    public void requestAccessToken(String thirdPartyId, String from) {
        // Runs on the thread-pool executor so the exchange does not queue behind tasks on the
        // default serial executor; from becomes the third-party type stored with the account.
        new LoginActivity$MyRequestAccessTokenTask(this, from).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, thirdPartyId);
    }

    public void loginWithTwitter() {
        String type = "twitter";
        loginThirdPartyWeb(type);
    }

    public void loginWithYahoo() {
        String type = "yahoo";
        loginThirdPartyWeb(type);
    }

    /**
     * Shows the web-view login dialog for the given type; onCreate also calls this for a cached
     * account whose type is neither "facebook" nor "google".
     */
    private void loginThirdPartyWeb(String type) {
        ThirdPartyLoginWebViewDialogFragment.newInstance(type)
                .show(getSupportFragmentManager(), "third_party_login");
    }

    public void loginWithGoogle() {
        // Three outcomes: a connected client starts the sign-in activity, a client still
        // connecting asks the user to try later, and a disconnected or missing client reports a
        // network issue.
        if (gApiClient != null) {
            if (gApiClient.isConnected()) {
                // Without a cached account name, reset the Google sign-in state before starting it.
                if (TextUtils.isEmpty(getIntent().getStringExtra(ARG_ACCOUNT_NAME))) {
                    Auth.GoogleSignInApi.signOut(gApiClient);
                }
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(gApiClient);
                // The result comes back to onActivityResult under REQUEST_CODE_GOOGLE_SIGN_IN.
                startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGN_IN);
            } else if (gApiClient.isConnecting()) {
                Snackbar.make(fragmentFrame, R.string.je_suis_desole_try_again_later, Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(fragmentFrame, R.string.network_issue, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            Snackbar.make(fragmentFrame, R.string.network_issue, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Snackbar.make(fragmentFrame, R.string.network_issue, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * A null or failed result shows the failure snackbar; a success hands the email and ID token
     * to the login fragment, and does nothing if the fragment or account is missing.
     */
    public void handleGoogleSignInAttempt(GoogleSignInResult result) {
        if (result != null && result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            LoginFragment fragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
            if (fragment != null && acct != null) {
                fragment.onStartGoogleLogin(acct.getEmail(), acct.getIdToken());
            }
        } else {
            Snackbar.make(fragmentFrame, R.string.google_sign_in_failure, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_REGISTER:
                if (resultCode == RESULT_OK) {
                    // Registration returns its response as a parcelable extra, cast through
                    // Object; the null type means handleSuccessfulLogin treats it as a password
                    // account.
                    handleSuccessfulLogin((OAuthResponse) (Object) data.getParcelableExtra("com.fenbelio.mobile.EXTRA_REGISTER_RESPONSE"), null);
                } else {
                    Toast.makeText(this, R.string.cancelled_registering, Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_GOOGLE_SIGN_IN:
                if (resultCode == RESULT_OK) {
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleGoogleSignInAttempt(result);
                } else {
                    Snackbar.make(fragmentFrame, R.string.google_sign_in_failure, Snackbar.LENGTH_SHORT).show();
                }
                break;
            case SmartLockHelper.REQUEST_CODE_SMART_LOCK_SAVE:
                // Any save result, successful or not, counts as an attempt, so a later
                // handleSuccessfulLogin can finish on its own.
                smartLockHelper.setHasAttemptedSave(true);
                if (resultCode == RESULT_OK) {
                    Timber.d("Credential saved");
                }
                // If we've handled the login, but we're only getting to the activity result right now,
                // finish the activity now that the save attempt is done.
                if (hasHandledLogin) {
                    finish();
                }
                break;
            default:
                Timber.d("Unknown request code");
                break;
        }
    }

    public boolean hasHandledLogin() {
        return hasHandledLogin;
    }

    public void handleSuccessfulLogin(OAuthResponse oAuthResponse, String type) {
        // Builds the device account from the response's username and the same account type string
        // that onCreate uses for cached accounts.
        Account account = new Account(oAuthResponse.getAccountUsername(), "com.fenbelio");
        // The stored password is the result of encryptPassword on the refresh token and username,
        // Base64-encoded with NO_WRAP so the string has no line breaks.
        String encryptedPass = Base64.encodeToString(ImgurAuthorization.encryptPassword(oAuthResponse.getRefreshToken(),
                oAuthResponse.getAccountUsername()), Base64.NO_WRAP);
        String accountId = String.valueOf(oAuthResponse.getAccountId());

        Intent intent = new Intent();
        boolean isAddingNewAccount = getIntent().getBooleanExtra(ARG_IS_ADDING_NEW_ACCOUNT, false);
        // A new account is created with its password, user data and an oauth2 auth token, and only
        // this path returns the auth token in the result; an existing account just has its
        // password and both user-data values overwritten.
        if (isAddingNewAccount) {
            String authToken = oAuthResponse.getAccessToken();
            String authTokenType = "oauth2";

            // Creating the account on the device and setting the auth token we got
            intent.putExtra(AccountManager.KEY_AUTHTOKEN, authToken);
            Bundle userData = new Bundle();
            // A password account (type null) leaves the key out, which reads back as null as well.
            if (type != null) {
                userData.putString(USERDATA_THIRD_PARTY_TYPE, type);
            }
            userData.putString("com.fenbelio.mobile.USERDATA_ACCOUNT_ID", accountId);
            mAccountManager.addAccountExplicitly(account, encryptedPass, userData);
            mAccountManager.setAuthToken(account, authTokenType, authToken);
        } else {
            mAccountManager.setPassword(account, encryptedPass);
            mAccountManager.setUserData(account, USERDATA_THIRD_PARTY_TYPE, type);
            mAccountManager.setUserData(account, "com.fenbelio.mobile.USERDATA_ACCOUNT_ID", accountId);
        }

        // The name, type and stored password become both the account authenticator result and the
        // activity result.
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, account.name);
        intent.putExtra(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        intent.putExtra(AccountManager.KEY_PASSWORD, encryptedPass);
        setAccountAuthenticatorResult(intent.getExtras());
        setResult(RESULT_OK, intent);

        Context context = ImgurApplication.getAppContext();
        String prefName = context.getString(R.string.pref_add_new_items_to_timeline);
        // Removes any saved value for the add-new-items-to-timeline preference after each
        // successful login.
        ImgurSharedPrefs.getDefaultPrefs().edit().remove(prefName).apply();

        // Example: when the login is handled before the save result, hasAttemptedSave is still
        // false, so nothing finishes here; the save result then arrives with this flag true, and
        // onActivityResult finishes.
        hasHandledLogin = true;

        // Finish only once the Smart Lock save attempt is done;
        // otherwise onActivityResult finishes the activity.
        if (smartLockHelper.hasAttemptedSave()) {
            finish();
        }
    }
}

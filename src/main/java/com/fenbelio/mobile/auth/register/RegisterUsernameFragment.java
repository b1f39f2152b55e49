/*
 * Asks a user who signed in with a third-party account to choose a username, then registers that
 * account and logs in. onCreate reads the arguments set by newInstance. The view wires both the
 * Done key and the button to validateThenRegister, which checks the name and the third-party data
 * before startThirdPartyRegistration sends the request. On success a MyThirdPartyLoginTask logs in
 * with the same token and secret and hands the result to LoginActivity; on failure the error is
 * shown on the username field. fragmentHeight is kept across recreation and applied to the root
 * layout whenever the view exists.
 */
package com.fenbelio.mobile.auth.register;

import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.LoginActivity;
import com.fenbelio.mobile.auth.ThirdPartyLoginTask;
import com.fenbelio.mobile.auth.google.SmartLockHelper;
import com.fenbelio.mobile.util.ButterKnifeUtils;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.EditTextUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.common.ui.view.ImgurButton;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;

import icepick.Icepick;
import icepick.State;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class RegisterUsernameFragment extends Fragment {

    public static final String FRAGMENT_TAG = "RegisterUsernameFragment";

    public static final String ARG_THIRD_PARTY_TYPE = "com.fenbelio.mobile.ARG_THIRD_PARTY_TYPE";
    public static final String ARG_ACCESS_TOKEN = "com.fenbelio.mobile.ARG_ACCESS_TOKEN";
    public static final String ARG_ACCESS_SECRET = "com.fenbelio.mobile.ARG_ACCESS_SECRET";
    public static final String ARG_SUGGESTED_USERNAME = "com.fenbelio.mobile.ARG_SUGGESTED_USERNAME";
    public static final String ARG_USER_INFO = "com.fenbelio.mobile.ARG_USER_INFO";
    public static final String ARG_PASSWORD = "com.fenbelio.mobile.EXTRA_PASSWORD";

    public static final String THIRD_PARTY_FACEBOOK = "facebook";
    public static final String THIRD_PARTY_GOOGLE = "google";
    public static final String THIRD_PARTY_TWITTER = "twitter";
    public static final String THIRD_PARTY_YAHOO = "yahoo";

    public static final String EXTRA_REGISTER_RESPONSE = "com.fenbelio.mobile.EXTRA_REGISTER_RESPONSE";

    /**
     * Sent as the platform field with every third-party registration request.
     */
    public static final String FIELD_REGISTRATION_PLATFORM = "android";

    @BindView(R.id.root_layout)
    LinearLayout rootLayout;

    @BindView(R.id.username_edittext)
    EditText usernameEditText;

    @BindView(R.id.btn_register_username)
    ImgurButton registerButton;

    /**
     * Saved by Icepick in onSaveInstanceState and restored in onCreate, so the height applied in
     * onCreateView survives recreation of the fragment.
     */
    @State
    int fragmentHeight;

    private String suggestedUsername;
    private String mPassword;
    /**
     * Kept so that a new attempt or onDestroyView can cancel the previous request before its
     * callbacks touch the views.
     */
    private Subscription thirdPartyRegSubscription;

    String thirdPartyType;
    String accessToken;
    String accessSecret;
    String mUserInfo;

    private Unbinder unbinder;

    /**
     * Every value goes into the arguments bundle rather than into fields, so the framework
     * restores it when the fragment is recreated, and onCreate reads each value back.
     */
    public static RegisterUsernameFragment newInstance(String password, String type, String access,
                                                       String secret, String suggestedUsername, String userInfo) {
        RegisterUsernameFragment registerUsernameFragment = new RegisterUsernameFragment();
        Bundle extras = new Bundle();
        extras.putString(ARG_PASSWORD, password);
        extras.putString(ARG_THIRD_PARTY_TYPE, type);
        extras.putString(ARG_ACCESS_TOKEN, access);
        extras.putString(ARG_ACCESS_SECRET, secret);
        extras.putString(ARG_SUGGESTED_USERNAME, suggestedUsername);
        extras.putString(ARG_USER_INFO, userInfo);
        registerUsernameFragment.setArguments(extras);
        return registerUsernameFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mUserInfo = getArguments().getString(ARG_USER_INFO);
        this.mPassword = getArguments().getString(ARG_PASSWORD);
        this.thirdPartyType = getArguments().getString(ARG_THIRD_PARTY_TYPE);
        this.accessToken = getArguments().getString(ARG_ACCESS_TOKEN);
        this.accessSecret = getArguments().getString(ARG_ACCESS_SECRET);
        this.suggestedUsername = getArguments().getString(ARG_SUGGESTED_USERNAME);
        // Runs after the arguments are read, and changes fragmentHeight only when saved state
        // exists.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Only the enter flag picks the animation; transit and nextAnim are ignored.
        int animId = (enter) ? R.anim.third_party_leaving_login_fragment_enter_down
                : R.anim.third_party_return_login_fragment_exit_down;
        return AnimationUtils.loadAnimation(getActivity(), animId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_username_view, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Set before the view is returned, so the first layout pass uses the height from
        // setFragmentHeight or from saved state.
        rootLayout.getLayoutParams().height = fragmentHeight;

        EditTextUtils.addSpaceRemovingTextWatcher(usernameEditText);
        usernameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true only for Done consumes that action; any other action is left to
                // the default handling.
                boolean result = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done typing
                    validateThenRegister();
                    result = true;
                }
                return result;
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateThenRegister();
            }
        });

        if (!TextUtils.isEmpty(suggestedUsername)) {
            usernameEditText.setText(suggestedUsername);

            // move cursor to end of name
            usernameEditText.setSelection(usernameEditText.length());
        }
        return view;
    }

    final void validateThenRegister() {
        // require a username of at least 4 characters
        String username = usernameEditText.getText().toString();
        // The checks run in order. An empty field gets the choose-a-username error, and a
        // three-letter name gets the requirements error. A name of four or more characters starts
        // registration only when the type, token and user info are all non-empty; otherwise
        // nothing happens.
        if (TextUtils.isEmpty(username)) {
            usernameEditText.setError(getString(R.string.textfield_please_choose_a_username));
        } else if (username.length() < 4) {
            usernameEditText.setError(getString(R.string.new_username_requirements));
        } else if (!TextUtils.isEmpty(thirdPartyType)
                && !TextUtils.isEmpty(accessToken)
                && !TextUtils.isEmpty(mUserInfo)) {
            startThirdPartyRegistration(username);
        }
    }

    private void startThirdPartyRegistration(String username) {
        // Only the error paths below, and a null login result, reset the button; a successful
        // login leaves it in the working state.
        registerButton.setIsWorking(true);
        // Cancels any earlier request so that a second tap cannot produce two sets of callbacks.
        RxUtils.safeUnsubscribe(thirdPartyRegSubscription);

        // The thirdPartyRegister expression is evaluated here, when the method reference is
        // created, but blockingFirst waits for its first item only on subscription, on the threads
        // chosen by applyApiRequestSchedulers.
        thirdPartyRegSubscription = Observable.fromCallable(ImgurApplication.component()
                .privateApi()
                .thirdPartyRegister(accessToken,
                        thirdPartyType,
                        username,
                        mUserInfo,
                        FIELD_REGISTRATION_PLATFORM)::blockingFirst).compose(RxUtils.<OAuthResponse>applyApiRequestSchedulers())
                .subscribe(new Action1<OAuthResponse>() {
                    // The registration response itself is not used; a separate login task
                    // exchanges the same token and secret for credentials, on the thread-pool
                    // executor instead of the default serial one.
                    @Override
                    public void call(OAuthResponse oAuthResponse) {
                        // success
                        new MyThirdPartyLoginTask(thirdPartyType, accessToken,
                                accessSecret).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The view fields are null after onDestroyView unbinds them, so an error
                        // that arrives late is dropped.
                        if (registerButton == null || usernameEditText == null) {
                            return;
                        }

                        final String errorJson = ResponseUtils.getResponseBodyText(throwable);
                        // A server message is looked for only when the failure is an HTTP error
                        // with a non-empty body; every other failure gets the generic message.
                        if (ResponseUtils.isHttpError(throwable) && !TextUtils.isEmpty(errorJson)) {
                            // we hit an HTTP exception, try to get any error information
                            // returned to us from server. If unable default to generic error.
                            final String errorMessageFromJson = ResponseUtils.getErrorMessageFromJson(errorJson);
                            registerButton.setIsWorking(false);
                            if (!TextUtils.isEmpty(errorMessageFromJson)) {
                                usernameEditText.setError(errorMessageFromJson);
                            } else {
                                usernameEditText.setError(getString(R.string.error_encountered_during_registration));
                            }
                        } else {
                            // not an HTTP error or no readable error body, show the generic error
                            registerButton.setIsWorking(false);
                            usernameEditText.setError(getString(R.string.error_encountered_during_registration));
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields that the callbacks check; unsubscribing stops further
        // callbacks from the registration request, but a login task already started keeps running.
        ButterKnifeUtils.safeUnbind(unbinder);
        RxUtils.safeUnsubscribe(thirdPartyRegSubscription);
    }

    private class MyThirdPartyLoginTask extends ThirdPartyLoginTask {

        /**
         * Set only by the constructor's switch and passed with the save event after a successful
         * login.
         */
        String identityProvider;

        MyThirdPartyLoginTask(final String thirdPartyType, final String accessToken, final String accessSecret) {
            super(thirdPartyType, accessToken, accessSecret);

            // set the identityProvider for SmartLock purposes
            switch (thirdPartyType) {
                case THIRD_PARTY_FACEBOOK:
                    this.identityProvider = "https://www.facebook.com";
                    break;
                case THIRD_PARTY_TWITTER:
                    this.identityProvider = "https://twitter.com";
                    break;
                case THIRD_PARTY_GOOGLE:
                    this.identityProvider = "https://accounts.google.com";
                    break;
                case THIRD_PARTY_YAHOO:
                default:
                    this.identityProvider = "https://login.yahoo.com";
                    break;
            }
        }

        @Override
        protected void onPostExecute(OAuthResponse oAuthResponse) {
            super.onPostExecute(oAuthResponse);
            // The task can finish after the fragment is detached, and then there is no activity to
            // report to.
            if (getActivity() == null) {
                return;
            }

            // A null response means the login failed: the button is reset if the view still
            // exists, a toast is shown, and the top back-stack entry is popped.
            if (oAuthResponse == null) {
                if (registerButton != null) {
                    registerButton.setIsWorking(false);  // show error and do nothing.
                }
                Toast.makeText(getActivity(), R.string.error_encountered_during_authentication, Toast.LENGTH_LONG)
                        .show();
                getActivity().getSupportFragmentManager().popBackStack();
            } else {
                // third-party was registered successfully, save credentials in SmartLock
                BusProvider.post(new SmartLockHelper.SmartLockSaveEvent(mUserInfo, null, identityProvider));

                ((LoginActivity) getActivity()).handleSuccessfulLogin(oAuthResponse, thirdPartyType);
            }
        }
    }

    /**
     * This can be called before onCreateView: the value is stored and applied there, and it is
     * applied to the layout directly only while the root layout is bound.
     */
    public void setFragmentHeight(final int fragmentHeight) {
        this.fragmentHeight = fragmentHeight;
        if (rootLayout != null) {
            rootLayout.getLayoutParams().height = fragmentHeight;
        }
    }
}

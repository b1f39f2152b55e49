/*
 * Shows the sign-in form inside LoginActivity, switching between a register mode and a login mode
 * and revealed or concealed by a ripple animation. Launch options from Builder arrive as
 * arguments, survive recreation, and let onResume open the form at once, prefill a username or
 * start a Facebook or Google login. The form's button sends a first-party login or registration
 * request through RxJava, and onRegisterSuccess follows a registration with a login using the same
 * credentials. Facebook results return through onActivityResult to the callback registered in
 * onCreate; onDestroyView unsubscribes every pending request.
 */
package com.fenbelio.mobile.auth;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import androidx.fragment.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl.RequestCodeOffset;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.facebook.EmailAndNameRequestCallback;
import com.fenbelio.mobile.auth.facebook.FacebookLoginSubscriber;
import com.fenbelio.mobile.auth.google.GoogleLoginSubscriber;
import com.fenbelio.mobile.auth.register.FirstPartyRegisterSubscriber;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.V3BooleanDataResponse;
import com.fenbelio.mobile.util.ButterKnifeUtils;
import com.fenbelio.mobile.util.EditTextUtils;
import com.fenbelio.mobile.util.InputMethodUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;
import com.fenbelio.mobile.util.UrlRouter;
import com.fenbelio.mobile.common.ui.view.ImgurButton;
import com.fenbelio.mobile.common.ui.view.OnBackPressedListener;
import com.fenbelio.mobile.common.ui.view.RippleRevealLinearLayout;
import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.klinker.android.link_builder.TouchableMovementMethod;

import icepick.Icepick;
import icepick.State;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import timber.log.Timber;

public class LoginFragment extends Fragment
        implements OnBackPressedListener, RippleRevealLinearLayout.OnRevealedOrConcealedListener {

    public static final String FRAGMENT_TAG = "LoginFragment";

    // OAuth grant type for the first party login
    private static final String GRANT_TYPE_PASSWORD = "password";
    // OAuth response type for the first party login
    private static final String RESPONSE_TYPE_TOKEN = "token";

    /**
     * Argument keys written by Builder and read once in onCreate; the account-name key is spelled
     * out inline in both places, so those two strings have to stay identical.
     */
    private static final String ARG_DO_FACEBOOK_LOGIN = "com.fenbelio.mobile.auth.ARG_DO_FACEBOOK_LOGIN";
    private static final String ARG_DO_GOOGLE_LOGIN = "com.fenbelio.mobile.auth.ARG_DO_GOOGLE_LOGIN";
    private static final String ARG_SHOW_REGISTER_SCREEN = "com.fenbelio.mobile.auth.ARG_SHOW_REGISTER_SCREEN";
    private static final String ARG_SHOW_LOGIN_SCREEN = "com.fenbelio.mobile.auth.ARG_SHOW_LOGIN_SCREEN";
    private static final String ARG_LOGIN_REASON = "com.fenbelio.mobile.auth.ARG_LOGIN_REASON";

    @BindView(R.id.tos)
    TextView tosTextView;

    @BindView(R.id.fragment_login_layout)
    RippleRevealLinearLayout mainLinearLayout;

    @BindView(R.id.header_text)
    TextView firstPartyHeaderText;
    @BindView(R.id.facebook_button)
    ImgurButton facebookButtonBig;
    @BindView(R.id.small_fb_layout)
    LinearLayout smallFacebookLayout;

    @BindView(R.id.email)
    EditText emailEditText;

    @BindView(R.id.text_input_username)
    TextInputLayout usernameInputLayout;
    @BindView(R.id.username)
    EditText usernameEditText;

    @BindView(R.id.password)
    EditText passwordEditText;
    @BindView(R.id.forgot_password_button)
    TextView forgotPasswordText;
    @BindView(R.id.first_party_auth_button)
    ImgurButton loginOrRegisterButton;

    /**
     * Created in onCreate, where the login callback is registered with it.
     */
    CallbackManager facebookCallbackManager;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;

    private PopupWindow popupWindow;

    /**
     * Kept so onDestroyView can cancel them; the Google, Facebook, email-check and username-check
     * ones are also cancelled before being replaced, so only the latest request of each kind
     * delivers a result.
     */
    private Subscription firstPartyRegisterSubscription;
    private Subscription firstPartyLoginSubscription;
    private Subscription googleLoginSubscription;
    private Subscription facebookLoginSubscription;
    private Subscription emailCheckSubscription;
    private Subscription usernameCheckSubscription;

    /**
     * Account name from the arguments; while non-empty it makes onResume open the login form, and
     * onReveal copies it into the locked username field and then sets it to null so this happens
     * once.
     */
    @State
    String username;

    @State
    boolean doFacebookLogin;
    @State
    boolean doGoogleLogin;
    /**
     * Follows onHiddenChanged; onCreate re-hides a restored fragment with it and onCreateAnimation
     * picks the enter animation from it.
     */
    @State
    boolean isHidden;
    /**
     * True from the start of a reveal or conceal until onReveal or onConceal; in between, back
     * presses are consumed without doing anything.
     */
    @State
    boolean isAnimating;
    /**
     * Chooses the form and the validation rules; only setUpLoginInterface sets it true and only
     * setUpRegisterInterface sets it false, so the default false means register mode.
     */
    @State
    boolean isLoginMode;
    /**
     * Set by onReveal and cleared by onConceal; onViewCreated uses it to reveal the form again
     * after recreation, and onBackPressed uses it to start a conceal.
     */
    @State
    boolean isMainLayoutRevealed;

    /**
     * doRegister is cleared by onReveal, but doLogin is never cleared; onResume stops acting on
     * doLogin once skipConcealOnBackPress is true.
     */
    @State
    boolean doRegister;
    @State
    boolean doLogin;

    /**
     * Passed with every attempt to LoginAnalytics; 0 when no reason was given.
     */
    @State
    int loginReason;

    /**
     * Set once onResume has opened the form directly; from then on onBackPressed skips the conceal
     * and returns false, leaving the back press to the activity, unless the popup is showing.
     */
    @State
    boolean skipConcealOnBackPress;

    /**
     * Collects launch options into the argument Bundle; any option left unset reads as false, null
     * or 0 in onCreate.
     */
    public static class Builder {
        Bundle args;

        public Builder() {
            args = new Bundle();
        }

        public Builder username(String username) {
            args.putString("com.fenbelio.mobile.auth.ARG_ACCOUNT_NAME", username);
            return this;
        }

        public Builder doGoogleLogin(boolean doGoogleLogin) {
            args.putBoolean(ARG_DO_GOOGLE_LOGIN, doGoogleLogin);
            return this;
        }

        public Builder doFacebookLogin(boolean doFacebookLogin) {
            args.putBoolean(ARG_DO_FACEBOOK_LOGIN, doFacebookLogin);
            return this;
        }

        public Builder showRegisterScreen(boolean showRegisterScreen) {
            args.putBoolean(ARG_SHOW_REGISTER_SCREEN, showRegisterScreen);
            return this;
        }

        public Builder showLoginScreen(boolean showLoginScreen) {
            args.putBoolean(ARG_SHOW_LOGIN_SCREEN, showLoginScreen);
            return this;
        }

        public Builder loginReason(int reason) {
            args.putInt(ARG_LOGIN_REASON, reason);
            return this;
        }

        public LoginFragment build() {
            LoginFragment fragment = new LoginFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }

    /**
     * getArguments() is used without a null check, so the fragment must be created through Builder
     * or otherwise be given arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        username = getArguments().getString("com.fenbelio.mobile.auth.ARG_ACCOUNT_NAME");
        doFacebookLogin = getArguments().getBoolean(ARG_DO_FACEBOOK_LOGIN);
        doGoogleLogin = getArguments().getBoolean(ARG_DO_GOOGLE_LOGIN);
        doRegister = getArguments().getBoolean(ARG_SHOW_REGISTER_SCREEN);
        doLogin = getArguments().getBoolean(ARG_SHOW_LOGIN_SCREEN);
        loginReason = getArguments().getInt(ARG_LOGIN_REASON, 0);

        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance()
                .registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // A result without an access token is only logged, and the form stays as
                        // it is.
                        AccessToken accessToken = loginResult.getAccessToken();
                        if (accessToken != null) {
                            final String authToken = accessToken.getToken();

                            // Requests the user's id, name and email from the Graph API with the
                            // new token and hands the answer, together with the token, to
                            // EmailAndNameRequestCallback.
                            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new EmailAndNameRequestCallback(LoginFragment.this, authToken));

                            Bundle parameters = new Bundle();
                            parameters.putString("fields", "id,name,email");
                            request.setParameters(parameters);
                            request.executeAsync();
                        } else {
                            Timber.w("Unexpectedly no Facebook access token");
                        }
                    }

                    @Override
                    public void onCancel() { /*it's okay, do nothing and stay on the login page.*/ }

                    @Override
                    public void onError(FacebookException exception) {
                        // clear the current token and relaunch the facebook login flow
                        AccessToken.setCurrentAccessToken(null);
                        LoginManager.getInstance()
                                .logInWithReadPermissions(LoginFragment.this, Arrays.asList("public_profile", "email"));
                    }
                });

        // Runs after the arguments are read, so on recreation the saved values replace them, while
        // the null bundle of a first launch keeps the argument values.
        Icepick.restoreInstanceState(this, savedInstanceState);

        // a fragment restored in the hidden state gets hidden again
        if (isHidden) {
            getFragmentManager().beginTransaction().hide(this).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding comes first because every step below, including the mode setup, works on the
        // bound views.
        unbinder = ButterKnife.bind(this, view);

        setUpTosText();

        //setup the email/username textwatchers to intercept spacebar presses and remove them.
        EditTextUtils.addSpaceRemovingTextWatcher(emailEditText);
        EditTextUtils.addSpaceRemovingTextWatcher(usernameEditText);

        mainLinearLayout.setOnRevealedOrConcealedListener(this);

        // Recreated with each view; onBackPressed reads popupWindow without a null check, so it
        // has to exist while the view does.
        createPopupWindow();

        // A fresh fragment has isLoginMode false and so starts in register mode; after recreation
        // the saved mode is rebuilt.
        if (!isLoginMode) {
            setUpRegisterInterface();
        } else {
            setUpLoginInterface();
        }

        if (isMainLayoutRevealed) {
            // bring the fragment to front
            ((LoginActivity) getActivity()).bringFragmentToFront();
            // reveal the layout again once it has been laid out
            updateHotSpotOnLayout();
        }
    }

    /**
     * Only Facebook's login request code is passed on; the callback manager then calls the
     * callback registered in onCreate.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCodeOffset.Login.toRequestCode()) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    /**
     * Enter animations depend on isHidden as it stands when the animation is requested, popping in
     * for a hidden fragment and pushing in otherwise; every exit uses the delayed slide-up.
     */
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (enter) {
            if (isHidden) {
                return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_popping_in);
            } else {
                return AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_pushed_in);
            }
        } else {
            return AnimationUtils.loadAnimation(getActivity(), R.anim.delayed_slide_up_out);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume while one of these flags holds; doLogin counts only until the form
        // has been opened once. It opens the form at once instead of waiting for a tap: doRegister
        // picks register mode, and everything else picks login mode.
        if (doFacebookLogin || doGoogleLogin || doRegister || (doLogin && !skipConcealOnBackPress) || !TextUtils.isEmpty(username)) {
            // Set before the mode setup because setUpLoginInterface reads it: without doLogin, the
            // username field gets disabled there.
            skipConcealOnBackPress = true;

            if (doRegister) {
                setUpRegisterInterface();
            } else {
                setUpLoginInterface();
            }

            ((LoginActivity) getActivity()).bringFragmentToFront();

            // Deferred to the view's message queue so it runs after the current setup; it reveals
            // from the login-mode button's hot spot even when the register form was chosen.
            mainLinearLayout.post(new Runnable() {
                @Override
                public void run() {
                    Point hotSpot = ((LoginActivity) getActivity()).getLoginModeButtonAbsoluteHotSpot();
                    mainLinearLayout.revealInstantly(hotSpot.x, hotSpot.y);
                }
            });

            // Each flag is cleared before its click handler so a later resume does not start that
            // provider login again; when both are set, Facebook runs now and Google stays pending
            // until the next resume.
            if (doFacebookLogin) {
                doFacebookLogin = false;
                onFacebookButtonClicked();
            } else if (doGoogleLogin) {
                doGoogleLogin = false;
                onGoogleButtonClicked();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        ButterKnifeUtils.safeUnbind(unbinder);

        // A showing popup is dismissed before the reference is dropped; the next onViewCreated
        // builds a new one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        popupWindow = null;

        progressDialog = null;

        // Cancels every stored request so no result is delivered after the views were unbound
        // above.
        RxUtils.safeUnsubscribe(googleLoginSubscription, facebookLoginSubscription, firstPartyRegisterSubscription, firstPartyLoginSubscription, emailCheckSubscription, usernameCheckSubscription);
    }

    /**
     * Returning true consumes the back press. An open popup closes first; then, unless
     * skipConcealOnBackPress is set, a revealed form starts its conceal and a press during an
     * animation is swallowed without effect. Otherwise false lets the activity handle it.
     */
    @Override
    public boolean onBackPressed() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        } else if (!skipConcealOnBackPress && (isAnimating || isMainLayoutRevealed)) {
            if (isMainLayoutRevealed) {
                // hide the keyboard before concealing
                InputMethodUtils.hideSoftInput(getView());

                mainLinearLayout.offsetRipplePoint(0, ((LoginActivity) getActivity()).getScrollPixels());
                mainLinearLayout.startConceal();

                ((LoginActivity) getActivity()).setImageButtonsContainerVisibility(View.VISIBLE);
                // Stays true until onConceal, so further presses during the conceal fall into the
                // swallowed case.
                isAnimating = true;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Sets the plain text first, installs the touch-aware movement method, then replaces the text
     * with a LinkBuilder result in which the sub-string becomes the clickable link.
     */
    private void setUpTosText() {
        Link termsLink = new Link(getString(R.string.fragment_login_tos_sub))
                .setTextColor(getResources().getColor(R.color.imgur_blue))
                .setOnClickListener(new Link.OnClickListener() {
                    @Override
                    public void onClick(String clickedText) {
                        // The link may be tapped while the fragment is detached, when
                        // getActivity() returns null.
                        if (getActivity() != null) {
                            Uri tosUri = Uri.parse("http://fenbelio.com/tos?forcedesktop=1");
                            getActivity().startActivity(UrlRouter.getIntent(getContext(), tosUri));
                        }
                    }
                });

        tosTextView.setText(getString(R.string.fragment_login_tos_pre) + getString(R.string.fragment_login_tos_sub));
        tosTextView.setMovementMethod(TouchableMovementMethod.Companion.getInstance());
        tosTextView.setText(LinkBuilder.from(tosTextView.getContext(), tosTextView.getText().toString())
                .addLink(termsLink)
                .build());
    }

    /**
     * Bound to all three fields, so any edit re-checks the button. It needs a username of at least
     * 4 and a password of at least 6 characters, plus a valid email in register mode: for example,
     * username "abcd" with password "secret" enables it in login mode but not in register mode
     * with an empty email. Unlike the validate methods, it sets no field errors.
     */
    @OnTextChanged({R.id.password, R.id.username, R.id.email})
    public void onTextChanged(final CharSequence text) {
        final boolean isUsernameValid = usernameEditText.length() >= 4;
        final boolean isPasswordValid = passwordEditText.length() >= 6;
        final boolean isValid = isUsernameValid && isPasswordValid;

        if (isValid) {
            if (isLoginMode) {
                // username and password are enough in login mode
                loginOrRegisterButton.setEnabled(true);
            } else {
                // register mode also needs a valid email
                if (StringUtils.isValidEmail(emailEditText.getText().toString())) {
                    loginOrRegisterButton.setEnabled(true);
                } else {
                    loginOrRegisterButton.setEnabled(false);
                }
            }
        } else {
            loginOrRegisterButton.setEnabled(false);
        }
    }

    /**
     * Empties all three fields and leaves the button disabled, so any switch of mode starts with a
     * blank form that onTextChanged must validate again.
     */
    private void setUpRegisterInterface() {
        smallFacebookLayout.setVisibility(View.GONE);
        facebookButtonBig.setVisibility(View.VISIBLE);
        firstPartyHeaderText.setText(R.string.first_party_register);
        emailEditText.setVisibility(View.VISIBLE);
        usernameInputLayout.setHint(getString(R.string.choose_a_username_or_email));
        forgotPasswordText.setVisibility(View.GONE);
        clearEditTexts();
        loginOrRegisterButton.setButtonText(R.string.register_then_login_button);
        mainLinearLayout.setRippleStartColor(getResources().getColor(R.color.imgur_green));
        mainLinearLayout.setRippleEndColor(getResources().getColor(R.color.actionbar_blue));
        isLoginMode = false;

        loginOrRegisterButton.setEnabled(false);
    }

    /**
     * Same field clearing and disabled button as the register setup; isLoginMode turns true only
     * after clearEditTexts, so text-change callbacks fired by the clearing still see the previous
     * mode.
     */
    private void setUpLoginInterface() {
        smallFacebookLayout.setVisibility(View.VISIBLE);
        facebookButtonBig.setVisibility(View.GONE);
        firstPartyHeaderText.setText(R.string.first_party_login);
        emailEditText.setVisibility(View.GONE);
        usernameInputLayout.setHint(getString(R.string.username_or_email));
        forgotPasswordText.setVisibility(View.VISIBLE);
        clearEditTexts();
        loginOrRegisterButton.setButtonText(R.string.button_login_login);
        mainLinearLayout.setRippleStartColor(getResources().getColor(R.color.actionbar_blue));
        mainLinearLayout.setRippleEndColor(getResources().getColor(R.color.actionbar_blue));
        isLoginMode = true;

        loginOrRegisterButton.setEnabled(false);

        // handle case where password should be first and only visible object
        if (skipConcealOnBackPress && !doLogin) {
            // Reached with skipConcealOnBackPress set but no doLogin, as when onResume opens the
            // form for a passed-in username or a provider flag; onReveal then fills the field.
            usernameEditText.setEnabled(false);
        }
    }

    /**
     * Reveals the form once, right after the next layout pass, from the hot spot of whichever mode
     * button matches isLoginMode; used when a revealed form is rebuilt after recreation.
     */
    private void updateHotSpotOnLayout() {
        mainLinearLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so later layout passes do not reveal again.
                mainLinearLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // The layout pass may come after the fragment is detached, and the hot spot comes
                // from the activity.
                if (getActivity() != null) {
                    // set up the initial hot spot animation position
                    Point hotSpot;
                    if (!isLoginMode) {
                        hotSpot = ((LoginActivity) getActivity()).getRegisterModeButtonAbsoluteHotSpot();
                    } else {
                        hotSpot = ((LoginActivity) getActivity()).getLoginModeButtonAbsoluteHotSpot();
                    }

                    mainLinearLayout.revealInstantly(hotSpot.x, hotSpot.y);
                }
            }
        });
    }

    private void clearEditTexts() {
        emailEditText.setText("");
        emailEditText.setSelection(0);
        usernameEditText.setText("");
        usernameEditText.setSelection(0);
        passwordEditText.setText("");
        passwordEditText.setSelection(0);
    }

    /**
     * Treats the keyboard's Done action, or an Enter key-down, as a tap on the form button; &&
     * binds tighter than ||, so the null check on keyEvent guards both key tests. Returning true
     * consumes the action.
     */
    @OnEditorAction(R.id.password)
    public boolean onPasswordEditTextAction(TextView v, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE
                || keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // Passing null works because the click handler never reads its view argument.
            onLoginOrRegisterButtonClicked(null);
            return true;
        }
        return false;
    }

    /**
     * Sets up the register interface and reveals it from the given point.
     */
    public void startRegisterMode(int x, int y) {
        setUpRegisterInterface();
        mainLinearLayout.startReveal(x, y);

        isAnimating = true;
    }

    /**
     * Sets up the login interface and reveals it from the given point.
     */
    public void startLoginMode(int x, int y) {
        setUpLoginInterface();
        mainLinearLayout.startReveal(x, y);

        isAnimating = true;
    }

    /**
     * Validation runs first and marks invalid fields with errors; only then is the attempt
     * tracked, the keyboard hidden and the button put in its working state, which onLoginFailed,
     * onRegisterFailed and onRegisterSuccess reset.
     */
    @OnClick(R.id.first_party_auth_button)
    public void onLoginOrRegisterButtonClicked(final View v) {
        final String email = emailEditText.getText().toString();
        final String username = usernameEditText.getText().toString();
        final String password = passwordEditText.getText().toString();

        if (validateUserInputs()) {
            onLoginRegAttempt(getString(R.string.button_login_ga_native));
            InputMethodUtils.hideSoftInput(getView());
            loginOrRegisterButton.setIsWorking(true);
            if (isLoginMode) {
                // The receiver of the method reference is evaluated here, so the API observable is
                // built at once, and fromCallable later blocks on its first item on whatever
                // thread applyApiRequestSchedulers subscribes on.
                firstPartyLoginSubscription = Observable.fromCallable(ImgurApis.getPrivateApi().login(GRANT_TYPE_PASSWORD, RESPONSE_TYPE_TOKEN, username, password)::blockingFirst)
                        .compose(RxUtils.applyApiRequestSchedulers())
                        .subscribe(new FirstPartyLoginSubscriber(this, username, password));
            } else {
                // Registration passes the password twice, once in each password slot of the
                // request; onRegisterSuccess can then log in with the same username and password.
                firstPartyRegisterSubscription = Observable.fromCallable(ImgurApis.getApi().firstPartyRegister(username, email, password, password, true)::blockingFirst)
                        .compose(RxUtils.applyApiRequestSchedulers())
                        .subscribe(new FirstPartyRegisterSubscriber(this, username, password));
            }
        }
    }

    @OnClick(R.id.google_button)
    public void onGoogleButtonClicked() {
        // Also reached from onResume for doGoogleLogin; the activity runs the Google sign-in
        // itself.
        onLoginRegAttempt(getString(R.string.button_google_ga_native));
        ((LoginActivity) getActivity()).loginWithGoogle();
    }

    /**
     * Bound to both the big button of register mode and the small one of login mode; the result
     * comes back through onActivityResult to the callback from onCreate.
     */
    @OnClick({R.id.facebook_button, R.id.small_fb_button})
    public void onFacebookButtonClicked() {
        onLoginRegAttempt(getString(R.string.button_fb_ga_native));
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Shows a modal dialog that the user cannot cancel until onEndNativeLogin dismisses it,
     * cancels any earlier Google request and passes the current form height to the subscriber.
     */
    public void onStartGoogleLogin(String email, String token) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.futura_google_loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RxUtils.safeUnsubscribe(googleLoginSubscription);
        googleLoginSubscription = Observable.fromCallable(ImgurApplication.component()
                .privateApi().googleThirdPartyLogin(token)::blockingFirst)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(new GoogleLoginSubscriber(this, email, token, mainLinearLayout.getHeight()));
    }

    /**
     * Facebook twin of onStartGoogleLogin, with its own subscription and the same modal dialog.
     */
    public void onStartFacebookLogin(String email, String token) {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.futura_facebook_loading));
        progressDialog.setCancelable(false);
        progressDialog.show();

        RxUtils.safeUnsubscribe(facebookLoginSubscription);
        facebookLoginSubscription = Observable.fromCallable(ImgurApplication.component()
                .privateApi().facebookThirdPartyLogin(token)::blockingFirst)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(new FacebookLoginSubscriber(this, email, token, mainLinearLayout.getHeight()));
    }

    /**
     * The null check covers calls before either start method and after onDestroyView dropped the
     * dialog.
     */
    public void onEndNativeLogin() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @OnClick(R.id.more_button)
    public void onMoreButtonClicked(View v) {
        popupWindow.showAsDropDown(v);
    }

    /**
     * Hands over the typed username and the form height, then hides this fragment in one
     * back-stack transaction, so a back press pops it and shows this fragment again, which
     * onHiddenChanged records.
     */
    @OnClick(R.id.forgot_password_button)
    public void onForgotPasswordClicked() {
        ForgotPasswordFragment fragment = ForgotPasswordFragment.newInstance(usernameEditText.getText().toString(), mainLinearLayout.getHeight());

        getFragmentManager().beginTransaction()
                .add(R.id.activity_login_layout_fragment_container, fragment, "ForgotPasswordFragment")
                .addToBackStack(null)
                .hide(this)
                .show(fragment)
                .commit();
    }

    /**
     * A check mark left by an earlier availability check no longer applies once the text changes.
     */
    @OnTextChanged(R.id.email)
    void onEmailEditTextChanged(CharSequence text) {
        // reset compound drawables when editing
        emailEditText.setCompoundDrawables(null, null, null, null);
    }

    @OnFocusChange(R.id.email)
    public void onEmailEditTextFocusChanged(boolean hasFocus) {
        // when am not in login mode and my email editText is not null, not empty, and I don't have focus
        // i'll check if the email exists
        if (!isLoginMode && emailEditText != null && !TextUtils.isEmpty(emailEditText.getText())) {

            String emailAddress = emailEditText.getText().toString();
            // Checks availability only in register mode, only on losing focus and only for a
            // well-formed address; validateEmailField may set an error on the field while
            // deciding. The previous check is cancelled so an older answer cannot overwrite a
            // newer one.
            if (!hasFocus && validateEmailField()) {
                RxUtils.safeUnsubscribe(emailCheckSubscription);
                emailCheckSubscription = checkIfAccountExists(emailAddress, emailEditText, R.string.register_fragment_email_taken);
            }
        }
    }

    /**
     * Same reset for the username field, whose check mark comes from checkIfAccountExists.
     */
    @OnTextChanged(R.id.username)
    void onUsernameEditTextChanged(CharSequence text) {
        // reset compound drawables when editing
        usernameEditText.setCompoundDrawables(null, null, null, null);
    }

    @OnFocusChange(R.id.username)
    public void onUsernameEditTextFocusChanged(boolean hasFocus) {
        // when am not in login mode and my username editText is not null, not empty, and I don't have focus
        // i'll check if the username exists
        if (!isLoginMode && usernameEditText != null && !TextUtils.isEmpty(usernameEditText.getText())) {
            String usernameString = usernameEditText.getText().toString();
            // Same flow as the email check, with the username rule of at least 4 characters.
            if (!hasFocus && validateUsernameField()) {
                RxUtils.safeUnsubscribe(usernameCheckSubscription);
                usernameCheckSubscription = checkIfAccountExists(usernameString, usernameEditText, R.string.register_fragment_username_taken);
            }
        }
    }

    /**
     * For example, in register mode "abcde" clears the drawable and "abcdef" shows the check mark;
     * login mode always clears it.
     */
    @OnTextChanged(R.id.password)
    void onPasswordEditTextChanged(CharSequence text) {
        // in register mode, validate the password once it has at least 6 characters
        if (!isLoginMode && !TextUtils.isEmpty(text) && text.length() >= 6) {
            if (validatePasswordField()) {
                passwordEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.avd_check_toast, 0);
            } else {
                // reset compound drawables when editing
                passwordEditText.setCompoundDrawables(null, null, null, null);
            }
        } else {
            passwordEditText.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Check to see if the inputs have been populated and are valid.
     */
    private boolean validateUserInputs() {
        // && short-circuits, so only the first failing field, in email, username, password order,
        // gets an error; in login mode the email always passes.
        boolean userInputsValid = validateEmailField() && validateUsernameField();
        return userInputsValid && validatePasswordField();
    }

    /**
     * Use contextual strings to inform the user their fields are not valid {@link R.string#fragment_register_enter_an_email},
     * {@link R.string#fragment_register_enter_valid_email}
     */
    private boolean validateEmailField() {
        String email = emailEditText.getText().toString();

        // if its login mode, we don't want to validate the email since they may be using username instead.
        boolean isEmailValid = isLoginMode;

        // in register mode, check if the text is empty, and if it is a valid email.
        if (!isLoginMode) {
            if (TextUtils.isEmpty(email)) {
                emailEditText.setError(getString(R.string.fragment_register_enter_an_email));
            } else if (!StringUtils.isValidEmail(email)) {
                emailEditText.setError(getString(R.string.fragment_register_enter_valid_email));
            } else {
                isEmailValid = true;
            }
        }
        return isEmailValid;
    }

    /**
     * Use contextual strings to inform the user their fields are not valid {@link R.string#register_fragment_error_username_length},
     * {@link R.string#register_fragment_enter_username}
     */
    private boolean validateUsernameField() {
        // Applies in both modes: an empty name gets the enter-username error and, for example,
        // "abc" gets the length error, while four or more characters pass.
        String username = usernameEditText.getText().toString();
        boolean isUsernameValid = false;

        if (TextUtils.isEmpty(username)) {
            usernameEditText.setError(getString(R.string.register_fragment_enter_username));
        } else if (username.length() < 4) {
            usernameEditText.setError(getString(R.string.register_fragment_error_username_length));
        } else {
            isUsernameValid = true;
        }

        return isUsernameValid;
    }

    /**
     * Use contextual strings to inform the user their fields are not valid {@link R.string#fragment_register_enter_a_password},
     * {@link R.string#fragment_register_error_password_length}
     */
    private boolean validatePasswordField() {
        // Six characters is the minimum, the same bound onTextChanged and
        // onPasswordEditTextChanged use.
        String password = passwordEditText.getText().toString();
        boolean isPasswordValid = false;

        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.fragment_register_enter_a_password));
        } else if (password.length() < 6) {
            passwordEditText.setError(getString(R.string.fragment_register_error_password_length));
        } else {
            isPasswordValid = true;
        }

        return isPasswordValid;
    }

    /**
     * Checks via network request whether the account is already taken. When the request returns,
     * {@link ValidateAccountSubscriber} shows the error on the EditText if it is taken, or a check mark if not.
     */
    private Subscription checkIfAccountExists(String account, EditText editTextViewToModify, @StringRes int stringRes) {
        // Builds the request at once, retries it through retryWhen with RxUtils.RetryWithDelay(2,
        // 1000) on failure, and returns the subscription for the caller to keep and cancel.
        return Observable.fromCallable(ImgurApplication.component()
                .api().accountExists(account)
                .retryWhen(new RxUtils.RetryWithDelay(2, 1000))::blockingFirst)
                .compose(RxUtils.<V3BooleanDataResponse>applyApiRequestSchedulers())
                .subscribe(new ValidateAccountSubscriber(account, editTextViewToModify, stringRes));
    }

    // popup with the twitter and yahoo login options
    private void createPopupWindow() {
        CardView popupView = (CardView) LayoutInflater.from(getActivity())
                .inflate(R.layout.view_register_popup_window, null);

        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true);

        // so we can dismiss while touch outside
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        // Both items share one listener class, told apart by the isTwitter flag; each listener
        // holds the fragment weakly.
        TextView item = ButterKnife.findById(popupView, R.id.twitter_item);
        item.setOnClickListener(new OnPopupItemClickListener(this, true));
        item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_twitter_24dp, 0, 0, 0);

        item = ButterKnife.findById(popupView, R.id.yahoo_item);
        item.setOnClickListener(new OnPopupItemClickListener(this, false));
        item.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_yahoo_24dp, 0, 0, 0);
    }

    public void onLoginRegAttempt(String attemptType) {
        // Public so the popup listener can record its attempts too; logs the attempt type with the
        // launch reason and the current mode.
        LoginAnalytics.trackLoginRegisterAttempt(attemptType, loginReason, true, isLoginMode);
    }

    @Override
    public void onReveal(RippleRevealLinearLayout layout) {
        // Ends the animation state; clearing doRegister keeps a later onResume from rebuilding the
        // register form.
        isAnimating = false;
        isMainLayoutRevealed = true;

        // reset post-processed flags
        doRegister = false;

        // post-processed username, skip directly to password
        if (!TextUtils.isEmpty(username)) {
            usernameEditText.setText(username);
            usernameEditText.setSelection(username.length());
            usernameEditText.setEnabled(false);
            // Cleared so the prefill runs once and onResume no longer reopens the form for it.
            username = null;

            // put the focus on the password field
            passwordEditText.requestFocus();

            // show the keyboard for the user so they can enter the password
            InputMethodUtils.showSoftInputAfterDelay(passwordEditText, 0);
        }

        // hide the image buttons on the activity
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).setImageButtonsContainerVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onConceal(RippleRevealLinearLayout layout) {
        // Mirrors onReveal and hands the front position back to the activity's buttons.
        isAnimating = false;
        isMainLayoutRevealed = false;
        // revert the state of the activity
        ((LoginActivity) getActivity()).bringButtonsContainerToFront();
    }

    /**
     * Resets the working state, then logs in with the credentials just registered, storing the
     * request where onDestroyView will cancel it.
     */
    public void onRegisterSuccess(String username, String password) {
        loginOrRegisterButton.setIsWorking(false);
        firstPartyLoginSubscription = Observable.fromCallable(ImgurApis.getPrivateApi().login(GRANT_TYPE_PASSWORD, RESPONSE_TYPE_TOKEN, username, password)::blockingFirst)
                .compose(RxUtils.applyApiRequestSchedulers())
                .subscribe(new FirstPartyLoginSubscriber(this, username, password));
    }

    /**
     * Both failure paths only end the button's working state so the user can try again; the field
     * values are kept.
     */
    public void onRegisterFailed() {
        loginOrRegisterButton.setIsWorking(false);
    }

    public void onLoginFailed() {
        loginOrRegisterButton.setIsWorking(false);
    }

    /**
     * Static and holding the EditText weakly, so a slow availability check does not keep the view
     * alive; the error text is resolved in the constructor while the view still exists.
     */
    static class ValidateAccountSubscriber extends Subscriber<V3BooleanDataResponse> {

        String account;
        String errorString;
        WeakReference<EditText> editTextWeakReference;

        public ValidateAccountSubscriber(String account, EditText editText, @StringRes int errorResId) {
            this.errorString = editText.getContext().getString(errorResId);
            editTextWeakReference = new WeakReference<>(editText);
            this.account = account;
        }

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Failures are only logged, leaving the field without error or check mark.
            Timber.e(e.getLocalizedMessage());
        }

        @Override
        public void onNext(V3BooleanDataResponse basicApiV3Response) {
            // Nothing happens for a null response or a view that has been collected.
            if (basicApiV3Response == null || !haveRef()) {
                return;
            }

            Boolean accountExists = basicApiV3Response.getData();

            // A null data value leaves the field as it is; true marks the account as taken, and
            // false shows the check mark.
            if (accountExists != null) {
                if (accountExists) {
                    editTextWeakReference.get().setError(errorString);
                } else {
                    editTextWeakReference.get().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.avd_check_toast, 0);
                }
            }
        }

        private boolean haveRef() {
            return editTextWeakReference != null && editTextWeakReference.get() != null;
        }
    }

    /**
     * Static with a weak fragment reference so the popup window does not keep the fragment alive;
     * isTwitter picks between the two providers.
     */
    static class OnPopupItemClickListener implements View.OnClickListener {
        boolean isTwitter;
        WeakReference<LoginFragment> fragmentRef;

        public OnPopupItemClickListener(LoginFragment fragmentContext, boolean isTwitter) {
            this.isTwitter = isTwitter;
            this.fragmentRef = new WeakReference<>(fragmentContext);
        }

        @Override
        public void onClick(View v) {
            // The fragment may have been collected by the time the item is tapped.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }

            LoginFragment loginFragment = fragmentRef.get();
            // Assumes the fragment is still attached to a LoginActivity when the item is tapped.
            LoginActivity loginActivity = (LoginActivity) loginFragment.getActivity();
            if (isTwitter) {
                loginFragment.onLoginRegAttempt(loginFragment.getString(R.string.login_ga_twitter_label));
                loginActivity.loginWithTwitter();
            } else {
                loginFragment.onLoginRegAttempt(loginFragment.getString(R.string.login_ga_yahoo_label));
                loginActivity.loginWithYahoo();
            }
        }
    }
}

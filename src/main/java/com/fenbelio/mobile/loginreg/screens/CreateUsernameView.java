/*
 * Runs the registration step where a new user picks a username, either after entering email and
 * password or after signing in with a third-party provider. On activation it restyles the shared
 * bottom pill button, requests name suggestions based on the presenter's username-or-email value,
 * and pre-fills the first suggestion if it arrives within 1.5 seconds. Each pause in typing
 * fetches fresh suggestions and checks whether the name is taken, and the result swaps an animated
 * icon. The primary button validates the name, runs a captcha unless an SMS code exists, sends a
 * first- or third-party register request, then signs in and hands off to the presenter.
 * Subscriptions, pending handler callbacks and the captcha job are released on deactivation or
 * detach.
 */
package com.fenbelio.mobile.loginreg.screens;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.material.snackbar.Snackbar;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.common.http.ImgurApis;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.common.ui.view.OverflowToNextLineLayout;
import com.fenbelio.mobile.databinding.ActivityLogin2Binding;
import com.fenbelio.mobile.databinding.ViewLoginNewUserCreateUsernameBinding;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginPresenter;
import com.fenbelio.mobile.loginreg.LoginSubViewInterface;
import com.fenbelio.mobile.loginreg.util.CaptchaManager;
import com.fenbelio.mobile.loginreg.util.LoginObservables;
import com.fenbelio.mobile.loginreg.util.LoginViewUtils;
import com.fenbelio.mobile.util.DrawableUtils;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.RxUtils;
import com.fenbelio.mobile.util.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.observers.DisposableObserver;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.Job;

import timber.log.Timber;

/**
 * The view serves as the click listener for suggestion chips, the text watcher for the username
 * field and the captcha listener. All email, password, phone and SMS data used by requests comes
 * from the presenter returned by LoginViewUtils.getPresenter(this).
 */
public class CreateUsernameView extends LinearLayout implements LoginSubViewInterface, View.OnClickListener, TextWatcher, CaptchaManager.Listener {
    /**
     * The third-party register call is passed the same literal "android" directly, not this
     * constant.
     */
    public static final String FIELD_REGISTRATION_PLATFORM = "android";
    private ViewLoginNewUserCreateUsernameBinding binding;
    /**
     * Coroutine job of the pending captcha request. startRegistration replaces it and
     * onDetachedFromWindow cancels and clears it.
     */
    Job captchaJob;
    AnimatedVectorDrawableCompat checkAvailabilityDrawable;
    ImageView checkmarkImageView;
    EditText editText;
    TextView errorText;
    /**
     * The suggestion auto-filled on activation; logNewUsernameEntry compares against it to
     * classify the entry as initial.
     */
    String firstUsernameSuggestion;
    /**
     * Set after a register request succeeds. A later primary click then skips registration and
     * retries only the sign-in step.
     */
    boolean isAccountRegistered;
    /**
     * True when the settled text is not one of the current suggestions; it drives the partial or
     * none classification in logNewUsernameEntry.
     */
    boolean isSuggestedUsernameModified;
    boolean isThirdPartyRegistration;
    private OnboardingAnalytics.LogInMethod loginMethod;
    /**
     * Subscription of the sign-in that follows a successful registration; it is disposed before
     * each new sign-in starts.
     */
    Disposable loginSub;
    Handler mainThreadHandler;
    Disposable registerDisposable;
    /**
     * elapsedRealtime value taken at activation. Suggestions arriving more than 1500 ms after it
     * are shown as chips but are not auto-filled.
     */
    long screenActivationtime;
    Disposable suggestDisposable;
    /**
     * Text of the last tapped chip with its leading "@" removed.
     */
    String suggestedUsername;
    /**
     * Holds the same list object passed to onSuggestionsReceived, so clearSuggestions empties that
     * list in place.
     */
    List<String> suggestionList;
    Handler suggestionsAnimationHandler;
    OverflowToNextLineLayout suggestionsContainer;
    /**
     * Debounce handler: each text change cancels its pending callback and posts a new one, so
     * onUsernameTextSettled runs only after typing pauses.
     */
    Handler suggestionsSubmitHandler;
    /**
     * Provider string sent with third-party register and login calls and saved with the account;
     * set to null for first-party registration.
     */
    String thirdPartyType;
    AnimatedVectorDrawableCompat userAvailableDrawable;
    AnimatedVectorDrawableCompat userNotAvailableDrawable;
    Disposable usernameUsedDisposable;
    /**
     * Only onUsernameTextSettled writes this flag, and only to true, so once the field settles
     * empty it stays set for this view instance.
     */
    boolean wasUsernameCleared;

    /**
     * Required by TextWatcher; all reaction to edits happens in onTextChanged.
     */
    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Each constructor ends in init, which inflates the layout. Child views are bound later, in
     * onAttachedToWindow.
     */
    public CreateUsernameView(Context context) {
        super(context);
        init();
    }

    public CreateUsernameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CreateUsernameView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    /**
     * The three handlers are built with the no-argument constructor, so they post to the looper of
     * the thread that constructs the view. Enabling the CHANGING transition makes size changes
     * inside this container, such as the error text or chips appearing, animate instead of
     * jumping.
     */
    private void init() {
        this.binding = ViewLoginNewUserCreateUsernameBinding.inflate(LayoutInflater.from(getContext()), this);
        this.mainThreadHandler = new Handler();
        this.suggestionsSubmitHandler = new Handler();
        this.suggestionsAnimationHandler = new Handler();
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(layoutTransition);
        loadVectorDrawables();
    }

    /**
     * Loads the three animations used by the checkmark icon once: the in-progress check and the
     * two result states. Each availability check reuses them.
     */
    private void loadVectorDrawables() {
        this.checkAvailabilityDrawable = AnimatedVectorDrawableCompat.create(getContext(), 2131231028);
        this.userAvailableDrawable = AnimatedVectorDrawableCompat.create(getContext(), 2131231029);
        this.userNotAvailableDrawable = AnimatedVectorDrawableCompat.create(getContext(), 2131231030);
    }

    /**
     * Pending staggered reveals are cancelled first; otherwise a reveal posted earlier could make
     * a chip visible again after it has been emptied. Every child is cast to TextView, and the
     * container must be bound, so this only works while attached. Emptied chips keep the text "",
     * which onClick treats as a no-op.
     */
    public void clearSuggestions() {
        this.suggestionsAnimationHandler.removeCallbacksAndMessages(null);
        int childCount = this.suggestionsContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView textView = (TextView) this.suggestionsContainer.getChildAt(i);
            textView.setText("");
            textView.setVisibility(View.GONE);
        }
        List<String> list = this.suggestionList;
        if (list != null) {
            list.clear();
        }
    }

    /**
     * A true result means the name is taken, so the not-available animation plays; false plays the
     * available one.
     */
    public void onUsernameUsedResult(boolean used) {
        if (used) {
            DrawableUtils.setAnimatedVectorDrawable(this.checkmarkImageView, this.userNotAvailableDrawable);
        } else {
            DrawableUtils.setAnimatedVectorDrawable(this.checkmarkImageView, this.userAvailableDrawable);
        }
    }

    public void hideUsernameAvailableImage() {
        this.checkmarkImageView.setVisibility(View.GONE);
    }

    /**
     * Fills at most the smaller of the suggestion count and the chip count, and gives chip i its
     * text with an "@" prefix. Chip i is revealed i*250 ms later, so three suggestions appear at
     * 0, 250 and 500 ms. Chips beyond the list size are left unchanged.
     */
    public void onSuggestionsReceived(List<String> usernames) {
        this.suggestionList = usernames;
        int size = usernames.size();
        int childCount = this.suggestionsContainer.getChildCount();
        for (int i = 0; i < size && i < childCount; i++) {
            final TextView textView = (TextView) this.suggestionsContainer.getChildAt(i);
            textView.setText("@" + this.suggestionList.get(i));
            textView.setOnClickListener(this);
            this.suggestionsAnimationHandler.postDelayed(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    textView.setVisibility(View.VISIBLE);
                }
            }, i * 250);
        }
        // Auto-fill happens only for a non-empty list that arrives within 1500 ms of activation.
        // For example, a response 1200 ms after activation fills the field, while one at 1600 ms
        // only shows chips. Setting the text fires onTextChanged, which schedules the availability
        // check for the pre-filled name.
        if (SystemClock.elapsedRealtime() - this.screenActivationtime > 1500 || this.suggestionList.size() <= 0) {
            return;
        }
        String firstSuggestion = this.suggestionList.get(0);
        this.firstUsernameSuggestion = firstSuggestion;
        this.editText.setText(firstSuggestion);
        this.editText.setSelection(this.firstUsernameSuggestion.length());
    }

    /**
     * The checks run in order: equal to the auto-filled name logs initial, equal to a tapped chip
     * logs complete, and otherwise an edited name logs none if the field was ever cleared and
     * partial if not. A name matching none of these cases logs nothing.
     */
    private void logNewUsernameEntry(String usernameEntry) {
        if (this.firstUsernameSuggestion != null && this.firstUsernameSuggestion.equals(usernameEntry)) {
            OnboardingAnalytics.logNewUsernameEntry(OnboardingAnalytics.UsernameSuggestionType.initial);
        } else if (this.suggestedUsername != null && this.suggestedUsername.equals(usernameEntry)) {
            OnboardingAnalytics.logNewUsernameEntry(OnboardingAnalytics.UsernameSuggestionType.complete);
        } else if (this.isSuggestedUsernameModified) {
            if (this.wasUsernameCleared) {
                OnboardingAnalytics.logNewUsernameEntry(OnboardingAnalytics.UsernameSuggestionType.none);
            } else {
                OnboardingAnalytics.logNewUsernameEntry(OnboardingAnalytics.UsernameSuggestionType.partial);
            }
        }
    }

    /**
     * Any non-null flag set, even one without a provider flag, counts as third-party registration
     * and records the start of registration in analytics. A null set resets to the first-party
     * flow with the first-party login method.
     */
    @Override // com.fenbelio.mobile.loginreg.LoginSubViewInterface
    public void onViewActivated(LoginPresenter.LoginScreen screen, ActivityLogin2Binding binding, @Nullable EnumSet<LoginPresenter.LoginScreenFlag> secondaryStates) {
        if (secondaryStates != null) {
            this.isThirdPartyRegistration = true;
            LoginViewUtils.getAnalytics(getContext()).trackRegFlowStarted();
            OnboardingAnalytics.logRegistrationStarted();
            if (secondaryStates.contains(LoginPresenter.LoginScreenFlag.THIRD_PARTY_REGISTRATION_GOOGLE)) {
                this.thirdPartyType = "google";
                this.loginMethod = OnboardingAnalytics.LogInMethod.GOOGLE;
            } else if (secondaryStates.contains(LoginPresenter.LoginScreenFlag.THIRD_PARTY_REGISTRATION_FACEBOOK)) {
                this.thirdPartyType = "facebook";
                this.loginMethod = OnboardingAnalytics.LogInMethod.FACEBOOK;
            } else if (secondaryStates.contains(LoginPresenter.LoginScreenFlag.THIRD_PARTY_REGISTRATION_OPEN_PASS)) {
                this.thirdPartyType = "openpass";
                this.loginMethod = OnboardingAnalytics.LogInMethod.OPEN_PASS;
            } else {
                this.loginMethod = OnboardingAnalytics.LogInMethod.IMGUR;
            }
        } else {
            this.isThirdPartyRegistration = false;
            this.thirdPartyType = null;
            this.loginMethod = OnboardingAnalytics.LogInMethod.IMGUR;
        }
        binding.loginActionHelpText.setVisibility(View.GONE);
        // The pill button's parent must use RelativeLayout params for this cast. Right alignment
        // is removed and the button is centred at full width; onViewDeactivated reverses both
        // alignment rules.
        FrameLayout bottomButtonContainer = (FrameLayout) LoginViewUtils.getPresenter(this).getBottomActionsContainer().findViewById(R.id.pillButtonContainer);
        TextView pillButtonTextView = binding.pillButtonText;
        pillButtonTextView.setText(2132083358);
        ViewGroup.LayoutParams params = bottomButtonContainer.getLayoutParams();
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        LoginViewUtils.tintButtonTextView(pillButtonTextView, 2131100056, false);
        // Any earlier suggestion request is disposed before a new one starts, so only the latest
        // response fills the chips. The timestamp is taken after the request is issued and is the
        // reference point for the 1500 ms auto-fill window.
        RxUtils.safeDispose(this.suggestDisposable);
        this.suggestDisposable = LoginObservables.getUsernameSuggestions(LoginViewUtils.getPresenter(this).getUsernameOrEmail(), this);
        this.screenActivationtime = SystemClock.elapsedRealtime();
        // A container allowed zero rows can show no chips, so its header is hidden too.
        if (this.suggestionsContainer.getMaxRows() == 0) {
            this.binding.availableUsernamesHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing while the presenter reports the button as disabled. Validation runs on the
     * trimmed text in this order: empty, shorter than 4 characters, contains a space. For example,
     * "  ab " trims to "ab" and gets the too-short error. Once an account is registered, only the
     * sign-in step is repeated.
     */
    @Override // com.fenbelio.mobile.loginreg.LoginSubViewInterface
    public void onPrimaryButtonClicked() {
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        if (presenter.isPrimaryButtonEnabled()) {
            String username = this.editText.getText().toString().trim();
            if (TextUtils.isEmpty(username)) {
                showErrorMessage(getResources().getString(2132083364));
            } else if (username.length() < 4) {
                showErrorMessage(getResources().getString(2132083432));
            } else if (StringUtils.containsASpaceCharacter(username)) {
                showErrorMessage(getResources().getString(2132083386));
            } else if (this.isAccountRegistered) {
                LoginViewUtils.startLoadingIndicator(presenter, this.mainThreadHandler);
                if (this.isThirdPartyRegistration) {
                    onSuccessfulThirdPartyRegister();
                } else {
                    onSuccessfulFirstPartyRegister();
                }
            } else {
                logNewUsernameEntry(username);
                LoginViewUtils.startLoadingIndicator(presenter, this.mainThreadHandler);
                // The trimmed username is passed on here; startRegistration receives it as its
                // captchaApiKey parameter.
                startRegistration(username);
            }
        }
    }

    /**
     * Builds the form body. The chosen name goes under "url", the presenter's password fills both
     * password fields, and newsletter is always true. The captcha token is added only when
     * non-empty, and it is null on the SMS path. The four phone-verification fields are added only
     * when the presenter has a phone number.
     */
    private Observable<BasicApiV3Response> getFirstPartyRegisterObservable(@Nullable String captchaToken, @NonNull String username) {
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        HashMap<String, Object> registerMap = new HashMap<>();
        registerMap.put("url", username);
        registerMap.put("email", presenter.getUsernameOrEmail());
        registerMap.put("password", presenter.getPassword());
        registerMap.put("confirm_password", presenter.getPassword());
        registerMap.put("newsletter_subscribed", Boolean.TRUE);
        if (!TextUtils.isEmpty(captchaToken)) {
            registerMap.put("g-recaptcha-response", captchaToken);
        }
        if (!TextUtils.isEmpty(presenter.getPhoneNumber())) {
            registerMap.put("phone_verification[phone_number]", presenter.getPhoneNumber());
            registerMap.put("phone_verification[region_code]", presenter.getCountryCode());
            registerMap.put("phone_verification[reference_id]", presenter.getReferenceId());
            registerMap.put("phone_verification[sms_code]", presenter.getSmsCode());
        }
        return ImgurApis.getApi().firstPartyRegister(registerMap);
    }

    @NonNull
    private DisposableObserver getFirstPartyRegisterSubcriber() {
        return new DisposableObserver<BasicApiV3Response>() {
            @Override // io.reactivex.rxjava3.core.Observer
            public void onNext(@NonNull BasicApiV3Response response) {
                if (response.isSuccess()) {
                    CreateUsernameView.this.editText.setEnabled(false);
                    CreateUsernameView.this.isAccountRegistered = true;
                    CreateUsernameView.this.onSuccessfulFirstPartyRegister();
                    OnboardingAnalytics.logRegisterNetworkAttempt(true, OnboardingAnalytics.LogInMethod.IMGUR);
                    return;
                }
                CreateUsernameView createUsernameView = CreateUsernameView.this;
                createUsernameView.showErrorMessage(createUsernameView.getResources().getString(2132083410));
                OnboardingAnalytics.logRegisterNetworkAttempt(false, OnboardingAnalytics.LogInMethod.IMGUR);
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onError(@NonNull Throwable e) {
                CreateUsernameView.this.handleRegistrationError(e);
                if (ResponseUtils.isHttpError(e)) {
                    OnboardingAnalytics.logRegisterNetworkAttemptFail(false, OnboardingAnalytics.LogInMethod.IMGUR, ResponseUtils.getStatusCode(e));
                } else {
                    OnboardingAnalytics.logRegisterNetworkAttempt(false, OnboardingAnalytics.LogInMethod.IMGUR);
                }
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onComplete() {
            }
        };
    }

    /**
     * Success here means the response carries a non-null account username, and analytics is tagged
     * with the login method chosen at activation.
     */
    private DisposableObserver<OAuthResponse> getThirdPartyRegisterSubscriber() {
        return new DisposableObserver<OAuthResponse>() {
            @Override // io.reactivex.rxjava3.core.Observer
            public void onNext(@NonNull OAuthResponse response) {
                if (response.getAccountUsername() != null) {
                    CreateUsernameView.this.editText.setEnabled(false);
                    CreateUsernameView.this.isAccountRegistered = true;
                    CreateUsernameView.this.onSuccessfulThirdPartyRegister();
                    OnboardingAnalytics.logRegisterNetworkAttempt(true, CreateUsernameView.this.loginMethod);
                    return;
                }
                CreateUsernameView createUsernameView = CreateUsernameView.this;
                createUsernameView.showErrorMessage(createUsernameView.getResources().getString(2132083410));
                OnboardingAnalytics.logRegisterNetworkAttempt(false, CreateUsernameView.this.loginMethod);
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onError(@NonNull Throwable e) {
                CreateUsernameView.this.handleRegistrationError(e);
                if (ResponseUtils.isHttpError(e)) {
                    OnboardingAnalytics.logRegisterNetworkAttemptFail(false, CreateUsernameView.this.loginMethod, ResponseUtils.getStatusCode(e));
                } else {
                    OnboardingAnalytics.logRegisterNetworkAttempt(false, CreateUsernameView.this.loginMethod);
                }
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onComplete() {
            }
        };
    }

    /**
     * Success requires a non-empty access token. The account is then saved with its username, id,
     * tokens and thirdPartyType, and the presenter receives the returned username before being
     * told sign-in succeeded. Failures go to handleSignInError rather than the registration error
     * path.
     */
    private DisposableObserver<ThirdPartyLoginResponse> getThirdPartyLoginSubscriber() {
        return new DisposableObserver<ThirdPartyLoginResponse>() {
            @Override // io.reactivex.rxjava3.core.Observer
            public void onNext(@NonNull ThirdPartyLoginResponse response) {
                if (!TextUtils.isEmpty(response.getAccessToken())) {
                    CreateUsernameView.this.isAccountRegistered = true;
                    String username = response.getAccountUsername();
                    ImgurApplication.component().imgurAuth().saveAccount(username, response.getAccountId(), response.getAccessToken(), response.getRefreshToken(), CreateUsernameView.this.thirdPartyType);
                    AbsLoginPresenter presenter = LoginViewUtils.getPresenter(CreateUsernameView.this);
                    presenter.setUsernameOrEmail(username);
                    presenter.onSuccessfulSignIn(true);
                    CreateUsernameView.this.trackRegistrationSuccess(username);
                    return;
                }
                CreateUsernameView createUsernameView = CreateUsernameView.this;
                createUsernameView.showErrorMessage(createUsernameView.getResources().getString(2132083410));
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onError(@NonNull Throwable e) {
                CreateUsernameView.this.handleSignInError(e);
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onComplete() {
            }
        };
    }

    /**
     * Signs in with the same email and password used to register, disposing any earlier sign-in so
     * only one is in flight. An empty username shows the sign-in error. The loading indicator is
     * stopped in onComplete and in handleSignInError.
     */
    private void onSuccessfulFirstPartyRegister() {
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        RxUtils.safeDispose(this.loginSub);
        this.loginSub = LoginObservables.login(presenter.getUsernameOrEmail(), presenter.getPassword(), new DisposableObserver<String>() {
            @Override // io.reactivex.rxjava3.core.Observer
            public void onNext(@NonNull String username) {
                if (TextUtils.isEmpty(username)) {
                    CreateUsernameView.this.showErrorMessage(ImgurApplication.getAppContext().getString(2132083382));
                    return;
                }
                AbsLoginPresenter currentPresenter = LoginViewUtils.getPresenter(CreateUsernameView.this);
                currentPresenter.setUsernameOrEmail(username);
                currentPresenter.onSuccessfulSignIn(true);
                CreateUsernameView.this.trackRegistrationSuccess(username);
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onError(@NonNull Throwable e) {
                CreateUsernameView.this.handleSignInError(e);
            }

            @Override // io.reactivex.rxjava3.core.Observer
            public void onComplete() {
                LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(CreateUsernameView.this), -1, CreateUsernameView.this.mainThreadHandler);
            }
        });
    }

    /**
     * Signs in through the provider named by thirdPartyType, passing the presenter's password
     * value as the second argument.
     */
    private void onSuccessfulThirdPartyRegister() {
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        RxUtils.safeDispose(this.loginSub);
        this.loginSub = ImgurApis.getPrivateApi().thirdPartyLoginObs(this.thirdPartyType, presenter.getPassword()).compose(RxUtils.applyApiRequestSchedulers()).subscribeWith(getThirdPartyLoginSubscriber());
    }

    /**
     * The captcha-shown event is logged in both branches. With no SMS code, a captcha request
     * starts with this view as listener. With an SMS code, the captcha is skipped and
     * onCaptchaSuccess runs at once with a null token. The parameter holds the entered username
     * and is forwarded unchanged.
     */
    private void startRegistration(String captchaApiKey) {
        OnboardingAnalytics.trackCaptchaShownEvent();
        if (TextUtils.isEmpty(LoginViewUtils.getPresenter(this).getSmsCode())) {
            Job job = this.captchaJob;
            if (job != null) {
                job.cancel(null);
            }
            // Any earlier captchaJob is passed to cancel(null) before this new request takes its place.
            this.captchaJob = CaptchaManager.startCaptchaRequest(captchaApiKey, this);
            return;
        }
        onCaptchaSuccess(null, captchaApiKey);
    }

    /**
     * Any earlier register request is disposed so a late response cannot act twice. For
     * third-party registration, captchaApiKey (the entered name) is sent with the presenter's
     * password, the provider type and email. The first-party path builds its map with the same
     * value as the username.
     */
    @Override // com.fenbelio.mobile.loginreg.util.CaptchaManager.Listener
    public void onCaptchaSuccess(@Nullable String captchaToken, @NonNull String captchaApiKey) {
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        RxUtils.safeDispose(this.registerDisposable);
        if (this.isThirdPartyRegistration) {
            this.registerDisposable = ImgurApis.getPrivateApi().thirdPartyRegister(presenter.getPassword(), this.thirdPartyType, captchaApiKey, presenter.getUsernameOrEmail(), "android", captchaToken).compose(RxUtils.applyApiRequestSchedulers()).subscribeWith(getThirdPartyRegisterSubscriber());
        } else {
            this.registerDisposable = getFirstPartyRegisterObservable(captchaToken, captchaApiKey).compose(RxUtils.applyApiRequestSchedulers()).subscribeWith(getFirstPartyRegisterSubcriber());
        }
    }

    /**
     * The message shown to the user falls back to a generic string, and the analytics label falls
     * back to the exception's simple class name. So an exception with no message shows the generic
     * text but logs its class name. The loading indicator is stopped so the button can be used
     * again.
     */
    @Override // com.fenbelio.mobile.loginreg.util.CaptchaManager.Listener
    public void onCaptchaFailure(@NonNull Exception e) {
        Timber.e(e, "Captcha validation failed");
        String message = e.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = getResources().getString(2132083410);
        }
        String originalMessage = e.getMessage();
        if (TextUtils.isEmpty(originalMessage)) {
            originalMessage = e.getClass().getSimpleName();
        }
        Snackbar.make(this, message, Snackbar.LENGTH_LONG).show();
        LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), -1, this.mainThreadHandler);
        OnboardingAnalytics.trackCaptchaFailedEvent(originalMessage);
        OnboardingAnalytics.logRegisterNetworkAttempt(false, this.loginMethod);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        TextView textView = (TextView) v;
        if (textView.getText().toString().length() == 0) {
            return;
        }
        this.suggestedUsername = textView.getText().toString().substring(1);
        this.editText.setText(this.suggestedUsername);
        this.editText.setSelection(this.suggestedUsername.length());
        LoginViewUtils.getAnalytics(getContext()).trackSuggestedUsernameTap();
    }

    /**
     * Hides the availability icon and restarts a 1250 ms debounce on every change. Keystrokes at
     * 0, 300 and 600 ms therefore trigger a single onUsernameTextSettled at about 1850 ms.
     */
    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        this.checkmarkImageView.setVisibility(View.GONE);
        this.suggestionsSubmitHandler.removeCallbacksAndMessages(null);
        this.suggestionsSubmitHandler.postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                CreateUsernameView.this.onUsernameTextSettled();
            }
        }, 1250L);
        this.checkmarkImageView.setVisibility(View.GONE);
    }

    // Runs after typing pauses: refreshes suggestions and checks username availability
    private void onUsernameTextSettled() {
        // The debounced callback can outlive the bound views, because onDetachedFromWindow sets
        // editText to null without clearing this handler.
        if (this.editText == null) {
            return;
        }
        Editable trimmable = this.editText.getText();
        if (trimmable != null) {
            String username = this.editText.getText().toString().trim();
            if (!TextUtils.isEmpty(username) && !StringUtils.containsASpaceCharacter(username)) {
                List<String> list = this.suggestionList;
                // When suggestions exist and the typed name is not among them, the chips are
                // cleared and new suggestions are requested for that name. For example, with
                // suggestions [a, b], typing "c" marks the name modified and fetches suggestions
                // for "c". A null list is treated as unmodified.
                if (list != null && !list.contains(username)) {
                    this.isSuggestedUsernameModified = true;
                    clearSuggestions();
                    RxUtils.safeDispose(this.suggestDisposable);
                    this.suggestDisposable = LoginObservables.getUsernameSuggestions(username, this);
                } else {
                    this.isSuggestedUsernameModified = false;
                }
                // The availability check uses the same four-character minimum as the primary
                // button, and any earlier check is disposed. Shorter names keep the icon hidden,
                // since onTextChanged already hid it.
                if (username.length() >= 4) {
                    AnimatedVectorDrawableCompat avd = this.checkAvailabilityDrawable;
                    DrawableUtils.setAnimatedVectorDrawable(this.checkmarkImageView, avd);
                    this.checkmarkImageView.setVisibility(View.VISIBLE);
                    RxUtils.safeDispose(this.usernameUsedDisposable);
                    this.usernameUsedDisposable = LoginObservables.checkIfUsernameIsUsed(username, this);
                }
            } else if (username.isEmpty()) {
                this.wasUsernameCleared = true;
            }
        }
    }

    @Override // com.fenbelio.mobile.loginreg.LoginSubViewInterface
    public void onViewDeactivated() {
        RxUtils.safeDispose(this.loginSub, this.registerDisposable, this.usernameUsedDisposable, this.suggestDisposable);
        AbsLoginPresenter presenter = LoginViewUtils.getPresenter(this);
        LoginViewUtils.stopLoadingIndicator(presenter, -1, this.mainThreadHandler);
        FrameLayout bottomButtonContainer = (FrameLayout) presenter.getBottomActionsContainer().findViewById(R.id.pillButtonContainer);
        ViewGroup.LayoutParams params = bottomButtonContainer.getLayoutParams();
        RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        this.suggestionsSubmitHandler.removeCallbacksAndMessages(null);
        this.suggestionsAnimationHandler.removeCallbacksAndMessages(null);
        clearSuggestions();
    }

    @Override // com.fenbelio.mobile.loginreg.LoginSubViewInterface
    public void showErrorMessage(String errorMessage) {
        LoginViewUtils.showErrorMessageDefault(this.errorText, errorMessage, this.mainThreadHandler);
    }

    /**
     * The message comes from the throwable, with two fallback strings. Analytics records the HTTP
     * status code, or -999 when the error is not an HTTP error.
     */
    private void handleRegistrationError(Throwable throwable) {
        LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), -1, this.mainThreadHandler);
        String errorMessage = ResponseUtils.getErrorMsgFromThrowable(throwable, 2132083409, 2132083410);
        Timber.e(throwable, "Registration failed with error: %s", errorMessage);
        showErrorMessage(errorMessage);
        int statusCode = ResponseUtils.isHttpError(throwable) ? ResponseUtils.getStatusCode(throwable) : -999;
        LoginViewUtils.getAnalytics(getContext()).trackRegisterFail(statusCode);
    }

    /**
     * Uses sign-in fallback strings and, unlike registration errors, records no analytics.
     */
    private void handleSignInError(Throwable throwable) {
        // Like registration errors, this stops the loading indicator.
        LoginViewUtils.stopLoadingIndicator(LoginViewUtils.getPresenter(this), -1, this.mainThreadHandler);
        String errorMessage = ResponseUtils.getErrorMsgFromThrowable(throwable, 2132083379, 2132083382);
        showErrorMessage(errorMessage);
    }

    /**
     * Matching ignores case, so a suggestion "CoolName" counts for a registered "coolname". The
     * check uses the current list, which clearSuggestions may have emptied; a null or empty list
     * reports the name as not suggested.
     */
    private void trackRegistrationSuccess(String username) {
        boolean isUsernameSuggested = false;
        List<String> list = this.suggestionList;
        if (list != null) {
            Iterator<String> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    String suggestion = it.next();
                    if (suggestion.equalsIgnoreCase(username)) {
                        isUsernameSuggested = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        LoginViewUtils.getAnalytics(getContext()).trackRegister(isUsernameSuggested);
    }

    /**
     * View fields are bound here rather than in init, so methods that use them need the view
     * attached. The suggestions container must already carry a LayoutTransition from its layout,
     * since it is modified without a null check. The text watcher is added on each attach and
     * removed on each detach.
     */
    @Override // android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.suggestionsContainer = this.binding.suggestionsContainer;
        LayoutTransition suggestionsTransition = this.suggestionsContainer.getLayoutTransition();
        suggestionsTransition.enableTransitionType(4);
        this.suggestionsContainer.setLayoutTransition(suggestionsTransition);
        this.errorText = this.binding.errorText;
        this.checkmarkImageView = this.binding.successCheckImage;
        this.editText = this.binding.usernameEdittext;
        this.editText.setOnEditorActionListener(new LoginViewUtils.LoginEditTextActionListener(this));
        this.editText.addTextChangedListener(this);
    }

    /**
     * The watcher is removed before editText is set to null, and the cleared fields mean no method
     * that dereferences them may run until the view is attached again. super is called last, after
     * the view's own cleanup.
     */
    @Override // android.view.View
    protected void onDetachedFromWindow() {
        RxUtils.safeDispose(this.loginSub, this.registerDisposable, this.usernameUsedDisposable, this.suggestDisposable);
        // Any captchaJob is passed to cancel(null) and then dropped, so a late captcha result cannot
        // reach a detached view.
        Job job = this.captchaJob;
        if (job != null) {
            job.cancel(null);
            this.captchaJob = null;
        }
        this.suggestionsContainer = null;
        this.editText.removeTextChangedListener(this);
        this.editText = null;
        this.errorText = null;
        this.checkmarkImageView = null;
        super.onDetachedFromWindow();
    }
}

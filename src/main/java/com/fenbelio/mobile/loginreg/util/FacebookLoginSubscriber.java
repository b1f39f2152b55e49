/*
 * Receives the result of a Facebook third-party login request as an RxJava observer and routes it
 * to the login view and presenter. A response is unwrapped and handed to the presenter for
 * processing. Completion ends the login attempt on the view. An error ends the attempt, shows a
 * failure message and records a failed-attempt analytics event. The view and presenter are held
 * only through weak references, so each callback checks its reference first and skips that work
 * when the check fails.
 */
package com.fenbelio.mobile.loginreg.util;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginViewInterface;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.ref.WeakReference;

/**
 * Helper class to manage Facebook login
 */
public class FacebookLoginSubscriber extends DisposableObserver<ThirdPartyLoginResponse> {
    /**
     * Held weakly so a pending request does not keep the screen or presenter from being
     * garbage-collected.
     */
    WeakReference<LoginViewInterface> viewInterfaceRef;
    WeakReference<AbsLoginPresenter> presenterRef;
    String usernameOrEmail;
    String accessToken;

    public FacebookLoginSubscriber(LoginViewInterface viewInterface, AbsLoginPresenter presenter, String usernameOrEmail, String accessToken) {
        this.viewInterfaceRef = new WeakReference<>(viewInterface);
        this.presenterRef = new WeakReference<>(presenter);
        this.usernameOrEmail = usernameOrEmail;
        this.accessToken = accessToken;
    }

    @Override
    public void onComplete() {
        if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
            viewInterfaceRef.get().onEndLoginAttempt();
        }
    }

    @Override
    public void onError(@NonNull Throwable exception) {
        // UI updates need a live view, but the analytics below run whether or not this check
        // passes.
        if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
            LoginViewInterface viewInterface = viewInterfaceRef.get();
            viewInterface.onEndLoginAttempt();
            // The Facebook network-failure text, the Facebook unknown-failure text and the
            // rate-limit text are passed for ResponseUtils to choose from based on the throwable.
            viewInterface.onThirdPartyLoginFailure(ResponseUtils.getErrorMsgFromThrowable(exception, R.string.login_facebook_login_failed_network, R.string.login_facebook_login_failed_unknown, R.string.rate_limited_login_text));
        }

        // HTTP failures are tracked with their status code, so a 401 response becomes a fail event
        // carrying 401; other errors are recorded as a plain unsuccessful attempt.
        if (ResponseUtils.isHttpError(exception)) {
            int statusCode = ResponseUtils.getStatusCode(exception);
            OnboardingAnalytics.trackLogInNetworkAttemptFail(false, OnboardingAnalytics.LogInMethod.FACEBOOK, statusCode);
        } else {
            OnboardingAnalytics.trackLogInNetworkAttempt(false, OnboardingAnalytics.LogInMethod.FACEBOOK);
        }
    }

    @Override
    public void onNext(@NonNull ThirdPartyLoginResponse thirdPartyLoginResponse) {
        if (thirdPartyLoginResponse == null) {
            return;
        }

        if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
            ThirdPartyLoginResponse loginResponse;
            // Use the nested data when present, otherwise the response itself.
            if (thirdPartyLoginResponse.getData() != null) {
                loginResponse = thirdPartyLoginResponse.getData();
            } else {
                loginResponse = thirdPartyLoginResponse;
            }

            // The access token given at construction and the "facebook" tag are passed along with
            // the unwrapped response.
            presenterRef.get().processThirdPartyLoginResponse(loginResponse, accessToken, "facebook", OnboardingAnalytics.LogInMethod.FACEBOOK);
        }
    }
}

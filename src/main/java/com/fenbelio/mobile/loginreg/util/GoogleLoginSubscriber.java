/*
 * Receives the result of a Google third-party login request as an RxJava observer and passes it on
 * to the login view and presenter. A response is unwrapped and given to the presenter. Completion
 * or failure ends the login attempt on the view. A failure also shows a Google-specific error
 * message and logs an analytics event. Both collaborators are weakly referenced, and each callback
 * does its view or presenter work only after checking that reference.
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
 * Helper class for managing Google login
 */
public class GoogleLoginSubscriber extends DisposableObserver<ThirdPartyLoginResponse> {
    /**
     * Weak references let the view and presenter be collected while a request is still in flight.
     */
    WeakReference<LoginViewInterface> viewInterfaceRef;
    WeakReference<AbsLoginPresenter> presenterRef;
    String email;
    String accessToken;

    public GoogleLoginSubscriber(LoginViewInterface viewInterface, AbsLoginPresenter presenter, String email, String accessToken) {
        this.viewInterfaceRef = new WeakReference<>(viewInterface);
        this.presenterRef = new WeakReference<>(presenter);
        this.email = email;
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
        // Only the UI calls depend on this check; the failure analytics below are recorded
        // regardless.
        if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
            LoginViewInterface viewInterface = viewInterfaceRef.get();
            viewInterface.onEndLoginAttempt();
            // Google's own network-failure and unknown-failure texts are supplied, plus the shared
            // rate-limit text, for ResponseUtils to pick from.
            viewInterface.onThirdPartyLoginFailure(ResponseUtils.getErrorMsgFromThrowable(exception, R.string.login_google_login_failed_network, R.string.login_google_login_failed_unknown, R.string.rate_limited_login_text));
        }

        // With an HTTP error, the status code, such as 500, is attached to the fail event;
        // non-HTTP errors log an unsuccessful attempt without a code.
        if (ResponseUtils.isHttpError(exception)) {
            int statusCode = ResponseUtils.getStatusCode(exception);
            OnboardingAnalytics.trackLogInNetworkAttemptFail(false, OnboardingAnalytics.LogInMethod.GOOGLE, statusCode);
        } else {
            OnboardingAnalytics.trackLogInNetworkAttempt(false, OnboardingAnalytics.LogInMethod.GOOGLE);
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

            // The "google" tag and the stored access token accompany the unwrapped response to the
            // presenter.
            presenterRef.get().processThirdPartyLoginResponse(loginResponse, accessToken, "google", OnboardingAnalytics.LogInMethod.GOOGLE);
        }
    }
}

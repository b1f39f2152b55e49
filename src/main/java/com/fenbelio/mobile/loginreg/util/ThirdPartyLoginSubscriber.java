/*
 * Receives the result of a third-party sign-in and hands it to the login presenter, ending the
 * attempt on the view when the stream finishes or fails. The type string picks the analytics login
 * method that appears in error text and in failure tracking. View and presenter are held weakly,
 * so results for a screen that has gone are dropped, while failure analytics are still recorded.
 */
package com.fenbelio.mobile.loginreg.util;

import androidx.annotation.NonNull;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.OnboardingAnalytics;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;
import com.fenbelio.mobile.loginreg.AbsLoginPresenter;
import com.fenbelio.mobile.loginreg.LoginViewInterface;
import com.fenbelio.mobile.util.ResponseUtils;
import com.fenbelio.mobile.util.WeakRefUtils;

import io.reactivex.rxjava3.observers.DisposableObserver;

import java.lang.ref.WeakReference;

public class ThirdPartyLoginSubscriber extends DisposableObserver<ThirdPartyLoginResponse> {

    WeakReference<LoginViewInterface> viewInterfaceRef;
    WeakReference<AbsLoginPresenter> presenterRef;
    String type;
    OnboardingAnalytics.LogInMethod logInMethod;
    String usernameOrEmail, accessToken;

    public ThirdPartyLoginSubscriber(LoginViewInterface viewCallbacks
            , AbsLoginPresenter presenter
            , @NonNull String type
            , String usernameOrEmail
            , String accessToken) {

        this.viewInterfaceRef = new WeakReference<>(viewCallbacks);
        this.presenterRef = new WeakReference<>(presenter);
        this.type = type;
        this.usernameOrEmail = usernameOrEmail;
        this.accessToken = accessToken;

        // Any type other than the two checked strings, null included, keeps this method; equals is
        // called on the literals, so a null type does not throw.
        this.logInMethod = OnboardingAnalytics.LogInMethod.GOOGLE;

        if ("facebook".equals(type)) {
            this.logInMethod = OnboardingAnalytics.LogInMethod.FACEBOOK;
        } else if ("openpass".equals(type)) {
            this.logInMethod = OnboardingAnalytics.LogInMethod.OPEN_PASS;
        }
    }

    @Override
    public void onComplete() {
        if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
            viewInterfaceRef.get().onEndLoginAttempt();
        }
    }

    @Override
    public void onNext(@NonNull ThirdPartyLoginResponse response) {
        if (WeakRefUtils.isWeakRefSafe(presenterRef)) {
            // The payload may come wrapped in a data field of the same type; the inner response is
            // used when present, else the outer one.
            ThirdPartyLoginResponse responseToUse = response.getData() != null ? response.getData() : response;
            presenterRef.get().processThirdPartyLoginResponse(responseToUse, accessToken, type, logInMethod);
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        if (WeakRefUtils.isWeakRefSafe(viewInterfaceRef)) {
            LoginViewInterface callback = viewInterfaceRef.get();
            // Rx delivers only one of onComplete or onError, so the view is told to end the
            // attempt once either way.
            callback.onEndLoginAttempt();
            callback.onThirdPartyLoginFailure(ResponseUtils.getErrorMsgFromThrowable(throwable, ImgurApplication.getAppContext().getString(R.string.sign_in_failed_NAME, logInMethod.getMethodName()), ImgurApplication.getAppContext().getString(R.string.uh_oh_an_error_occurred_trying_to_sign_you_in_via_NAME, logInMethod.getMethodName()), R.string.sign_in_problem));
        }

        // This runs even when the view is gone; HTTP failures also record their status code.
        if (ResponseUtils.isHttpError(throwable)) {
            int statusCode = ResponseUtils.getStatusCode(throwable);
            OnboardingAnalytics.trackLogInNetworkAttemptFail(false, logInMethod, statusCode);
        } else {
            OnboardingAnalytics.trackLogInNetworkAttempt(false, logInMethod);
        }
    }
}

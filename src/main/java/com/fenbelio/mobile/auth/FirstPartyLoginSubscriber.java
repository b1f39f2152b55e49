package com.fenbelio.mobile.auth;

import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.google.SmartLockHelper;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ResponseUtils;

import java.lang.ref.WeakReference;

import rx.Subscriber;

/**
 * Handles the answer to a name and password sign-in of the older sign-in form: the tokens complete
 * the login on LoginActivity (and the credential is offered to Smart Lock); an error shows the
 * server's message, or a network or general one, and ends the form's working state. Holds the
 * fragment weakly, as its register sibling does.
 */
public class FirstPartyLoginSubscriber extends Subscriber<OAuthResponse> {

    WeakReference<LoginFragment> fragmentRef;
    String username;
    String password;

    public FirstPartyLoginSubscriber(LoginFragment fragment, String username, String password) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.username = username;
        this.password = password;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LoginFragment fragment = fragmentRef.get();
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        String message = null;
        if (ResponseUtils.isNetworkError(e)) {
            message = fragment.getString(R.string.network_error_occurred);
        } else if (ResponseUtils.isHttpError(e)) {
            message = ResponseUtils.getErrorMessageFromJson(ResponseUtils.getResponseBodyText(e), 0);
        }
        if (TextUtils.isEmpty(message)) {
            message = fragment.getString(R.string.error_encountered_during_authentication);
        }
        Snackbar.make(fragment.getView(), message, Snackbar.LENGTH_LONG).show();
        fragment.onLoginFailed();
    }

    @Override
    public void onNext(OAuthResponse oAuthResponse) {
        LoginFragment fragment = fragmentRef.get();
        if (fragment == null || !(fragment.getActivity() instanceof LoginActivity)) {
            return;
        }
        BusProvider.post(new SmartLockHelper.SmartLockSaveEvent(username, password, null));
        ((LoginActivity) fragment.getActivity()).handleSuccessfulLogin(oAuthResponse, null);
    }
}

/*
 * Receives the result of a first-party registration request and reports it to a LoginFragment that
 * is held only through a weak reference, so each callback first checks that the fragment still
 * exists. onNext records whether the server reported success. onCompleted, which follows when no
 * error occurs, then uses that flag to start the automatic login with the stored username and
 * password. A failed or null response in onNext, or any error in onError, calls onRegisterFailed
 * instead, and onError may also show a snackbar with a network message or the server's error text.
 */
package com.fenbelio.mobile.auth.register;

import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.LoginFragment;
import com.fenbelio.mobile.common.model.BasicApiV3Response;
import com.fenbelio.mobile.util.ResponseUtils;

import java.lang.ref.WeakReference;

import retrofit2.HttpException;

import rx.Subscriber;

public class FirstPartyRegisterSubscriber extends Subscriber<BasicApiV3Response> {

    /**
     * Weak so that a pending request does not keep a destroyed fragment reachable; hasRef guards
     * every use of it.
     */
    WeakReference<LoginFragment> fragmentRef;
    String username;
    String password;

    /**
     * Set only by onNext on a successful response and read by onCompleted; it starts false so that
     * a stream completing without a successful item never logs in.
     */
    boolean isSuccessfulRegistration;

    public FirstPartyRegisterSubscriber(final LoginFragment fragment, String username, String password) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.username = username;
        this.password = password;
        this.isSuccessfulRegistration = false;
    }

    @Override
    public void onCompleted() {
        if (hasRef() && isSuccessfulRegistration) {
            // only auto-login if successfully registered
            fragmentRef.get().onRegisterSuccess(username, password);
        }
    }

    @Override
    public void onError(final Throwable e) {
        if (hasRef()) {
            final LoginFragment fragment = fragmentRef.get();
            final View view = fragment.getView();
            if (ResponseUtils.isNetworkError(e)) {
                Snackbar.make(view, fragment.getString(R.string.network_error_occurred), Snackbar.LENGTH_LONG)
                        .show();
            } else if (e instanceof HttpException) {
                // this is what we expect the exception to be, try to get information
                // from the response and display error message.
                final String responseBody = ResponseUtils.getResponseBodyText(e);
                final String errorMessageFromJson = ResponseUtils.getErrorMessageFromJson(responseBody);
                // An HTTP error whose body yields no message shows no snackbar, but
                // onRegisterFailed below still runs.
                if (!TextUtils.isEmpty(errorMessageFromJson)) {
                    Snackbar.make(view, errorMessageFromJson, Snackbar.LENGTH_LONG).show();
                }
            }
            // Reached for every error type, so the fragment is notified even when no message was
            // shown.
            fragment.onRegisterFailed();
        }
    }

    @Override
    public void onNext(BasicApiV3Response basicResponse) {
        // A null response counts as a failure and is reported at once; onCompleted then does
        // nothing because the flag stays false.
        if (basicResponse != null && basicResponse.isSuccess()) {
            isSuccessfulRegistration = true;
        } else {
            if (hasRef()) {
                fragmentRef.get().onRegisterFailed();
            }
        }
    }

    private boolean hasRef() {
        return fragmentRef != null && fragmentRef.get() != null;
    }
}

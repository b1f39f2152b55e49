/*
 * Receives the result of a Google-based login request and sends the user either to username
 * registration or into a completed login. The fragment is held weakly and each callback checks
 * hasRef, so results that arrive after the fragment is gone are ignored. onNext unwraps a nested
 * data object before reading registration and token fields. onCompleted and onError both call
 * onEndNativeLogin. onError also tries to show either a fixed network message or the error text
 * that the server returned.
 */
package com.fenbelio.mobile.auth.google;

import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.LoginActivity;
import com.fenbelio.mobile.auth.LoginFragment;
import com.fenbelio.mobile.auth.register.RegisterUsernameFragment;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ResponseUtils;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public class GoogleLoginSubscriber extends Subscriber<ThirdPartyLoginResponse> {

    WeakReference<LoginFragment> fragmentRef;
    int fragmentHeight;
    /**
     * Smart Lock username; on success it is posted without an emptiness check.
     */
    String email;
    /**
     * Google access token, passed only to the registration fragment.
     */
    String accessToken;

    public GoogleLoginSubscriber(LoginFragment fragmentRef, String email, String accessToken, int fragmentHeight) {
        this.fragmentRef = new WeakReference<>(fragmentRef);
        this.email = email;
        this.accessToken = accessToken;
        this.fragmentHeight = fragmentHeight;
    }

    @Override
    public void onNext(ThirdPartyLoginResponse thirdPartyLoginResponse) {
        if (thirdPartyLoginResponse == null || !hasRef()) {
            return;
        }

        // When the payload is wrapped in data, the inner object replaces the outer one for the
        // rest of the method.
        if (thirdPartyLoginResponse.getData() != null) {
            // use the wrapped data when present
            thirdPartyLoginResponse = thirdPartyLoginResponse.getData();
        }

        LoginFragment fragment = fragmentRef.get();
        // Registration is checked first. A completed login is handled only when the host is a
        // LoginActivity; otherwise the response is dropped, and only onCompleted ends the login.
        if (thirdPartyLoginResponse.isRequiresRegistration()) {

            // Launch second fragment and add to backstack to allow user to be able to go back
            RegisterUsernameFragment registerUsernameFragment
                = RegisterUsernameFragment.newInstance(null, "google", accessToken, null, thirdPartyLoginResponse.getSuggestedUsername(), thirdPartyLoginResponse.getEmail());
            registerUsernameFragment.setFragmentHeight(fragmentHeight);
            // Uses the fragment's own manager, hides the login fragment rather than removing it
            // and adds the step to the back stack, so Back returns to login.
            fragment.getFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034133, 2131034135, 2131034141, 2131034142)
                    .add(R.id.auth_transition_fragment_container, registerUsernameFragment, "RegisterUsernameFragment")
                    .addToBackStack(null)
                    .hide(fragment)
                    .show(registerUsernameFragment)
                    .commit();
        } else if (fragment.getActivity() instanceof LoginActivity) {

            // Post smart lock save event only if user is not going through registration
            BusProvider.post(new SmartLockHelper.SmartLockSaveEvent(email, null, "https://accounts.google.com"));

            // The cast is safe here because the branch condition already checked the type.
            LoginActivity activity = (LoginActivity) fragment.getActivity();
            OAuthResponse oAuthResponse = new OAuthResponse();
            oAuthResponse.setAccountUsername(thirdPartyLoginResponse.getAccountUsername());
            oAuthResponse.setTokenType(thirdPartyLoginResponse.getTokenType());
            oAuthResponse.setExpiresIn(thirdPartyLoginResponse.getExpiresIn());
            oAuthResponse.setRefreshToken(thirdPartyLoginResponse.getRefreshToken());
            oAuthResponse.setAccessToken(thirdPartyLoginResponse.getAccessToken());
            // Copies six token fields into the OAuthResponse that handleSuccessfulLogin expects.
            oAuthResponse.setScope(thirdPartyLoginResponse.getScope());

            activity.handleSuccessfulLogin(oAuthResponse, "google");
        }
    }

    @Override
    public void onCompleted() {
        if (hasRef()) {
            fragmentRef.get().onEndNativeLogin();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (hasRef()) {
            LoginFragment fragment = fragmentRef.get();
            fragment.onEndNativeLogin();

            // Assigned only in the non-network branch.
            String errorMessage;
            // Network errors get a fixed message, and nothing is read from the response.
            if (ResponseUtils.isNetworkError(e)) {
                Snackbar.make(fragment.getView(), fragment.getString(R.string.error_google_login), Snackbar.LENGTH_LONG).show();
            } else {
                // attempt to read error details from server response
                String httpResponseErrorBody = ResponseUtils.getResponseBodyText(e);
                // A message is shown only when the error carries a body and that body yields a
                // non-empty message; otherwise the login just ends without one.
                if (!TextUtils.isEmpty(httpResponseErrorBody)) {
                    errorMessage = ResponseUtils.getErrorMessageFromJson(httpResponseErrorBody);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        Snackbar.make(fragment.getView(), errorMessage, Snackbar.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    private boolean hasRef() {
        // A missing reference and a collected fragment both count as no fragment.
        return !(fragmentRef == null || fragmentRef.get() == null);
    }
}

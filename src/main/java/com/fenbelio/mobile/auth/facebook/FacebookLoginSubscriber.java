/*
 * Receives the result of a Facebook-based login request and sends the user either to username
 * registration or into a completed login. The fragment is held weakly and every callback checks
 * hasRef first, so results that arrive after the fragment is gone are dropped. onNext unwraps a
 * nested data object. It then either pushes a RegisterUsernameFragment with the Facebook token and
 * the server's suggestions, or posts a Smart Lock save event and hands an OAuthResponse to
 * LoginActivity. onCompleted and onError both end the login through onEndNativeLogin.
 */
package com.fenbelio.mobile.auth.facebook;

import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;

import com.fenbelio.mobile.R;
import com.fenbelio.mobile.auth.LoginActivity;
import com.fenbelio.mobile.auth.LoginFragment;
import com.fenbelio.mobile.auth.google.SmartLockHelper;
import com.fenbelio.mobile.auth.register.RegisterUsernameFragment;
import com.fenbelio.mobile.engine.authentication.OAuthResponse;
import com.fenbelio.mobile.engine.authentication.ThirdPartyLoginResponse;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.ResponseUtils;

import java.lang.ref.WeakReference;

import rx.Subscriber;

public class FacebookLoginSubscriber extends Subscriber<ThirdPartyLoginResponse> {

    WeakReference<LoginFragment> fragmentRef;
    /**
     * Height passed on to the registration fragment.
     */
    int fragmentHeight;
    /**
     * Used only as the Smart Lock username; the save event is skipped when this is empty.
     */
    String emailOrName;
    /**
     * Facebook access token, passed to registration rather than to the finished login.
     */
    String accessToken;

    public FacebookLoginSubscriber(LoginFragment fragmentRef, String emailOrName, String accessToken, int fragmentHeight) {
        this.fragmentRef = new WeakReference<>(fragmentRef);
        this.emailOrName = emailOrName;
        this.accessToken = accessToken;
        this.fragmentHeight = fragmentHeight;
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
            if (ResponseUtils.isNetworkError(e)) {
                // Only network errors show a message; any other error just ends the native login
                // without one.
                Snackbar.make(fragment.getView(), fragment.getString(R.string.error_facebook_login), Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onNext(ThirdPartyLoginResponse thirdPartyLoginResponse) {
        if (!hasRef() || thirdPartyLoginResponse == null) {
            return;
        }

        // When the response wraps its payload in data, the inner object replaces it for the rest
        // of the method.
        if (thirdPartyLoginResponse.getData() != null) {
            // Use the wrapped data when present
            thirdPartyLoginResponse = thirdPartyLoginResponse.getData();
        }

        LoginFragment fragment = fragmentRef.get();
        // Assumes the host activity is a LoginActivity.
        LoginActivity activity = (LoginActivity) fragment.getActivity();

        if (thirdPartyLoginResponse.isRequiresRegistration()) {
            // Launch second fragment and add to backstack to allow user to be able to go back
            RegisterUsernameFragment registerUsernameFragment = RegisterUsernameFragment.newInstance(null, "facebook", accessToken, null, thirdPartyLoginResponse.getSuggestedUsername(), thirdPartyLoginResponse.getEmail());
            registerUsernameFragment.setFragmentHeight(fragmentHeight);
            // The login fragment is hidden, not removed, and the transaction goes on the back
            // stack. Back then pops the registration fragment and shows the login fragment again.
            activity.getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(2131034133, 2131034135, 2131034141, 2131034142)
                    .add(R.id.auth_transition_fragment_container, registerUsernameFragment, "RegisterUsernameFragment")
                    .addToBackStack(null)
                    .hide(fragment)
                    .show(registerUsernameFragment)
                    .commit();
        } else {

            // Post smart lock save event only if user is not going through registration
            if (!TextUtils.isEmpty(emailOrName)) {
                // SmartLockSaveEvent needs exactly one of password and identity provider to be
                // non-empty, so the password is null and the provider is set.
                BusProvider.post(new SmartLockHelper.SmartLockSaveEvent(emailOrName, null, "https://www.facebook.com"));
            }

            // Copies the six token fields of the unwrapped response into the OAuthResponse that
            // handleSuccessfulLogin takes.
            OAuthResponse oAuthResponse = new OAuthResponse();
            oAuthResponse.setAccountUsername(thirdPartyLoginResponse.getAccountUsername());
            oAuthResponse.setTokenType(thirdPartyLoginResponse.getTokenType());
            oAuthResponse.setExpiresIn(thirdPartyLoginResponse.getExpiresIn());
            oAuthResponse.setRefreshToken(thirdPartyLoginResponse.getRefreshToken());
            oAuthResponse.setAccessToken(thirdPartyLoginResponse.getAccessToken());
            oAuthResponse.setScope(thirdPartyLoginResponse.getScope());

            activity.handleSuccessfulLogin(oAuthResponse, "facebook");
        }

    }

    private boolean hasRef() {
        // A missing reference and a collected fragment both count as no fragment.
        return !(fragmentRef == null || fragmentRef.get() == null);
    }
}

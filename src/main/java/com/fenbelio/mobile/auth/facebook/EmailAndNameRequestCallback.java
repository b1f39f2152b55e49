package com.fenbelio.mobile.auth.facebook;

import android.text.TextUtils;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.fenbelio.mobile.auth.LoginFragment;

import timber.log.Timber;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles facebook graph request callback and retrieves the email or name of the facebook user
 */
public class EmailAndNameRequestCallback implements GraphRequest.GraphJSONObjectCallback {

    /**
     * A weak reference, so a pending Graph request does not keep the fragment alive. After the
     * fragment is collected the callback does nothing.
     */
    WeakReference<LoginFragment> fragmentRef;
    String tokenString;

    public EmailAndNameRequestCallback(LoginFragment fragmentRef, String tokenString) {
        super();
        this.fragmentRef = new WeakReference<>(fragmentRef);
        this.tokenString = tokenString;
    }

    @Override
    public void onCompleted(JSONObject jsonObject, GraphResponse response) {
        if (fragmentRef != null && fragmentRef.get() != null) {
            Timber.d(response.toString());
            String emailOrName = null;
            try {
                // optString returns an empty string if "email" is absent, so the "name" fallback
                // runs for a missing or empty email. On an exception, login still proceeds with null.
                emailOrName = jsonObject.optString("email");
                if (TextUtils.isEmpty(emailOrName)) {
                    emailOrName = jsonObject.getString("name");
                }
            } catch (JSONException e) {
                Timber.d("JSON exception when attempting getString()");
            }

            fragmentRef.get().onStartFacebookLogin(emailOrName, tokenString);
        }
    }
}

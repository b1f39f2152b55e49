package com.fenbelio.mobile.auth.google;

import android.content.IntentSender;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.fenbelio.mobile.auth.LoginActivity;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.FeatureUtils;
import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

import timber.log.Timber;

/**
 * Saves credentials after a successful login and records whether a save was attempted, so
 * LoginActivity knows when it may finish.
 */
public class SmartLockHelper {

    /**
     * Resolution results come back to the activity under this request code.
     */
    public static final int REQUEST_CODE_SMART_LOCK_SAVE = 643563;

    WeakReference<LoginActivity> activityRef;
    WeakReference<GoogleApiClient> gApiClientRef;

    /**
     * True means there is no save left to wait for. It is set when Smart Lock is unsupported, when
     * a save is skipped, after a successful save, or after a save that failed with nothing to resolve.
     */
    boolean hasAttemptedSave;

    public SmartLockHelper(LoginActivity activity, GoogleApiClient gApiClient) {
        if (FeatureUtils.smartLockSupported()) {
            this.activityRef = new WeakReference<>(activity);
            // When Smart Lock is unsupported these references stay null, so hasRefs is always
            // false.
            this.gApiClientRef = new WeakReference<>(gApiClient);
        } else {
            // if not supported, pre-emptively consider it as having attempted a save so we don't wait for it
            hasAttemptedSave = true;
        }
    }

    @Subscribe
    public void onSmartLockSave(SmartLockSaveEvent event) {
        // A missing activity or client also counts as an attempted save.
        if (!hasRefs() || "https://twitter.com".equals(event.identityProvider)
                || "https://login.yahoo.com".equals(event.identityProvider)) {
            // twitter and yahoo credentials are not saved; count it as an attempted save
            hasAttemptedSave = true;
            return;
        }
        Credential.Builder builder = new Credential.Builder(event.username).setName(event.username);
        // The event holds exactly one of password and provider, so the credential receives just
        // that one.
        if (TextUtils.isEmpty(event.identityProvider)) {
            builder.setPassword(event.password);
        } else {
            builder.setAccountType(event.identityProvider);
        }

        Auth.CredentialsApi.save(gApiClientRef.get(), builder.build())
                .setResultCallback(new ResultCallback<Status>() {
                    @Override
                    public void onResult(@NonNull Status status) {
                        if (hasRefs()) {
                            Status result = status.getStatus();
                            // The resolution branch leaves hasAttemptedSave unchanged; its result
                            // comes back to the activity. Every other result ends the attempt.
                            if (result.isSuccess()) {
                                LoginActivity activity = activityRef.get();
                                hasAttemptedSave = true;
                                Timber.d("Credential saved");
                                // Finish only if login has already been handled; otherwise the
                                // activity stays open.
                                if (activity.hasHandledLogin()) {
                                    activity.finish();
                                }
                            } else if (result.hasResolution()) {
                                try {
                                    // This reports back under REQUEST_CODE_SMART_LOCK_SAVE, and
                                    // hasAttemptedSave is not set here.
                                    result.startResolutionForResult(activityRef.get(), REQUEST_CODE_SMART_LOCK_SAVE);
                                } catch (IntentSender.SendIntentException e) {
                                    // Could not resolve the request
                                    LoginActivity activity = activityRef.get();

                                    hasAttemptedSave = true;
                                    Timber.d("Saving credential failed");
                                    if (activity.hasHandledLogin()) {
                                        activity.finish();
                                    }
                                }
                            } else {
                                LoginActivity activity = activityRef.get();
                                hasAttemptedSave = true;
                                if (activity.hasHandledLogin()) {
                                    activity.finish();
                                }
                            }
                        }
                    }
                });
    }

    public boolean hasAttemptedSave() {
        return hasAttemptedSave;
    }

    public void setHasAttemptedSave(boolean didAttemptSave) {
        this.hasAttemptedSave = didAttemptSave;
    }

    public void onResume() {
        // The helper is registered only between onResume and onPause, so events posted while
        // paused never reach it.
        BusProvider.register(this);
    }

    public void onPause() {
        BusProvider.unregister(this);
    }

    /**
     * Both the client and the activity must still be alive, and the client connected: the
     * Credentials API throws on a client that is not (as where Play services are missing), so that
     * counts as no client.
     */
    final boolean hasRefs() {
        return !(gApiClientRef == null || gApiClientRef.get() == null || !gApiClientRef.get().isConnected())
                && !(activityRef == null || activityRef.get() == null);
    }

    public static class SmartLockSaveEvent {

        public String username;
        public String password;
        public String identityProvider;

        public SmartLockSaveEvent(String username, String password, String identityProvider) {
            this.username = username;
            if (!TextUtils.isEmpty(password) && TextUtils.isEmpty(identityProvider)) {
                this.password = password;
            } else if (!TextUtils.isEmpty(identityProvider) && TextUtils.isEmpty(password)) {
                this.identityProvider = identityProvider;
            } else {
                throw new NullPointerException();
            }
        }
    }

}

package com.fenbelio.mobile.auth.google;

import android.content.IntentSender;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.auth.api.credentials.a_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.y;
import com.google.android.gms.common.api.z;
import com.fenbelio.mobile.auth.LoginActivity;
import com.fenbelio.mobile.util.BusProvider;
import com.fenbelio.mobile.util.FeatureUtils;
import com.squareup.a.i;

import java.lang.ref.WeakReference;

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
    WeakReference<q> gApiClientRef;

    /**
     * True means there is no save left to wait for. It is set when Smart Lock is unsupported, when
     * a save is skipped, or after a successful save.
     */
    boolean hasAttemptedSave;

    public SmartLockHelper(LoginActivity activity, q gApiClient) {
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

    @i
    public void onSmartLockSave(SmartLockSaveEvent event) {
        // A missing activity or client also counts as an attempted save.
        if (!hasRefs() || "https://twitter.com".equals(event.identityProvider)
                || "https://login.yahoo.com".equals(event.identityProvider)) {
            // twitter and yahoo credentials are not saved; count it as an attempted save
            hasAttemptedSave = true;
            return;
        }
        a_2 builder = new a_2(event.username).a(event.username);
        // The event holds exactly one of password and provider, so the credential receives just
        // that one.
        if (TextUtils.isEmpty(event.identityProvider)) {
            builder.b(event.password);
        } else {
            builder.c(event.identityProvider);
        }

        com.google.android.gms.auth.api.a_2.j.a(gApiClientRef.get(), builder.a())
                .a(new z() {
                    @Override
                    public void onResult(@NonNull y status) {
                        if (hasRefs()) {
                            Status result = status.b();
                            // Only this branch sets hasAttemptedSave. The resolution branch, and
                            // any other result, leave it unchanged.
                            if (result.f()) {
                                LoginActivity activity = activityRef.get();
                                hasAttemptedSave = true;
                                f.a.a_2.a("Credential saved");
                                // Finish only if login has already been handled; otherwise the
                                // activity stays open.
                                if (activity.hasHandledLogin()) {
                                    activity.finish();
                                }
                            } else if (result.e()) {
                                try {
                                    // This reports back under REQUEST_CODE_SMART_LOCK_SAVE, and
                                    // hasAttemptedSave is not set here.
                                    result.a(activityRef.get(), REQUEST_CODE_SMART_LOCK_SAVE);
                                } catch (IntentSender.SendIntentException e) {
                                    // Could not resolve the request
                                    LoginActivity activity = activityRef.get();

                                    f.a.a_2.a("Saving credential failed");
                                    if (activity.hasHandledLogin()) {
                                        activity.finish();
                                    }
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
     * Both the client and the activity must still be alive.
     */
    final boolean hasRefs() {
        return !(gApiClientRef == null || gApiClientRef.get() == null)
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

/*
 * Saves an email and password as a credential through the Google Play services Credentials API,
 * then runs one pending callback once the save attempt is over. Callers store the callback with
 * setPostSaveAttemptRunnable, and may set a one-time skip with setShouldBypassSaving, before
 * calling saveAccount. The activity and API client are held only weakly, and the asynchronous
 * result handler checks that both are still reachable before doing anything.
 */
package com.fenbelio.mobile.loginreg;

import android.content.IntentSender;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

import timber.log.Timber;

public class SmartLockHelper {
    /**
     * Weak references let the activity and client be collected while a save is in flight. Once
     * either is gone, hasRefs returns false and both saveAccount and the result callback treat it
     * as a skip or ignore it.
     */
    WeakReference<GoogleApiClient> gApiClientRef;
    WeakReference<Login2Activity> activityRef;
    /**
     * One-time skip flag: the next saveAccount that takes the skip branch sets it back to false,
     * whatever caused the skip.
     */
    boolean shouldBypassSaving;
    Runnable postSaveAttemptRunnable;

    public SmartLockHelper(Login2Activity activity, GoogleApiClient gApiClient) {
        activityRef = new WeakReference<>(activity);
        gApiClientRef = new WeakReference<>(gApiClient);
    }

    private boolean hasRefs() {
        return gApiClientRef != null && gApiClientRef.get() != null && activityRef != null && activityRef.get() != null;
    }

    public void saveAccount(@NonNull String email, @Nullable String password, @NonNull String method) {
        // A save needs all three conditions: no bypass, both references reachable, and method
        // equal to "imgur" exactly, case included. Anything else goes to the skip branch.
        if (!shouldBypassSaving && hasRefs() && method.equals("imgur")) {
            Credential.Builder credBuilder = new Credential.Builder(email).setName(email);
            credBuilder.setPassword(password);
            Credential credential = credBuilder.build();

            Auth.CredentialsApi.save(gApiClientRef.get(), credential).setResultCallback(
                    new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            //make sure the activity and api client are still alive before we try
                            // to show a dialog for credential save failure
                            if (hasLiveRefs(SmartLockHelper.this)) {
                                if (status.isSuccess()) {
                                    Timber.d("Credential saved");
                                    SmartLockHelper.this.runPostSaveRunnable();
                                } else if (status.hasResolution()) {
                                    try {
                                        // When the service offers a resolution, it is launched on
                                        // the activity with request code 102. The runnable is not
                                        // run on this path; it stays stored until
                                        // runPostSaveRunnable is called again.
                                        status.startResolutionForResult(activityRef.get(), 102);
                                    } catch (IntentSender.SendIntentException e) {
                                        Timber.e("Saving credential failed");
                                        SmartLockHelper.this.runPostSaveRunnable();
                                    }
                                } else {
                                    SmartLockHelper.this.runPostSaveRunnable();
                                }
                            }
                        }
                    }
            );
        } else {
            // Skipping still runs the pending runnable straight away, so the caller's follow-up
            // step happens whether or not a save was tried.
            shouldBypassSaving = false;
            runPostSaveRunnable();
        }
    }

    /**
     * Runs the stored runnable at most once, because it is cleared afterwards. With nothing
     * stored, this is a no-op.
     */
    public void runPostSaveRunnable() {
        if (postSaveAttemptRunnable != null) {
            postSaveAttemptRunnable.run();
        }
        postSaveAttemptRunnable = null;
    }

    public void setPostSaveAttemptRunnable(Runnable runnable) {
        postSaveAttemptRunnable = runnable;
    }

    public void setShouldBypassSaving(boolean shouldBypass) {
        shouldBypassSaving = shouldBypass;
    }

    /**
     * Static wrapper used from the anonymous callback to check whether the helper's references are
     * still reachable. If they are not, the result is dropped and the runnable stays stored.
     */
    static boolean hasLiveRefs(SmartLockHelper smartLockHelper) {
        return smartLockHelper.hasRefs();
    }
}

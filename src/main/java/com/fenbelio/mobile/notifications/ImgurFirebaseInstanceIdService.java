/*
 * Keeps Braze's push registration in step with the Firebase Cloud Messaging token. fetchToken, for
 * a logged-in user only, fetches the token away from the main thread and hands it to Braze, while
 * updateToken hands Braze a token it is given directly. clearToken deletes the device's token with
 * Firebase, either at once on a background executor or after a pending fetch succeeds.
 */
package com.fenbelio.mobile.notifications;

import android.os.Looper;

import com.braze.Braze;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.CrashlyticsUtils;

import dc.BackgroundExecutor;

import timber.log.Timber;

public class ImgurFirebaseInstanceIdService {
    private static void clearFirebaseToken(String token) {
        Timber.d("Clearing Firebase Cloud Messaging (FCM) Token");
        FirebaseMessaging.getInstance().deleteToken();
    }

    public static void clearToken() {
        Task<String> fetchTokenTask = FirebaseMessaging.getInstance().getToken();
        // When the token is already available, the deletion runs on the background executor rather
        // than waiting on a listener.
        if (fetchTokenTask.isComplete() && fetchTokenTask.isSuccessful()) {
            BackgroundExecutor.getInstance().getRunner().execute(() -> {
                clearFirebaseToken(fetchTokenTask.getResult());
            });
        } else {
            // Runs only if the pending fetch succeeds; if it fails, no deletion happens.
            fetchTokenTask.addOnSuccessListener((String token) -> {
                clearFirebaseToken(fetchTokenTask.getResult());
            });
        }
    }

    public static void fetchToken() {
        if (ImgurApplication.component().imgurAuth().isLoggedIn()) {

            Runnable fetchFcmTokenRunnable = () -> {
                FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
                firebaseMessaging.getToken()
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) {
                            // On failure the error is reported and logged, and Braze keeps
                            // whatever token it already had.
                            CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(task.getException(), true);
                            Timber.e(task.getException(), "Fetching FCM registration token failed");
                            return;
                        }

                        setFirebaseToken(task.getResult());
                    });
            };

            // Avoid requesting the token on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // A new thread is started only when called on the main thread; any other caller
                // runs the fetch on its own thread.
                new Thread(fetchFcmTokenRunnable).start();
            } else {
                fetchFcmTokenRunnable.run();
            }
        }
    }

    private static void setFirebaseToken(String token) {
        Timber.d("Setting Firebase Cloud Messaging (FCM) Token");
        // Registers the token with the Braze instance obtained from the application component.
        Braze.getInstance(ImgurApplication.component().app()).setRegisteredPushToken(token);
    }

    public static void updateToken(String token) {
        setFirebaseToken(token);
    }
}

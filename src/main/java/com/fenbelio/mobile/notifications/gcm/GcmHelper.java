package com.fenbelio.mobile.notifications.gcm;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.util.AppUtils;

import timber.log.Timber;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

/**
 * Static helpers that keep one GCM registration id per app version code in private preferences and
 * report it to the Imgur backend. A second forced registration is skipped while sRegisterTask is
 * pending.
 */
public class GcmHelper {

    public static final String GCM_EXTRA_DATA_KEY = "data";
    public static final String GCM_EXTRA_EVENT_KEY = "event";
    public static final String GCM_EXTRA_MESSAGE_TYPE_KEY = "message_type";

    private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Request code for the resolution dialog; the Activity gets it back in onActivityResult.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Non-null only while a forced registration task is pending. It is reset in onPostExecute or
     * onCancelled, which run on the main thread.
     */
    private static AsyncTask sRegisterTask;

    private GcmHelper() {} // Utility class is non-instantiable.

    /**
     * Check if Google Play Services is available on device. If not, we're done. If the error is recoverable, show the
     * resolution dialog.
     *
     * @param context
     * @return true if (and only if) Google Play Services is available at the version required and enabled.
     */
    public static boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        // Any result other than SUCCESS returns false. The dialog and finish() only happen when
        // the context is an Activity, so a Service or application context just gets false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                if (context instanceof Activity) {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context, PLAY_SERVICES_RESOLUTION_REQUEST).show();
                }
            } else {
                // A non-recoverable result closes the calling Activity.
                Timber.d("This device is not supported.");
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Gets the current registration id for application on GCM service, if there is one.
     *
     * @return registration id, or empty string if there is no existing registration id or if app versions were updated.
     */
    public static String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.isEmpty()) {
            return "";
        }
        // Check if app was updated; if so, the stored registration id is not used.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        // The Integer.MIN_VALUE default treats an id stored without a version as stale. Example:
        // an id stored under version 41 while the app is at 42 gives "", which forces a new
        // registration.
        int currentVersion = AppUtils.getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    private static SharedPreferences getGCMPreferences(Context context) {
        // Persists this class's preferences.
        return context.getSharedPreferences(GcmHelper.class.getSimpleName(), Context.MODE_PRIVATE);
    }

    /**
     * Registers the application with GCM, if necessary, and sends the ID to the backend.
     */
    public static void registerInBackgroundIfNeeded(final Context context) {
        if (!checkPlayServices(context)) {
            // Google Play Services not available.
            return;
        }

        // A logged-out user never registers, and even a valid stored id is not resent.
        if (!ImgurApplication.component().imgurAuth().isLoggedIn()) {
            // We don't register for a not-logged-in user.
            return;
        }

        String regId = getRegistrationId(context);
        if (regId.isEmpty()) {
            // The stored regId was not available. We need to force a new registration.
            forceRegisterInBackground(context);
        } else {
            // The regId was stored already, we just need to send it to the Imgur backend.
            sendRegistrationIdToBackendInBackground(regId, context);
        }
    }

    /**
     * Registers the application with GCM, regardless of whether we already have a registration id, and sends the
     * regId to the backend.
     */
    public static void forceRegisterInBackground(final Context context) {
        if (!checkPlayServices(context)) {
            // Google Play Services not available.
            return;
        }

        if (sRegisterTask != null) {
            // A registration is already in progress.
            return;
        }

        sRegisterTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    // register() blocks on the network, so it only runs inside doInBackground. The
                    // backend send below also blocks this pool thread, and it runs before the id
                    // is stored.
                    String regId = gcm.register(SENDER_ID);
                    msg = "Device registered, registration ID=" + regId;

                    // Send the regId to the Imgur backend.
                    sendRegistrationIdToBackendSync(regId, context);

                    // Persist the regID - no need to register again.
                    storeRegistrationId(context, regId);
                } catch (IOException ex) {
                    // Turning IOException into a message lets onPostExecute still run and clear
                    // sRegisterTask, so a later call can try again.
                    msg = "Error :" + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                super.onPostExecute(msg);
                sRegisterTask = null;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                sRegisterTask = null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Asks the backend to deactivate this device in the background, then runs postExecuteRunnable if given.
     */
    public static void unregisterInBackground(final Context context, final Runnable postExecuteRunnable) {
        // postExecuteRunnable runs on the main thread once the deactivate request finishes or
        // fails, since doInBackground always returns true.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                // The stored regId is only read here; it stays in preferences.
                deactivateDeviceOnBackendSync(context);
                return true;
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                if (Boolean.TRUE.equals(success) && postExecuteRunnable != null) {
                    postExecuteRunnable.run();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Send regId to backend; we just wait for the sync to return.
     *
     * @param regId   regId returned by GCM service.
     * @param context GCM helper context.
     */
    private static void sendRegistrationIdToBackendSync(final String regId, final Context context) {
        try {
            // get() blocks the calling thread until ImgurGcmRegisterTask finishes, so this is only
            // called off the main thread, from the registration task's doInBackground.
            new ImgurGcmRegisterTask(regId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        } catch (InterruptedException | ExecutionException e) {
            Timber.e(e, "error sending GCM registration id via API");
        }
    }

    /**
     * Send regId to backend in the background.
     *
     * @param regId   regId returned by GCM service.
     * @param context GCM helper context.
     */
    private static void sendRegistrationIdToBackendInBackground(final String regId, final Context context) {
        // Nothing here waits for the result; request failures are absorbed inside
        // ImgurGcmRegisterTask.
        new ImgurGcmRegisterTask(regId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Asks backend to unregister the device so we stop receiving GCMs. Wait for the sync to return.
     *
     * @param context GCM helper context.
     */
    private static void deactivateDeviceOnBackendSync(final Context context) {
        String regId = GcmHelper.getRegistrationId(context);
        // With no current id (none stored, or one stored under another app version), no request is
        // made.
        if (TextUtils.isEmpty(regId)) {
            return;
        }

        try {
            // Blocks until the deactivate task finishes, so this must only run off the main
            // thread.
            new ImgurGcmDeactivateTask(regId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        } catch (InterruptedException | ExecutionException e) {
            Timber.e(e, "error deactivating GCM device via API");
        }
    }

    /**
     * Store the current regId to private shared preferences.
     *
     * @param context GCM helper context.
     * @param regId   regId returned by GCM service.
     */
    private static void storeRegistrationId(final Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = AppUtils.getAppVersionCode(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        // The version code is stored with the id so that getRegistrationId discards the id after
        // an app update. apply() writes asynchronously.
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

}

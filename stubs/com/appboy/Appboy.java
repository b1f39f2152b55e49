package com.appboy;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.appboy.models.outgoing.AppboyProperties;
import com.braze.IBrazeNotificationFactory;

/**
 * Stand-in for the entry point of the Appboy SDK (the engagement and push messaging service the
 * app's older AppboyHelper talks to), which no registry serves. An analytics and messaging service
 * is not rebuilt here: sessions, events and user attributes go nowhere but Logcat, and nothing is
 * sent.
 */
public final class Appboy {

    private static final String TAG = "Appboy";
    private static Appboy instance;
    private final AppboyUser currentUser = new AppboyUser();

    private Appboy() {
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    /** The service takes no configuration here. */
    public static void configure(Context context, Object configuration) {
    }

    /** Pushes are handed to the app's messaging service by the host, so the factory is not called. */
    public static void setCustomAppboyNotificationFactory(IBrazeNotificationFactory factory) {
    }

    public void openSession(Activity activity) {
        Log.d(TAG, "session opened in " + activity.getClass().getSimpleName());
    }

    public void closeSession(Activity activity) {
        Log.d(TAG, "session closed in " + activity.getClass().getSimpleName());
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        Log.d(TAG, "event " + eventName + " " + properties);
    }

    public AppboyUser getCurrentUser() {
        return currentUser;
    }

    public void changeUser(String userId) {
        Log.d(TAG, "user " + userId);
    }

    /** Nothing is queued, so there is nothing to send. */
    public void requestImmediateDataFlush() {
    }
}

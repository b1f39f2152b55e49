package com.crashlytics.android;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Stand-in for the older Crashlytics SDK entry point (the crash-report service before Firebase
 * Crashlytics), which no registry serves. Its reports go to the Firebase Crashlytics stand-in,
 * which keeps them in this process and writes them to Logcat.
 */
public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void setString(String key, String value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }
}

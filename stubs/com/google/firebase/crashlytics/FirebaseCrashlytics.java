package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics, the crash-report service, which needs the app's Firebase
 * project (its google-services configuration) and can't be had here. It keeps the reports in this
 * process instead of sending them: the log lines, the custom keys, the user id and the non-fatal
 * exceptions recorded, each also written to Logcat under the tag "Crashlytics".
 */
public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<String> logs = new ArrayList<>();

    private final Map<String, String> customKeys = new LinkedHashMap<>();

    private final List<Throwable> recordedExceptions = new ArrayList<>();

    private String userId = "";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
        Log.d(TAG, message);
    }

    public synchronized void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        Log.w(TAG, "Non-fatal exception", throwable);
    }

    public void setCustomKey(String key, boolean value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, double value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, float value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, long value) {
        putKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(recordedExceptions));
    }

    private synchronized void putKey(String key, String value) {
        customKeys.put(key, value);
    }
}

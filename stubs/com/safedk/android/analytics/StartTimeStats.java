/*
 * Stand-in for the SafeDK runtime's start-time statistics: keeps the open measures of the
 * instrumented calls by signature.
 */
package com.safedk.android.analytics;

import java.util.concurrent.ConcurrentHashMap;

public final class StartTimeStats {
    private static final StartTimeStats INSTANCE = new StartTimeStats();

    private final ConcurrentHashMap<String, Long> started = new ConcurrentHashMap<>();

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public void startMeasure(String sdk, String signature) {
        started.put(signature, System.nanoTime());
    }

    public void stopMeasure(String signature) {
        started.remove(signature);
    }
}

/*
 * Stand-in for the SafeDK runtime's statistics collector: logs each event handed to it.
 */
package com.safedk.android.analytics;

import com.safedk.android.utils.Logger;

public final class StatsCollector {
    private static final StatsCollector INSTANCE = new StatsCollector();

    public static StatsCollector b() {
        return INSTANCE;
    }

    public void a(Object event) {
        Logger.d("SafeDKStats", "event: " + event);
    }
}

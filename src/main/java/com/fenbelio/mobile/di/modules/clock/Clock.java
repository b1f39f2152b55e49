package com.fenbelio.mobile.di.modules.clock;

import android.os.SystemClock;

/**
 * The time sources the app reads, in one injectable place.
 */
public class Clock {

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long getUptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}

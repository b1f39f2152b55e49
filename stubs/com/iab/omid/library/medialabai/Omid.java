package com.iab.omid.library.medialabai;

import android.content.Context;

/**
 * Stand-in for the IAB Open Measurement SDK (the partner build the ad SDK names), which no
 * registry serves: there is no measurement service here, so activation leaves the SDK inactive
 * and the ad SDK opens no measurement sessions.
 */
public final class Omid {
    private Omid() {
    }

    public static void activate(Context context) {
    }

    public static boolean isActive() {
        return false;
    }

    public static String getVersion() {
        return "none";
    }
}

/*
 * Triggers a one-shot vibration, in milliseconds, through the vibrator service obtained from the
 * application-wide context.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.os.Vibrator;

import com.fenbelio.mobile.ImgurApplication;

public class VibratorUtils {
    public static final long LENGTH_SHORT = 50;
    public static final long LENGTH_LONG = 100;

    @SuppressWarnings({"MissingPermission"})
    public static void vibrate() {
        vibrate(LENGTH_SHORT);
    }

    @SuppressWarnings({"MissingPermission"})
    public static void vibrate(long length) {
        Vibrator vibrator = (Vibrator) ImgurApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing when the service is missing or the device reports no vibrator, so callers
        // need no check of their own.
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(length);
        }
    }
}

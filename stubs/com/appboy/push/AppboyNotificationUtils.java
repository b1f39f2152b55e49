package com.appboy.push;

import android.os.Bundle;

import com.braze.models.push.BrazeNotificationPayload;

/** Stand-in for the Appboy SDK's push helpers (see com.appboy.Appboy): hands on to the served Braze SDK's payload. */
public final class AppboyNotificationUtils {

    private AppboyNotificationUtils() {
    }

    public static boolean isUninstallTrackingPush(Bundle notificationExtras) {
        return notificationExtras != null && new BrazeNotificationPayload(notificationExtras).isUninstallTrackingPush();
    }
}

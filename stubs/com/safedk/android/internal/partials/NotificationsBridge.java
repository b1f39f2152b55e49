/*
 * Stand-in for the SafeDK runtime's notifications toggle: notifications stay on for every SDK.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.SafeDK;

public class NotificationsBridge {
    public static boolean isNotificationsEnabled(String sdkPackage) {
        return SafeDK.getInstance().a(sdkPackage).c();
    }
}

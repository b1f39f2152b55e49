/*
 * Runs notification calls through NotificationsBridge.isNotificationsEnabled for the fixed key
 * "com.appboy". When access is denied, notify and cancel do nothing and the enabled query reports
 * false. The class holds no state.
 */
package com.safedk.android.internal.partials;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;

import com.safedk.android.utils.Logger;

public class BrazeNotificationsBridge {

    public static void notificationManagerNotify(NotificationManager notificationManager, String tag, int id, Notification notification) {
        Logger.d("BrazeNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/BrazeNotificationsBridge;->notificationManagerNotify(Landroid/app/NotificationManager;Ljava/lang/String;ILandroid/app/Notification;)V");
        if (NotificationsBridge.isNotificationsEnabled("com.appboy")) {
            // Denial drops the notification silently; tag and id are forwarded unchanged, and that
            // pair is what a later cancel uses to find the notification.
            notificationManager.notify(tag, id, notification);
        }
    }


    public static void notificationManagerCancel(NotificationManager notificationManager, String tag, int id){
        Logger.d("BrazeNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/BrazeNotificationsBridge;->notificationManagerCancel(Landroid/app/NotificationManager;Ljava/lang/String;I)V");
        if (NotificationsBridge.isNotificationsEnabled("com.appboy")) {
            // Cancel uses the same gate, so when it is denied a notification already on screen
            // stays.
            notificationManager.cancel(tag, id);
        }
    }

    @TargetApi(24)
    public static boolean notificationManagerAreNotificationsEnabled(NotificationManager notificationManager){
        Logger.d("BrazeNotifications|SafeDK: Partial-Notifications> Lcom/safedk/android/internal/partials/BrazeNotificationsBridge;->notificationManagerAreNotificationsEnabled(Landroid/app/NotificationManager;)Z");
        // Denial returns false, the same answer as when notifications are switched off, so callers
        // cannot tell the two apart.
        boolean isEnabled = false;
        if (NotificationsBridge.isNotificationsEnabled("com.appboy")) {
            // TargetApi only suppresses the lint warning and adds no runtime version check, so
            // this call needs API level 24 or higher on the device.
            isEnabled = notificationManager.areNotificationsEnabled();
        }
        return isEnabled;
    }
}

/*
 * Records push-notification opened and received events. Both methods put the same four keys into a
 * new map and send it under their own private event name through the application's analytics
 * object. appOpen is stored as a Boolean object, not as a string.
 */
package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class NotificationsAnalytics {

    private static final String APPBOY_NOTIFICATION_OPENED = "notifOpened";
    private static final String APPBOY_NOTIFICATION_RECEIVED = "notifReceived";

    public static void trackNotificationOpened(String notificationType, String notificationId, String foreignId, boolean isAppOpen) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put("notifType", notificationType);
        eventMeta.put("notifID", notificationId);
        eventMeta.put("foreignID", foreignId);
        // The boolean is autoboxed here, so this value differs in type from the string-valued
        // properties that other helpers build.
        eventMeta.put("appOpen", isAppOpen);

        ImgurApplication.getInstance().getAnalytics().generateEvent(APPBOY_NOTIFICATION_OPENED, eventMeta);
    }

    public static void trackNotificationReceived(String notificationType, String notificationId, String foreignId, boolean isAppOpen) {
        Map<String, Object> eventMeta = new HashMap<>();
        eventMeta.put("notifType", notificationType);
        eventMeta.put("notifID", notificationId);
        eventMeta.put("foreignID", foreignId);
        eventMeta.put("appOpen", isAppOpen);

        ImgurApplication.getInstance().getAnalytics().generateEvent(APPBOY_NOTIFICATION_RECEIVED, eventMeta);

    }
}

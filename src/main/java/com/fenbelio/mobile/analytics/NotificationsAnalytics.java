/*
 * Reports push notifications being received and opened. Each method copies its four arguments into
 * a new map under fixed keys and sends it through ImgurApplication.getInstance().getAnalytics();
 * the two methods differ only in event name.
 */
package com.fenbelio.mobile.analytics;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

public class NotificationsAnalytics {
    private static final String APPBOY_NOTIFICATION_RECEIVED = "notifReceived";
    private static final String APPBOY_NOTIFICATION_OPENED = "notifOpened";

    /**
     * appOpen is boxed to Boolean, and null ids are sent as null values rather than left out.
     */
    public static void trackNotificationReceived(String notifType, String notifId, String foreignId, boolean appOpen) {
        Map<String, Object> map = new HashMap<>();
        map.put("notifType", notifType);
        map.put("notifID", notifId);
        map.put("foreignID", foreignId);
        map.put("appOpen", appOpen);
        ImgurApplication.getInstance().getAnalytics().generateEvent(APPBOY_NOTIFICATION_RECEIVED, map);
    }


    public static void trackNotificationOpened(String notifType, String notifId, String foreignId, boolean appOpen) {
        Map<String, Object> map = new HashMap<>();
        map.put("notifType", notifType);
        map.put("notifID", notifId);
        map.put("foreignID", foreignId);
        map.put("appOpen", appOpen);
        ImgurApplication.getInstance().getAnalytics().generateEvent(APPBOY_NOTIFICATION_OPENED, map);
    }
}

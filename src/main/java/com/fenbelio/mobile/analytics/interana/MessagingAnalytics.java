/*
 * Sends messaging analytics events through the application singleton's analytics. Each method
 * builds its own small metadata map, or none, and fires one named event with the flag argument set
 * to true. Every call expects the application instance to be available already.
 */
package com.fenbelio.mobile.analytics.interana;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class MessagingAnalytics {
    public static final String MESSAGES_NAV = "messagesNav";
    public static final String MESSAGE_SENT_EVENT = "messageSent";
    public static final String MESSAGE_READ_EVENT = "messageRead";
    public static final String NOTIFICATION_OPENED_EVENT = "notificationOpened";
    public static final String NOTIFICATION_CANCELED_EVENT = "notificationCanceled";
    public static final String LAYER_AUTHENTICATED = "layerAuthenticated";

    public static final String LOCATION_COMMENT = "comment";
    public static final String LOCATION_BOTTOM_BAR = "bottomNavBar";
    public static final String LOCATION_PROFILE = "profilePage";
    public static final String LOCATION_USER_SEARCH = "userSearch";

    public static final String KEY_LOCATION = "location";

    /**
     * Records navigation into messages. Callers are expected to pass one of the LOCATION_
     * constants, but any string, null included, is stored unchanged under the location key.
     */
    public static void trackMessageNav(String location) {
        Map<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put(KEY_LOCATION, location);
        ImgurApplication.getInstance().getAnalytics().generateEvent(MESSAGES_NAV, analyticsMap, true);
    }
    public static void trackLayerAuthenticated() {
        // No metadata map is built for this event; null is passed where the other methods pass a
        // map.
        ImgurApplication.getInstance().getAnalytics().generateEvent(LAYER_AUTHENTICATED, null, true);

    }
    public static void trackMessageSent(long userId) {
        Map<String, Object> analyticsMap = new HashMap<>();
        // The recipient id is boxed to a Long under sentTo. The read event below stores the other
        // party under sentFrom instead.
        analyticsMap.put("sentTo", userId);
        ImgurApplication.getInstance().getAnalytics().generateEvent(MESSAGE_SENT_EVENT, analyticsMap, true);
    }

    public static void trackMessageRead(long userId) {
        Map<String, Object> analyticsMap = new HashMap<>();
        analyticsMap.put("sentFrom", userId);
        ImgurApplication.getInstance().getAnalytics().generateEvent(MESSAGE_READ_EVENT, analyticsMap, true);
    }

    public static void trackNotificationOpened() {
        // Both notification events send an empty map rather than null, unlike the authentication
        // event above.
        HashMap<String, Object> analyticsMap = new HashMap<>();
        ImgurApplication.getInstance().getAnalytics().generateEvent(NOTIFICATION_OPENED_EVENT, analyticsMap, true);
    }

    public static void trackNotificationCanceled() {
        HashMap<String, Object> analyticsMap = new HashMap<>();
        ImgurApplication.getInstance().getAnalytics().generateEvent(NOTIFICATION_CANCELED_EVENT, analyticsMap, true);
    }

}

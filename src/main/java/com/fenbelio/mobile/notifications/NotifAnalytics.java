/*
 * Reports notification events to the application's analytics object by filling a string-keyed
 * attribute map and passing it to generateEvent. trackNotifAction sends type, topic type and hash,
 * plus a count when positive, while trackNotifOption sends only the preference.
 */
package com.fenbelio.mobile.notifications;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

public class NotifAnalytics {

    public static final String NOTIF_SHOWN = "notificationShown";
    public static final String NOTIF_TAPPED = "notificationTapped";
    public static final String NOTIF_OPT_OUT = "notificationOptOut";
    public static final String NOTIF_OPT_IN = "notificationOptIn";

    private static final String HASH_KEY = "hash";
    private static final String TOPIC_TYPE_KEY = "topicType";
    private static final String NOTIF_TYPE_KEY = "notificationType";
    private static final String NOTIF_KEY = "notification";
    private static final String NOTIF_COUNT_KEY = "notificationCount";

    public static void trackNotifAction(String event, String type, String notifTopicType, String hash, int notifNum) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(NOTIF_TYPE_KEY, type);
        attributes.put(TOPIC_TYPE_KEY, notifTopicType);
        attributes.put(HASH_KEY, hash);
        // A count of zero or below is left out, so notifNum 0 sends three attributes and notifNum
        // 2 sends four.
        if (notifNum > 0) {
            attributes.put(NOTIF_COUNT_KEY, notifNum);
        }
        // Passes an extra false argument that trackNotifOption's call leaves out.
        ImgurApplication.getInstance().getAnalytics().generateEvent(event, attributes, false);
    }

    public static void trackNotifOption(String event, String notifPref) {
        Map<String, Object> attributes = new HashMap<>();
        attributes.put(NOTIF_KEY, notifPref);
        ImgurApplication.getInstance().getAnalytics().generateEvent(event, attributes);
    }
}

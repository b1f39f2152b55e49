package com.fenbelio.mobile.messaging.analytics;

import com.fenbelio.mobile.ImgurApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Provides utilities for tracking messaging/notification events with the analytics
 * backend.
 */
public class MessagingAnalytics {

    /** Layer was authenticated. */
    public static final String LAYER_AUTHENTICATED = "layerAuthenticated";

    /**
     * User opened the app by clicking a message notification from the notification center.
     */
    public static final String NOTIFICATION_OPENED_EVENT = "notificationOpened";

    /** User canceled on of our notifications from the notification center. */
    public static final String NOTIFICATION_CANCELED_EVENT = "notificationCanceled";

    /** User sent a message. */
    public static final String MESSAGE_SENT_EVENT = "messageSent";

    /** User read a message. */
    public static final String MESSAGE_READ_EVENT = "messageRead";

    /** User navigated to the messaging panel. */
    public static final String MESSAGES_NAV = "messagesNav";
    /**
     * Metadata key for trackMessageNav; its value is meant to be one of the four LOCATION_*
     * constants below, though any string is sent unchanged.
     */
    public static final String KEY_LOCATION = "location";
    public static final String LOCATION_USER_SEARCH = "userSearch";
    public static final String LOCATION_PROFILE = "profilePage";
    public static final String LOCATION_BOTTOM_BAR = "bottomNavBar";
    public static final String LOCATION_COMMENT = "comment";

    /**
     * Track when a user opens the app by way of a push notification.
     */
    public static void trackNotificationOpened() {
        // An empty map rather than null is sent, so the event carries no fields.
        Map<String, Object> metadata = new HashMap<>();
        ImgurApplication.getInstance().getAnalytics().generateEvent(NOTIFICATION_OPENED_EVENT, metadata, true);
    }

    /**
     * Track when a user cancels on of our notifications from the notification drawer.
     */
    public static void trackNotificationCanceled() {
        Map<String, Object> metadata = new HashMap<>();
        ImgurApplication.getInstance().getAnalytics().generateEvent(NOTIFICATION_CANCELED_EVENT, metadata, true);
    }

    /**
     * Track when the user sends a message.
     *
     * @param sentTo the user id of the recepient of the message.
     */
    public static void trackMessageSent(long sentTo) {
        Map<String, Object> metadata = new HashMap<>();
        // The id goes in as a boxed Long, whereas the profile and search events store ids as
        // strings.
        metadata.put("sentTo", sentTo);
        ImgurApplication.getInstance().getAnalytics().generateEvent(MESSAGE_SENT_EVENT, metadata, true);
    }

    /**
     * Track when the user reads a message.
     *
     * @param sentFrom the user id of the sender of the message.
     */
    public static void trackMessageRead(long sentFrom) {
        Map<String, Object> metadata = new HashMap<>();
        metadata.put("sentFrom", sentFrom);
        ImgurApplication.getInstance().getAnalytics().generateEvent(MESSAGE_READ_EVENT, metadata, true);
    }

    /**
     * Track when the user navigates to the messages panel.
     *
     * @param location the location via which the user navigated to the messages panel.
     *                 See {@link #LOCATION_USER_SEARCH} and {@link #LOCATION_PROFILE}
     */
    public static void trackMessageNav(String location) {
        Map<String, Object> metadata = new HashMap<>();
        // The location is stored exactly as given, including null.
        metadata.put(KEY_LOCATION, location);
        ImgurApplication.getInstance().getAnalytics().generateEvent(MESSAGES_NAV, metadata, true);
    }

    /**
     * Track when the client gets authenticated.
     */
    public static void trackLayerAuthenticated() {
        // Passes null instead of an empty map, unlike every other event here, so this event has no
        // metadata map at all.
        ImgurApplication.getInstance().getAnalytics().generateEvent(LAYER_AUTHENTICATED, null, true);
    }
}

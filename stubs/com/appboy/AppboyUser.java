package com.appboy;

import com.appboy.enums.NotificationSubscriptionType;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Appboy SDK's current user (see {@link Appboy}): it keeps the attributes it is
 * given in memory and sends none.
 */
public final class AppboyUser {

    private final Map<String, Object> attributes = new HashMap<>();
    private NotificationSubscriptionType pushSubscription;

    AppboyUser() {
    }

    public boolean setCustomUserAttribute(String key, boolean value) {
        attributes.put(key, value);
        return true;
    }

    public boolean setCustomUserAttribute(String key, int value) {
        attributes.put(key, value);
        return true;
    }

    public boolean setCustomUserAttribute(String key, String value) {
        attributes.put(key, value);
        return true;
    }

    public boolean setPushNotificationSubscriptionType(NotificationSubscriptionType type) {
        pushSubscription = type;
        return true;
    }
}

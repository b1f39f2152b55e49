package com.appboy.enums;

/** Stand-in for the Appboy SDK's push subscription states (see com.appboy.Appboy). */
public enum NotificationSubscriptionType {
    OPTED_IN,
    UNSUBSCRIBED
}

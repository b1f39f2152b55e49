/*
 * Carries a badge count as an immutable event payload.
 */
package com.fenbelio.mobile.notifications;

public class NotificationEvent {
    public final int badgeCount;

    public NotificationEvent(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}

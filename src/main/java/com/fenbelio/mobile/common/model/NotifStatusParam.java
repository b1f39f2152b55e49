/*
 * Pairs a mark type string with a list of notification id strings under the JSON keys mark_type
 * and notifications.
 */
package com.fenbelio.mobile.common.model;

import com.squareup.moshi.Json;

import java.util.List;

public class NotifStatusParam {

    @Json(name = "mark_type") private String markType;
    @Json(name = "notifications") private List<String> notificationIds;

    public String getMarkType() {
        return markType;
    }

    public List<String> getNotificationIds() {
        return notificationIds;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    /**
     * Stores the caller's list reference, so the caller's later changes to that list show through
     * here.
     */
    public void setNotificationIds(List<String> notificationIds) {
        this.notificationIds = notificationIds;
    }
}

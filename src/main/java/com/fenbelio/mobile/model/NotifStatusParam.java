/*
 * Plain holder for a mark type string and a list of notification ID strings, read from and written
 * to the JSON keys "mark_type" and "notifications".
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class NotifStatusParam {
    @JsonField(name="mark_type")
    private String markType;
    @JsonField(name="notifications")
    private List<String> notificationIds;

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
     * Stores the given list reference itself, so later changes to that list show through
     * getNotificationIds.
     */
    public void setNotificationIds(List<String> notificationIds) {
        this.notificationIds = notificationIds;
    }
}

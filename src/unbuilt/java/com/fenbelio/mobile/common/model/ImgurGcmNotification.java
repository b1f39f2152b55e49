/*
 * Holds the list read from the JSON key notifications. The list is null when the key is absent or
 * its value is not an array, and its entries may be null.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ImgurGcmNotification {

    @JsonField
    private List<GcmNotification> notifications;

    public List<GcmNotification> getNotifications() {
        return this.notifications;
    }

    public void setNotifications(List<GcmNotification> notifications) {
        this.notifications = notifications;
    }
}

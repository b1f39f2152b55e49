/*
 * Holds one list of GcmNotification, which its LoganSquare mapper reads and writes under the
 * notifications key.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The underscore naming policy leaves the key as notifications, because the field name has no
 * capitals.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ImgurGcmNotification {
    @JsonField
    private List<GcmNotification> notifications;

    public List<GcmNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<GcmNotification> notifications) {
        this.notifications = notifications;
    }
}

/*
 * Holds one page of notifications together with the next_page value read beside them. The
 * underscore policy maps nextPage to next_page. notifications is null when its key is absent or
 * not an array, and it may hold null entries.
 */
package com.fenbelio.mobile.common.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ImgurNotificationResponseData {

    @JsonField
    private String nextPage;

    @JsonField
    private List<ImgurNotification> notifications;

    public String getNextPage() {
        return this.nextPage;
    }

    public List<ImgurNotification> getNotifications() {
        return this.notifications;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setNotifications(List<ImgurNotification> notifications) {
        this.notifications = notifications;
    }
}

/*
 * Holds one page of notifications and the next-page value as plain fields; the mapper fills them
 * from next_page and notifications and leaves either null when absent.
 */
package com.fenbelio.mobile.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * The naming policy turns nextPage into the key next_page.
 */
@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES )
public class ImgurNotificationResponseData {

    @JsonField
    private String nextPage;
    @JsonField
    private List<ImgurNotification> notifications;

    public String getNextPage() {
        return nextPage;
    }

    public List<ImgurNotification> getNotifications() {
        return notifications;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setNotifications(List<ImgurNotification> notifications) {
        this.notifications = notifications;
    }

}

/*
 * Holds the notifications list, a page token, toast counts and three unseen counts, which the
 * LoganSquare mapper reads from and writes to JSON, each field under its lower-case underscored
 * key, so pageToken becomes page_token.
 */
package com.fenbelio.mobile.model.larynx;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class History {

    @JsonField
    public List<Notification> notifications;

    @JsonField
    public String pageToken;

    @JsonField
    public ToastCounts toastCounts;

    @JsonField
    public int totalUnseen;

    @JsonField
    public int unseenConversations;

    @JsonField
    public int unseenNotifications;

}

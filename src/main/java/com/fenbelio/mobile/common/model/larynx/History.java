/*
 * Holds one decoded page of notification history: the unseen totals, the toast counts for each
 * kind and the list of notifications. Moshi maps each snake_case JSON key to its field.
 */
package com.fenbelio.mobile.common.model.larynx;

import com.squareup.moshi.Json;

import java.util.List;

public class History {

    @Json(name = "total_unseen") public int totalUnseen;
    @Json(name = "unseen_notifications") public int unseenNotifications;
    @Json(name = "unseen_conversations") public int unseenConversations;
    @Json(name = "toast_counts") public ToastCounts toastCounts;

    @Json(name = "notifications") public List<Notification> notifications;

    @Json(name = "page_token") public String pageToken;
}

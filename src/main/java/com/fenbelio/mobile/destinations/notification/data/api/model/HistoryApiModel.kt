/*
 * Models one page of notification history, holding its items, an unseen count and a page token.
 */
package com.fenbelio.mobile.destinations.notification.data.api.model

import com.squareup.moshi.Json

data class HistoryApiModel(
    @Json(name = "page_token") var pageToken: String? = null,
    @Json(name = "unseen_notifications") var unseenNotifications: Int = 0,
    @Json(name = "notifications") var notifications: List<NotificationApiModel> = emptyList()
)

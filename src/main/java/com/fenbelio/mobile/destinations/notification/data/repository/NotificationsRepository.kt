/*
 * Declares suspend operations that load notification history, fetch further pages by token, and
 * mark notifications seen or read, each returning a Result.
 */
package com.fenbelio.mobile.destinations.notification.data.repository

import com.fenbelio.mobile.destinations.notification.data.api.model.HistoryApiModel

interface NotificationsRepository {

    suspend fun getNotifications(): Result<HistoryApiModel>
    suspend fun getNotificationsPage(pageToken: String): Result<HistoryApiModel>
    /**
     * Takes a Long timestamp, where the read calls take an id or nothing.
     */
    suspend fun markNotificationSeen(timestamp: Long): Result<Boolean>
    suspend fun markNotificationRead(notificationId: String): Result<Boolean>
    suspend fun markAllNotificationsAsRead(): Result<Boolean>
}

/*
 * Exposes the notification API as suspend calls that switch to Dispatchers.IO and report outcomes
 * as Kotlin Result values. Every method passes the API response through mapToResult and turns any
 * Exception thrown on the way into Result.failure; history fetches demand a non-null model, while
 * mark calls reduce success to true.
 */
package com.fenbelio.mobile.destinations.notification.data.repository

import com.fenbelio.mobile.common.kotlin.mapToResult
import com.fenbelio.mobile.destinations.notification.data.api.gateway.NotificationsApi
import com.fenbelio.mobile.destinations.notification.data.api.model.HistoryApiModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationsRepositoryImpl(
    val api: NotificationsApi
) : NotificationsRepository {

    override suspend fun getNotifications(): Result<HistoryApiModel> {
        return withContext(Dispatchers.IO) {
            try {
                // mapCatching with !! turns a successful but null value into a failure holding a
                // NullPointerException, so callers never receive a null model.
                api.notificationHistory().mapToResult().mapCatching { it!! }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun getNotificationsPage(pageToken: String): Result<HistoryApiModel> {
        return withContext(Dispatchers.IO) {
            try {
                // Same null handling as getNotifications; pageToken is forwarded unchanged.
                api.notifications(pageToken).mapToResult().mapCatching { it!! }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun markAllNotificationsAsRead(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                // Any success payload is replaced by true, while a failed Result passes through
                // map untouched, so callers see only success or failure.
                api.markAllNotificationsAsRead().mapToResult().map { true }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun markNotificationRead(notificationId: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                api.markNotificationRead(notificationId).mapToResult().map { true }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }

    override suspend fun markNotificationSeen(timestamp: Long): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            try {
                api.markNotificationSeen(timestamp).mapToResult().map { true }
            } catch (e: Exception) {
                Result.failure(e)
            }
        }
    }
}

/*
 * Retrofit contract for the notifications service under the provider's base path: reading history,
 * marking items read, and marking items seen up to a time.
 */
package com.fenbelio.mobile.destinations.notification.data.api.gateway

import com.fenbelio.mobile.destinations.notification.data.api.model.HistoryApiModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface for making REST endpoint calls related to Notifications.
 */
interface NotificationsApi {
    /**
     * Fetches the first page of history, with no page token.
     */
    @GET("history")
    suspend fun notificationHistory(): Response<HistoryApiModel>

    /**
     * Same endpoint as the first page; the token from the previous response selects the next page.
     */
    @GET("history")
    suspend fun notifications(@Query("pageToken") pageToken: String): Response<HistoryApiModel>

    @PUT("mark/read/{notifId}")
    suspend fun markNotificationRead(@Path("notifId") id: String?): Response<Unit>

    @PUT("mark/read")
    suspend fun markAllNotificationsAsRead(): Response<Unit>

    /**
     * The Long timestamp is written into the URL path as its decimal text.
     */
    @PUT("mark/seen/{timestamp}")
    suspend fun markNotificationSeen(@Path("timestamp") timestamp: Long): Response<Unit>
}

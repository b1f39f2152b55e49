/*
 * Converts a raw notification API model into the app's immutable notification and adds the page
 * token and unseen count that the caller supplies. Missing required fields fail loudly. Optional
 * fields fall back to 0 or null.
 */
package com.fenbelio.mobile.destinations.notification.data.model

import com.fenbelio.mobile.common.text.models.TextAnnotation
import com.fenbelio.mobile.destinations.notification.data.api.model.NotificationApiModel
import com.fenbelio.mobile.util.CrashlyticsUtils

data class NotificationModel(
    val id: Long,
    val title: CharSequence,
    val state: NotificationState,
    val updatedAtInSeconds: Long,
    val type: NotificationType,
    val thumbnailLink: String?,
    val actionLink: String?,
    val pageToken: String,
    val unseenNotificationCount: Int,
    val annotations: TextAnnotation?,
    val trophyName: String?
) {
    companion object {
        /**
         * A null id or text throws NullPointerException, which is logged and then rethrown.
         * Callers therefore get an exception rather than a null result.
         */
        fun fromApiModel(
            apiModel: NotificationApiModel,
            pageToken: String,
            unseenNotificationCount: Int
        ): NotificationModel? {
            try {
                return NotificationModel(
                    apiModel.id!!,
                    apiModel.text!!,
                    NotificationState.fromString(apiModel.state),
                    apiModel.updatedAt?.toLong() ?: 0,
                    NotificationType.fromString(apiModel.type),
                    apiModel.image?.url,
                    apiModel.action,
                    pageToken,
                    unseenNotificationCount,
                    apiModel.annotations,
                    apiModel.trophyDefinition?.trophyName
                )
            } catch (e: Exception) {
                // The failure is reported first, so the later throw still hands callers the
                // original exception.
                CrashlyticsUtils.crashInDebugAndLogToCrashlyticsInProd(e, "Could not parse Notification API model!")
                throw e
            }

        }
    }
}

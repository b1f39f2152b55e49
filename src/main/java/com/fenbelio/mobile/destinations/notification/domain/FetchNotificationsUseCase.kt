/*
 * Fetches notifications from the repository without a page token and maps each item to a
 * NotificationModel with the response's page token and unseen count; a failure stays a failed
 * Result.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel
import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository

class FetchNotificationsUseCase(
    private val repo: NotificationsRepository
) {

    suspend operator fun invoke(): Result<List<NotificationModel>> {

        return repo.getNotifications().map { response ->
            response?.notifications?.mapNotNull { notificationDTO ->
                response.pageToken?.let {
                    NotificationModel.fromApiModel(notificationDTO, it, response.unseenNotifications)
                }
            }.orEmpty()
        }
    }
}

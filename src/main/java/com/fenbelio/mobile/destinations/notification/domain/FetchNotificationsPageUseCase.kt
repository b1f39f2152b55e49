/*
 * Fetches one page of notifications from the repository by page token and turns each item into a
 * NotificationModel, carrying along the response's page token and unseen count; a repository
 * failure passes through as a failed Result.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel
import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository

class FetchNotificationsPageUseCase(
    private val repo: NotificationsRepository
) {

    suspend operator fun invoke(pageToken: String): Result<List<NotificationModel>> {

        return repo.getNotificationsPage(pageToken).map { response ->
            response?.notifications?.mapNotNull { notificationDTO ->
                response.pageToken?.let {
                    NotificationModel.fromApiModel(notificationDTO, it, response.unseenNotifications)
                }
            }.orEmpty()
        }
    }
}

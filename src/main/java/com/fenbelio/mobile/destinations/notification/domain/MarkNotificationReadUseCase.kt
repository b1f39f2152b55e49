/*
 * Marks one notification as read through the repository, sending its numeric id as a decimal
 * string and returning whatever the repository returns.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository

class MarkNotificationReadUseCase(
    private val repo: NotificationsRepository
) {

    suspend operator fun invoke(notificationId: Long) =
        repo.markNotificationRead(notificationId.toString())
}

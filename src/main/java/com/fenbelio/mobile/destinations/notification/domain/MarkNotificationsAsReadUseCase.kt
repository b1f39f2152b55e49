/*
 * Asks the repository to mark all notifications as read and returns its Result unchanged; no
 * in-memory list is updated here.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository

class MarkNotificationsAsReadUseCase(
    private val repo: NotificationsRepository
) {

    suspend operator fun invoke(): Result<Boolean> {
        return repo.markAllNotificationsAsRead()
    }
}

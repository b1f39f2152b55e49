/*
 * Passes a timestamp to the repository to mark notifications as seen and returns the repository's
 * Result without change or local state updates.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository

class MarkNotificationsAsSeenUseCase(
    private val repo: NotificationsRepository
) {

    suspend operator fun invoke(timestamp: Long): Result<Boolean> {
        return repo.markNotificationSeen(timestamp)
    }
}

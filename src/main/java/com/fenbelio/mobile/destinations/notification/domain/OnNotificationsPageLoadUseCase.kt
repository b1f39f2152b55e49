/*
 * Merges a further page into the shown list: keeps only the notification models already shown, in
 * order, appends the new page's items, and regroups everything.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.model.NotificationModel
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent

class OnNotificationsPageLoadUseCase {

    operator fun invoke(oldContentList: List<NotificationsContent>, newPageItems: List<NotificationModel>): List<NotificationsContent> {
        val currentNotifications = oldContentList
            .filterIsInstance<Notification>()
            .map { it.data }
            .toMutableList()
        currentNotifications.addAll(newPageItems)
        // A fresh load use case recreates the titles and prompt dropped above.
        return OnNotificationsLoadUseCase().invoke(currentNotifications)
    }
}

/*
 * Returns a new content list where only Notification items whose data id equals notificationId are
 * copied with state READ; every other item, notification or not, is kept as the same instance in
 * the same position.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.model.NotificationState
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent

class OnNotificationReadUseCase {

    operator fun invoke(
        notificationId: Long,
        oldContentList: List<NotificationsContent>
    ): List<NotificationsContent> {

        return oldContentList.map { notification ->

            when (notification) {
                is Notification -> {

                    when {

                        // Every item with a matching id is updated, so duplicates all become READ;
                        // with no match, e.g. id 7 absent, all states stay as they were.
                        notification.data.id == notificationId -> {

                            notification.copy(
                                data = notification.data.copy(
                                    state = NotificationState.READ
                                )
                            )
                        }

                        else -> {
                            notification
                        }
                    }
                }

                else -> {
                    // Non-Notification content stays in place so positions line up with
                    // oldContentList.
                    notification
                }
            }
        }
    }
}

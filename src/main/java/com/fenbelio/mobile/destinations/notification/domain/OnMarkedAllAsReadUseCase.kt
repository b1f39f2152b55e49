/*
 * Builds a new content list in which every Notification item is copied with its data state set to
 * READ, while other content items pass through as the same instances. It works only on in-memory
 * content and makes no repository call.
 */
package com.fenbelio.mobile.destinations.notification.domain

import com.fenbelio.mobile.destinations.notification.data.model.NotificationState
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.NotificationsContent

class OnMarkedAllAsReadUseCase {

    operator fun invoke(
        oldContentList: List<NotificationsContent>
    ): List<NotificationsContent> {

        val newList = mutableListOf<NotificationsContent>()

        val updatedList = oldContentList.map { notification ->

            when (notification) {
                is Notification -> {
                    // Copying leaves oldContentList and its items unchanged; output keeps input
                    // order and size, e.g. three items in gives three out, only Notification
                    // entries changed.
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

        newList.addAll(updatedList)

        return newList
    }
}

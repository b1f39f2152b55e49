package com.fenbelio.mobile.notifications

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

/**
 * Takes each push that carries a type (from the Firebase service and the Braze factory): a push
 * tells of a new entry in the notification history, so the unseen count is read again.
 */
class PushNotificationHandler : KoinComponent {

    fun onPushNotificationReceived(type: String, extras: Map<String, String?>) {
        Timber.d("Push notification received: $type, extras: $extras")
        get<NotificationsCountDelegate>().fetchNotifications()
    }
}

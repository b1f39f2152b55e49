/*
 * Builds Braze push notifications after acting on the campaign's custom extras. A "type" extra
 * goes to the Koin-provided PushNotificationHandler. A numeric "badge" extra is sent to
 * NotificationsCountDelegate as the new count. The stock Braze factory then builds the
 * notification. The exception is a badge update that arrives while the app is in the foreground:
 * it returns null, so nothing is shown.
 */
package com.fenbelio.mobile.notifications

import org.koin.java.KoinJavaComponent
import android.app.Notification
import android.text.TextUtils
import com.braze.IBrazeNotificationFactory
import com.braze.models.push.BrazeNotificationPayload
import com.braze.push.BrazeNotificationFactory

class ImgurNotificationsFactory : IBrazeNotificationFactory {

    override fun createNotification(payload: BrazeNotificationPayload): Notification? {
        val brazeExtras = payload.notificationExtras
        brazeExtras.putString("sendType", "push")

        val extras = payload.extras // braze custom extras from campaign
        if (extras.containsKey("type")) {
            val type = extras["type"]
            if (type != null) {
                KoinJavaComponent.get<PushNotificationHandler>(PushNotificationHandler::class.java).onPushNotificationReceived(type, extras)
            }

            val numOfBadgeToUpdate = extras["badge"]
            // The badge is only read when a "type" key exists. isDigitsOnly rejects signs and
            // spaces, so "7" updates the count while "-1" or " 7" are skipped.
            if (!numOfBadgeToUpdate.isNullOrEmpty() && TextUtils.isDigitsOnly(numOfBadgeToUpdate)) {
                val numNotifications = numOfBadgeToUpdate.toInt()
                val notificationsCountDelegate = KoinJavaComponent.get<NotificationsCountDelegate>(NotificationsCountDelegate::class.java)
                notificationsCountDelegate.sendNotificationCount(numNotifications)

                // Do not show notifications when the app is in the foreground when the
                // number of notifications updates
                if (NotificationsHelper.isAppInForeground()) {
                    return null
                }
            }
        }

        return BrazeNotificationFactory.instance.createNotification(payload)
    }
}

/*
 * Reports notification events under the "Notifications" category: push messages received and
 * opened, entries opened from the in-app list, and views of that list. Each @JvmStatic companion
 * function builds a small hashMapOf payload, wraps it in a JSONObject and hands it straight to the
 * amplitude() client from ImgurApplication.component(). Nothing is kept between calls, so the
 * functions can be called in any order.
 */
package com.fenbelio.mobile.analytics

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.kotlin.assertNotNull
import org.json.JSONObject

class NotificationAnalytics private constructor() {


    companion object {

        private const val NOTIFICATIONS_CATEGORY_STRING = "Notifications"
        private const val PUSH_NOTIFICATION_OPENED_EVENT_NAME_STRING = "Push Opened"
        private const val PUSH_NOTIFICATION_RECEIVED_EVENT_NAME_STRING = "Push Received"
        private const val NOTIFICATION_OPENED_EVENT_NAME_STRING = "Opened"
        private const val NOTIFICATIONS_LIST_VIEWED_EVENT_NAME_STRING = "Viewed"
        /**
         * Key for the appInForeground flag in both push events, so the logged property name reads
         * "App Opened".
         */
        private const val APP_IS_IN_FOREGROUND_PROPERTY_STRING = "App Opened"
        private const val TYPE_PROPERTY_STRING = "Type"
        private const val UNSEEN_COUNT = "Unseen Count"

        @JvmStatic
        fun trackPushNotificationOpened(notificationType: String?, appInForeground: Boolean) {
            // notificationType goes in as given beside the Boolean flag; received and opened
            // pushes carry the same two keys and differ only in event name.
            val properties = hashMapOf(TYPE_PROPERTY_STRING to notificationType, APP_IS_IN_FOREGROUND_PROPERTY_STRING to appInForeground)
            ImgurApplication.component().amplitude().logEvent(
                    NOTIFICATIONS_CATEGORY_STRING,
                    PUSH_NOTIFICATION_OPENED_EVENT_NAME_STRING,
                    JSONObject(properties as Map<*, *>))
        }

        @JvmStatic
        fun trackPushNotificationReceived(notificationType: String?, appInForeground: Boolean) {
            val properties = hashMapOf(TYPE_PROPERTY_STRING to notificationType, APP_IS_IN_FOREGROUND_PROPERTY_STRING to appInForeground)
            ImgurApplication.component().amplitude().logEvent(
                    NOTIFICATIONS_CATEGORY_STRING,
                    PUSH_NOTIFICATION_RECEIVED_EVENT_NAME_STRING,
                    JSONObject(properties as Map<*, *>))
        }

        @JvmStatic
        fun trackUserOpenedNotifListNotification(postType: String?) {
            assertNotNull(postType)
            val properties = hashMapOf(TYPE_PROPERTY_STRING to postType.toString())
            ImgurApplication.component().amplitude().logEvent(
                    NOTIFICATIONS_CATEGORY_STRING,
                    NOTIFICATION_OPENED_EVENT_NAME_STRING,
                    JSONObject(properties as Map<*, *>))
        }

        @JvmStatic
        fun trackUserViewedNotificationScreen(unseenCount: Int) {
            // Only the count is sent, as an Int, e.g. 3 unseen items gives {"Unseen Count": 3}.
            val properties = hashMapOf(UNSEEN_COUNT to unseenCount)
            ImgurApplication.component().amplitude().logEvent(
                    NOTIFICATIONS_CATEGORY_STRING,
                    NOTIFICATIONS_LIST_VIEWED_EVENT_NAME_STRING,
                    JSONObject(properties as Map<*, *>))
        }
    }
}

package com.fenbelio.mobile.engine.analytics

import com.fenbelio.mobile.common.kotlin.assertNotNull
import org.json.JSONObject
import timber.log.Timber
import org.koin.core.component.KoinComponent

/**
 * Each method looks up DataAnalyticsTracker through getKoin() at call time. No tracker instance is
 * kept in this object.
 */
object NotificationAnalytics : KoinComponent {

    private const val NOTIFICATIONS_CATEGORY_STRING = "Notifications"
    private const val PUSH_NOTIFICATION_RECEIVED_EVENT_NAME_STRING = "Push Received"
    private const val PUSH_NOTIFICATION_OPENED_EVENT_NAME_STRING = "Push Opened"
    private const val NOTIFICATION_OPENED_EVENT_NAME_STRING = "Opened"
    private const val NOTIFICATIONS_LIST_VIEWED_EVENT_NAME_STRING = "Viewed"
    private const val TYPE_PROPERTY_STRING = "Type"
    private const val UNSEEN_COUNT = "Unseen Count"
    private const val APP_IS_IN_FOREGROUND_PROPERTY_STRING = "App Opened"

    /**
     * Tracks that the user tapped on a notification from the notification list, with the
     * type of that notification ([notifType]).
     */
    @JvmStatic
    fun trackUserOpenedNotifListNotification(
            // The notification type string
            notifType: String?) {
        // Whatever assertNotNull does, the next line still logs a null notifType as the text
        // "null", because string templates render null that way.
        assertNotNull(notifType)

        val mutableMap = mutableMapOf<String, Any>()
        mutableMap[TYPE_PROPERTY_STRING] = "$notifType"

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                NOTIFICATIONS_CATEGORY_STRING,
                NOTIFICATION_OPENED_EVENT_NAME_STRING,
                JSONObject(mutableMap)
        )
    }

    /**
     * Tracks that the user tapped on a push notification
     * (NOT the same event as [trackUserOpenedNotifListNotification]) and has the following properties:
     *
     * category = notifications
     * action = push opened
     * type = type of notification that was opened
     */
    @JvmStatic
    fun trackUserOpenedPushNotification(
            // The notification type string
            notifType: String?
    ) {
        // A null notifType is sent as the string "null". The map is read-only because nothing is
        // added after it is created.
        val mutableMap = mapOf(TYPE_PROPERTY_STRING to "$notifType")

        // Only the push events are echoed to Timber at verbose level. The list-open and
        // screen-view events are not.
        Timber.v("trackUserOpenedPushNotification: $mutableMap")
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                NOTIFICATIONS_CATEGORY_STRING,
                PUSH_NOTIFICATION_OPENED_EVENT_NAME_STRING,
                JSONObject(mutableMap)
        )
    }

    /**
     * Tracks when a push notification is received, with the following properties:
     *
     * category = notifications
     * action = push received
     * type = type of notification that was received
     */
    @JvmStatic
    fun trackUserReceivedPushNotification(
            // The notification type string
            notifType: String?
    ) {
        val mutableMap = mapOf(
                TYPE_PROPERTY_STRING to "$notifType",
        )

        Timber.v("trackUserReceivedPushNotification: $mutableMap")
        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                NOTIFICATIONS_CATEGORY_STRING,
                PUSH_NOTIFICATION_RECEIVED_EVENT_NAME_STRING,
                JSONObject(mutableMap)
        )
    }

    /**
     * Tracks that the user viewed the notifications screen.
     *
     * Labels:
     * - unseen count = the number of unseen notifications
     *
     */
    @JvmStatic
    fun trackUserViewedNotificationScreen(
            unseenCount: Int,
    ) {
        val mutableMap = mutableMapOf<String, Any>()
        // The count is stored as an Int, so the JSON value is a number, for example 3 rather than
        // "3". Zero is logged as well.
        mutableMap[UNSEEN_COUNT] = unseenCount

        getKoin().get<DataAnalyticsTracker>(DataAnalyticsTracker::class, null, null).logEvent(
                NOTIFICATIONS_CATEGORY_STRING,
                NOTIFICATIONS_LIST_VIEWED_EVENT_NAME_STRING,
                JSONObject(mutableMap)
        )
    }
}

/*
 * Hands push data to ImgurFirebaseService as the messaging host would, then checks the
 * notification it posts and where a tap leads. The receive helper grants the notification
 * permission, builds a service, delivers one RemoteMessage, runs the main looper, and returns the
 * single posted notification. destinationOf checks that an intent targets GridAndFeedNavActivity
 * and returns the destination its extras ask for. The tests cover a comment push with a badge, two
 * pushes without a notification id, and a chat push.
 */
package com.fenbelio.mobile.notifications

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.UrlRouterActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Push messages as the host hands them to the app's messaging service (the manifest's
 * ImgurFirebaseService): each shows a notification whose tap opens what it tells of.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PushNotificationJobTest.DeviceApplication::class)
class PushNotificationJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private fun receive(data: Map<String, String>): Notification {
        val app = ImgurApplication.getAppContext() as Application
        // POST_NOTIFICATIONS is granted first, because newer platform levels require this
        // permission to post notifications.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val service = Robolectric.buildService(ImgurFirebaseService::class.java).create().get()
        // The message carries only a data map and no notification payload, so the service itself
        // must build the notification.
        service.onMessageReceived(RemoteMessage.Builder("push@fenbelio").setData(data).build())
        shadowOf(Looper.getMainLooper()).idle()
        // single fails unless exactly one notification was posted.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    private fun destinationOf(intent: Intent): NavDestination? {
        assertEquals(GridAndFeedNavActivity::class.java.name, intent.component?.className)
        // extras!! fails the test if the intent has no extras.
        return GridAndFeedNavActivity.requestedDestination(intent.action, intent.extras!!)
    }

    @Test
    fun aCommentPushShowsANotificationThatOpensThePostAndSetsTheBadge() {
        val shown = receive(
            mapOf(
                "title" to "bob commented on your post", "body" to "Nice cat!",
                "custom_uri" to "https://fenbelio.com/gallery/aB3kP9x",
                "extra" to """{"type":"postcommentgroup","badge":2}""",
            ),
        )
        assertEquals("bob commented on your post", shown.extras.getString(Notification.EXTRA_TITLE))
        // The badge value 2 from the extra JSON must become the count held by the
        // NotificationsCountDelegate that Koin provides.
        assertEquals(2, GlobalContext.get().get<NotificationsCountDelegate>().notificationCountStateFlow.value.consumeDataSafely())

        // The tap's link goes through the app's router to the main activity's post detail.
        val router = Robolectric.buildActivity(UrlRouterActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        // nextStartedActivity is the intent the router started from the notification's saved tap
        // intent.
        assertEquals(NavDestination.POST_DETAIL, destinationOf(shadowOf(router).nextStartedActivity))
    }

    @Test
    fun twoPushesWithoutANotificationIdEachKeepTheirNotification() {
        val app = ImgurApplication.getAppContext() as Application
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The host makes a new service for each push that finds the last one stopped.
        for (post in listOf("aB3kP9x", "Zt5mL2q")) {
            // Both pushes share a title and type and differ only in the post link. Neither sets a
            // notification id, so a final count of 2 shows the second did not replace the first.
            Robolectric.buildService(ImgurFirebaseService::class.java).create().get().onMessageReceived(
                RemoteMessage.Builder("push@fenbelio").setData(
                    mapOf(
                        "title" to "bob commented on your post", "body" to "Nice cat!",
                        "custom_uri" to "https://fenbelio.com/gallery/$post", "extra" to """{"type":"postcommentgroup"}""",
                    ),
                ).build(),
            )
        }
        // A single idle after both pushes runs any posting work queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun aChatPushShowsANotificationThatOpensTheConversation() {
        // The chat push's body must become the notification text, and its cid must be carried by
        // the tap.
        val shown = receive(mapOf("sender" to "stream.chat", "title" to "bob", "cid" to "messaging:1001-1002", "body" to "Any news?"))
        assertEquals("Any news?", shown.extras.getString(Notification.EXTRA_TEXT))
        val tap = shadowOf(shown.contentIntent).savedIntent
        // The cid is passed unchanged as layer-conversation-id, which is the extra that routes to
        // CHAT.
        assertEquals("messaging:1001-1002", tap.getStringExtra("layer-conversation-id"))
        assertEquals(NavDestination.CHAT, destinationOf(tap))
    }
}

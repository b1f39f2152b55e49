package com.fenbelio.mobile.message

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.bluelinelabs.logansquare.LoganSquare
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.ConversationMessage
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older message check: its alarm, and the notification of the messages it finds. The check's
 * poll and the token refresh call fixed https addresses that no setting points here, so no test
 * runs them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class MessageCheckJobTest {

    private val app = ImgurApplication.getInstance()

    /** The intent that the app's code last sent to startService, as the system hands it on. */
    private fun startedService(): Intent = shadowOf(app).nextStartedService

    @Test
    fun newMessagesAreNotifiedOnceAndOpenTheMessages() {
        // The messages as the check reads them from the API's answer.
        val messages = arrayListOf(
            LoganSquare.parse("""{"id":11,"with_account":7,"from":"bob","last_message":"hi"}""", ConversationMessage::class.java),
            LoganSquare.parse("""{"id":12,"with_account":8,"from":"carol","last_message":"hello"}""", ConversationMessage::class.java))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        MessageNotificationService.sendNotifyNewMessagesIntent("alice", messages, longArrayOf(501, 502))
        Robolectric.buildService(MessageNotificationService::class.java, startedService()).create().startCommand(0, 1)
        AppWork.until("the notification") { notifications.allNotifications.isNotEmpty() }

        val shown = notifications.allNotifications.single()
        assertEquals("2 new messages for alice", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val lines = shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().lines()
        assertTrue(lines.containsAll(listOf("1 message from bob", "1 message from carol")))
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(GridAndFeedNavActivity::class.java.name, open.component!!.className)
        assertEquals(NavDestination.NOTIFICATIONS, GridAndFeedNavActivity.requestedDestination(open.action, open.extras!!))

        // No new messages: the notification goes. The same ones again: they were shown, nothing is posted.
        MessageNotificationService.sendCancelNotificationsIntent()
        Robolectric.buildService(MessageNotificationService::class.java, startedService()).create().startCommand(0, 2)
        AppWork.until("the notification cancelled") { notifications.allNotifications.isEmpty() }
        MessageNotificationService.sendNotifyNewMessagesIntent("alice", messages, longArrayOf(501, 502))
        Robolectric.buildService(MessageNotificationService::class.java, startedService()).create().startCommand(0, 3)
        AppWork.settle()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    @Test
    fun theCheckIsScheduledAndCancelled() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        CheckMessagesService.sendResetAlarmIntent(15 * 60 * 1000L)
        Robolectric.buildService(CheckMessagesService::class.java, startedService()).create().startCommand(0, 1)
        AppWork.until("the alarm") { alarms.scheduledAlarms.isNotEmpty() }

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(15 * 60 * 1000L, alarm.intervalMs)
        val check = shadowOf(alarm.operation).savedIntent
        assertEquals(Intent.ACTION_VIEW, check.action)
        assertEquals(CheckMessagesService::class.java.name, check.component!!.className)

        CheckMessagesService.sendCancelAlarmIntent()
        Robolectric.buildService(CheckMessagesService::class.java, startedService()).create().startCommand(0, 2)
        AppWork.until("the alarm cancelled") { alarms.scheduledAlarms.isEmpty() }
    }
}

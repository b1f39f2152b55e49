/*
 * Drives the message services one command at a time. Each static send helper starts a service
 * through the application, and the started intent is taken from the application's shadow. A fresh
 * service is built with that intent and given one start command. Notification, alarm and intent
 * state is read from Robolectric shadows, and API state from the test server. Asynchronous results
 * are awaited with AppWork.until, and where one service starts another, the wait only peeks at the
 * queue so the next startedService call still finds the intent.
 */
package com.fenbelio.mobile.message

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.bluelinelabs.logansquare.LoganSquare
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.model.ConversationMessage
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.oauth2.OAuth2TokenService
import com.fenbelio.mobile.settings.ImgurSettings
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older message check: its alarm, its poll of the API replacement (the host points the fixed
 * https://api.fenbelio.com addresses at it), the notification of the messages it finds, their
 * delete on the server, and the token refresh.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class MessageCheckJobTest {

    /**
     * This is taken when each test instance is built, after Robolectric has created the
     * application.
     */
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

        // Sending only queues a service intent, and nothing happens until the service is built and
        // started on the next line.
        MessageNotificationService.sendNotifyNewMessagesIntent("alice", messages, longArrayOf(501, 502))
        // nextStartedService removes the intent from the queue, so each send is paired with
        // exactly one startedService call.
        Robolectric.buildService(MessageNotificationService::class.java, startedService()).create().startCommand(0, 1)
        AppWork.until("the notification") { notifications.allNotifications.isNotEmpty() }

        val shown = notifications.allNotifications.single()
        // Two messages give the plural title.
        assertEquals("2 new messages for alice", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        val lines = shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().lines()
        assertTrue(lines.containsAll(listOf("1 message from bob", "1 message from carol")))
        // savedIntent is the intent wrapped in the notification's PendingIntent, checked here for
        // the screen it opens.
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals(GridAndFeedNavActivity::class.java.name, open.component!!.className)
        assertEquals(NavDestination.NOTIFICATIONS, GridAndFeedNavActivity.requestedDestination(open.action, open.extras!!))

        // No new messages: the notification goes. The same ones again: they were shown, nothing is posted.
        MessageNotificationService.sendCancelNotificationsIntent()
        // Each command gets the next start id.
        Robolectric.buildService(MessageNotificationService::class.java, startedService()).create().startCommand(0, 2)
        AppWork.until("the notification cancelled") { notifications.allNotifications.isEmpty() }
        MessageNotificationService.sendNotifyNewMessagesIntent("alice", messages, longArrayOf(501, 502))
        Robolectric.buildService(MessageNotificationService::class.java, startedService()).create().startCommand(0, 3)
        // An absence can't be polled for, so the test lets pending work settle once and then
        // checks that nothing was posted.
        AppWork.settle()
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** Signs alice in as the older app's settings hold her session (the web side's sign-in writes them). */
    private fun signInAlice(server: ApiServer): Array<String> {
        // tokens holds the access token first and the refresh token second, as the settings below
        // and the refresh test use them.
        val tokens = TestApiServer.session(server, "alice", "alice-pass-1")
        ImgurSettings.getInstance().apply {
            username = "alice"
            setOAuth2AccessToken(tokens[0])
            setOAuth2TokenType("bearer")
            setOAuth2RefreshToken(tokens[1])
            save()
        }
        return tokens
    }

    @Test
    fun thePollNotifiesTheServersNewMessageAndItsDeleteRemovesIt() {
        // Each server test starts and stops its own server in try/finally, since this class has no
        // @Before or @After.
        val server = TestApiServer.start()
        try {
            signInAlice(server)
            val id = TestApiServer.newMessage(server, "alice", "bob", "are you there?")
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

            CheckMessagesService.sendCheckMessagesIntent()
            Robolectric.buildService(CheckMessagesService::class.java, startedService()).create().startCommand(0, 1)
            // peek leaves the notify intent queued, so startedService on the next line can take
            // it.
            AppWork.until("the poll's notify") { shadowOf(app).peekNextStartedService() != null }
            Robolectric.buildService(MessageNotificationService::class.java, startedService()).create().startCommand(0, 1)
            AppWork.until("the notification") { notifications.allNotifications.isNotEmpty() }
            val shown = notifications.allNotifications.single()
            // One message gives the singular title.
            assertEquals("1 new message for alice", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

            CheckMessagesService.sendDeleteServerNotificationIntent(longArrayOf(id))
            Robolectric.buildService(CheckMessagesService::class.java, startedService()).create().startCommand(0, 2)
            // The delete is checked on the server side, where it shows.
            AppWork.until("the server's delete") { !TestApiServer.holdsNotification(server, id) }
        } finally {
            server.stop()
        }
    }

    @Test
    fun theTokenRefreshSavesTheNewTokenAndChecksAgain() {
        val server = TestApiServer.start()
        try {
            val old = signInAlice(server)

            OAuth2TokenService.sendRefreshThenCheckMessagesIntent()
            Robolectric.buildService(OAuth2TokenService::class.java, startedService()).create().startCommand(0, 1)
            // The wait ends once the refresh queues another service, which is checked below to be
            // the message check.
            AppWork.until("the check after the refresh") { shadowOf(app).peekNextStartedService() != null }

            val settings = ImgurSettings.getInstance()
            // Both tokens must differ from the old pair, and the new access token must belong to
            // alice on the server.
            assertNotEquals(old[0], settings.getOAuth2AccessToken())
            assertNotEquals(old[1], settings.getOAuth2RefreshToken())
            assertEquals("alice", TestApiServer.tokenOwner(server, settings.getOAuth2AccessToken()))
            assertEquals(CheckMessagesService::class.java.name, startedService().component!!.className)
        } finally {
            server.stop()
        }
    }

    @Test
    fun theCheckIsScheduledAndCancelled() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))

        // This is 15 minutes in milliseconds, read back below as the alarm's interval.
        CheckMessagesService.sendResetAlarmIntent(15 * 60 * 1000L)
        Robolectric.buildService(CheckMessagesService::class.java, startedService()).create().startCommand(0, 1)
        AppWork.until("the alarm") { alarms.scheduledAlarms.isNotEmpty() }

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(15 * 60 * 1000L, alarm.intervalMs)
        // The check is reached through the alarm's PendingIntent, so its wrapped intent is what
        // fires each interval.
        val check = shadowOf(alarm.operation).savedIntent
        assertEquals(Intent.ACTION_VIEW, check.action)
        assertEquals(CheckMessagesService::class.java.name, check.component!!.className)

        CheckMessagesService.sendCancelAlarmIntent()
        Robolectric.buildService(CheckMessagesService::class.java, startedService()).create().startCommand(0, 2)
        // Cancelling removes the alarm from the shadow's scheduled list.
        AppWork.until("the alarm cancelled") { alarms.scheduledAlarms.isEmpty() }
    }
}

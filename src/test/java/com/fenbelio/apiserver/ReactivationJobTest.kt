/*
 * Follows the reactivation path with Robolectric shadows, where alarms and services do not fire on
 * their own. A boot broadcast makes the app store an alarm time and schedule an alarm. The test
 * takes the alarm's pending intent and starts the service from it by hand. It then checks the
 * notification against the server's posts and the shown count in the app's default preferences.
 * AppWork.settle lets background work finish between steps.
 */
package com.fenbelio.apiserver

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.notifications.ReactivationService
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.util.ImgurSharedPrefs
import com.fenbelio.mobile.util.UrlRouterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older reactivation notification: after a restart the receiver sets the reactivation alarm
 * again; when it goes off, the service shows one of the newest posts of the first topic, which opens
 * through the app's link router.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class ReactivationJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // A fresh server for each test; its URL goes into the endpoint preferences before any
        // broadcast or service runs.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(com.fenbelio.mobile.R.string.develop_mode_enabled_key), true)
            .putString(context.getString(com.fenbelio.mobile.R.string.url_api_key), server.url())
            .putString(context.getString(com.fenbelio.mobile.R.string.url_base_key), server.url())
            .putString(context.getString(com.fenbelio.mobile.R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun afterARestartTheAlarmShowsATopicPost() {
        val app = ImgurApplication.getAppContext()
        // An implicit boot broadcast. settle lets the receiver and any work it posts finish before
        // the alarm is read.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        AppWork.settle()

        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).nextScheduledAlarm!!
        // The scheduled alarm must match the time the receiver stored, and that time must lie in
        // the future.
        assertEquals(ImgurSharedPrefs.getDefaultPrefs().getLong("com.fenbelio.mobile.REACTIVATION_ALARM_TIME", 0), alarm.triggerAtTime)
        assertTrue(alarm.triggerAtTime > System.currentTimeMillis())
        // savedIntent is the intent wrapped by the alarm's PendingIntent, and it must target the
        // service.
        val startService = shadowOf(alarm.operation).savedIntent
        assertEquals(ReactivationService::class.java.name, startService.component!!.className)

        // Creates the service and starts it directly with that intent, as the alarm would when it
        // fires (flags 0, startId 1).
        Robolectric.buildService(ReactivationService::class.java, startService).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        AppWork.until("the reactivation notification") { notifications.allNotifications.isNotEmpty() }
        // The service counts the notification on its thread just after showing it.
        AppWork.settle()

        // Titles of the posts tagged with topic 1. The notification text must be one of them.
        val topicTitles = server.store().posts.values.filter { 1L in it.topics }.map { it.title }
        val shown = shadowOf(notifications.allNotifications.single())
        assertTrue(shown.contentText.toString() in topicTitles)
        // The notification's content intent must open the link router activity.
        val opens = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
        assertEquals(UrlRouterActivity::class.java.name, opens.component!!.className)
        // After the settle above, the shown count is 1 for the single notification.
        assertEquals(1, ImgurSharedPrefs.getDefaultPrefs().getInt("com.fenbelio.mobile.REACTIVATION_NOTIF_SHOWN_COUNT", 0))
    }
}

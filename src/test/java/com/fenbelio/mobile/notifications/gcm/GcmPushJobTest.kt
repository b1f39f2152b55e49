/*
 * Drives two older push paths under Robolectric and checks what each one ends in. The first goes
 * through the broadcast receiver and the service intent it starts. The second calls the job
 * service directly with job parameters built by hand. Each test grants the notification
 * permission, handles the push on the test thread, and takes the single posted notification from
 * shown(). It then fires that notification's content intent, either directly or through the link
 * router, and reads the destination with destinationOf().
 */
package com.fenbelio.mobile.notifications.gcm

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobParameters
import android.content.Intent
import android.os.Looper
import android.os.PersistableBundle
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.UrlRouterActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Older GCM pushes as the host hands them to the app (the manifest's receiver, which hands them
 * on to GcmIntentService, or GcmJobService as a job): each shows its notification, whose tap
 * opens what it tells of, as the Firebase pushes do.
 */
@RunWith(RobolectricTestRunner::class)
class GcmPushJobTest {

    /**
     * A getter, so every use fetches the current Application; Robolectric builds a new one for
     * each test.
     */
    private val app get() = ImgurApplication.getAppContext() as Application

    /**
     * Idles the main looper first, so a notify that was posted there has run. single() fails on
     * zero or several notifications, so each test proves exactly one was shown.
     */
    private fun shown(): Notification {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
    }

    /**
     * First asserts that the intent targets GridAndFeedNavActivity, then asks that activity's own
     * parser which destination it would open. The !! fails at once if the intent carries no
     * extras.
     */
    private fun destinationOf(intent: Intent): NavDestination? {
        assertEquals(GridAndFeedNavActivity::class.java.name, intent.component?.className)
        return GridAndFeedNavActivity.requestedDestination(intent.action, intent.extras!!)
    }

    @Test
    fun anEventsPushShowsItsLastExpectedEventThatOpensTheNotifications() {
        // Granted before the push is handled, because the later assertions need a notification to
        // have been posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Two events, and only the first one's long title is expected as the text below. This pins
        // that the commentReply event is shown, not the postUpvote one.
        val data = """{"notifications":[{"events":[
            {"event_type":"commentReply","title_long":"bob replied to your comment"},
            {"event_type":"postUpvote","title_long":"not one that is told"}]}]}"""
        // The receiver is called directly with the receive action. It passes the work on by
        // starting a service, which Robolectric records rather than runs.
        GcmBroadcastReceiver().onReceive(app, Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("event", "notification").putExtra("data", data))
        // Takes the recorded intent. The service is built with that same intent, and
        // onHandleIntent then runs synchronously on this thread.
        val handed = shadowOf(app).nextStartedService
        Robolectric.buildService(GcmIntentService::class.java, handed).create().get().onHandleIntent(handed)

        val notification = shown()
        assertEquals("bob replied to your comment", notification.extras.getString(Notification.EXTRA_TEXT))
        // savedIntent is the intent the PendingIntent would fire when tapped.
        assertEquals(NavDestination.NOTIFICATIONS, destinationOf(shadowOf(notification.contentIntent).savedIntent))
    }

    @Test
    fun aManualPushHandedAsAJobShowsItsNotificationThatOpensItsLink() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val extras = PersistableBundle().apply {
            putString("message_type", "gcm")
            putString("event", "manualNotification")
            putString("data", """{"title":"bob commented on your post","body":"Nice cat!","custom_uri":"https://fenbelio.com/gallery/aB3kP9x"}""")
        }
        // Only job id 1 and the extras are supplied; the remaining arguments are left empty.
        val job = JobParameters(null, null, 1, extras, null, null, 0, false, false, false, null, null, null)
        Robolectric.buildService(GcmJobService::class.java).create().get().onStartJob(job)

        val notification = shown()
        assertEquals("bob commented on your post", notification.extras.getString(Notification.EXTRA_TITLE))
        // The link notification fires UrlRouterActivity. Setting it up routes the gallery
        // custom_uri, and its next started activity must open POST_DETAIL.
        val router = Robolectric.buildActivity(UrlRouterActivity::class.java, shadowOf(notification.contentIntent).savedIntent).setup().get()
        assertEquals(NavDestination.POST_DETAIL, destinationOf(shadowOf(router).nextStartedActivity))
    }
}

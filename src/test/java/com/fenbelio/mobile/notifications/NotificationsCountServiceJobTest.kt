/*
 * Starts NotificationsCountService with a count delivered by a push and checks that the count is
 * stored and broadcast. The service is built with the fetch-from-push action and a count of 3, and
 * its start command is run. The test waits until the default preferences hold 3, then expects
 * exactly one broadcast with the count action carrying 3.
 */
package com.fenbelio.mobile.notifications

import android.content.Intent
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.util.ImgurSharedPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older notification-count service: a count that a push brings is kept and announced to the
 * screens that show it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class NotificationsCountServiceJobTest {

    @Test
    fun aPushedCountIsKeptAndAnnounced() {
        val app = ImgurApplication.getAppContext()
        val intent = Intent("com.fenbelio.mobile.notifications.ACTION_FETCH_NOTIF_COUNT_FROM_PUSH", null, app, NotificationsCountService::class.java)
            .putExtra(NotificationsCountService.EXTRA_NOTIFICATIONS_COUNT, 3)
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(NotificationsCountService::class.java, intent).create().startCommand(0, 1)

        // The -1 default tells a missing count apart from a stored one, since 0 could be a real
        // count.
        AppWork.until("the count kept") { ImgurSharedPrefs.getDefaultPrefs().getInt(NotificationsCountService.PREF_COUNT, -1) == 3 }
        // single fails if the count was announced zero times or more than once.
        val announced = shadowOf(ImgurApplication.getInstance()).broadcastIntents
            .single { it.action == NotificationsCountService.ACTION_NOTIFICATIONS_COUNT }
        assertEquals(3, announced.getIntExtra(NotificationsCountService.EXTRA_NOTIFICATIONS_COUNT, 0))
    }
}

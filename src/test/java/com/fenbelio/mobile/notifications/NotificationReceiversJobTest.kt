/*
 * Sends the broadcasts that the app's older push receivers listen for and checks the activity each
 * one starts. The opened helper builds the intent, limits it to the app's package, and sends it
 * either plain or ordered. It then runs the main looper, takes the next started activity, and
 * checks that it is GridAndFeedNavActivity asking for the expected destination. Each test then
 * checks the link or flags of that started intent.
 */
package com.fenbelio.mobile.notifications

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older push receivers that the manifest registers, each sent the broadcast that the push SDK
 * (or the Appboy receiver) sends: a tapped notification opens its post in the main activity.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationReceiversJobTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun opened(ordered: Boolean = false, shown: NavDestination = NavDestination.POST_DETAIL, intent: () -> Intent): Intent {
        // setPackage limits delivery to receivers in this app's package.
        val broadcast = intent().setPackage(app.packageName)
        if (ordered) app.sendOrderedBroadcast(broadcast, null) else app.sendBroadcast(broadcast)
        // Idling the main looper delivers the broadcast, so the receiver has started its activity
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(GridAndFeedNavActivity::class.java.name, started.component?.className)
        // extras!! fails the test if the started intent carries no extras.
        assertEquals(shown, GridAndFeedNavActivity.requestedDestination(started.action, started.extras!!))
        return started
    }

    @Test
    fun aTappedBrazeNotificationOpensItsPost() {
        val started = opened {
            Intent("com.braze.push.intent.NOTIFICATION_OPENED").putExtra("uri", "https://fenbelio.com/gallery/aB3kP9x")
        }
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context such as a receiver. FLAG_ACTIVITY_CLEAR_TOP is expected alongside it here.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP, started.flags)
    }

    @Test
    fun aTappedAppboyReplyNotificationOpensTheParentComment() {
        val extra = Bundle().apply {
            putString("type", "comment_reply")
            putString("comment_definition", """{"id":1207,"parent_id":1200}""")
        }
        val started = opened(shown = NavDestination.COMMENTS) {
            Intent("com.fenbelio.mobile.intent.APPBOY_NOTIFICATION_OPENED")
                .putExtra("uri", "https://fenbelio.com/gallery/aB3kP9x/comment/1207").putExtra("extra", extra)
        }
        // The reply's parent_id replaces the comment id in the link, so comment/1207 in the uri
        // becomes comment/1200 in the started intent.
        assertEquals("https://fenbelio.com/gallery/aB3kP9x/comment/1200", started.dataString)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
    }

    @Test
    fun theEmeraldGiftBroadcastOpensItsLink() {
        // The emerald gift receiver gets an ordered broadcast, and its deep link extra must become
        // the data of the started intent.
        val started = opened(ordered = true) {
            Intent(AppboyBroadcastReceiver.INTENT_ACTION_EMERALD_GIFT)
                .putExtra(AppboyBroadcastReceiver.DEEP_LINK, "https://fenbelio.com/gallery/aB3kP9x")
        }
        assertEquals("https://fenbelio.com/gallery/aB3kP9x", started.dataString)
    }
}

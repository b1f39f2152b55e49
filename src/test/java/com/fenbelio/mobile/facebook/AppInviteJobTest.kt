/*
 * Opens AppInviteActivity the way other code would, by calling start on a plain launcher activity
 * and building the screen from the intent that was started. It then runs main-looper tasks one at
 * a time until the share prompt is visible. Clicking invite friends finishes the screen at once
 * and starts no further activity.
 */
package com.fenbelio.mobile.facebook

import android.app.Activity
import android.os.Looper
import android.view.View
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app-invite screen: its prompt opens and shows, and "Invite friends" ends at the Facebook
 * dialog's answer (the stand-in can't show it), which closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class AppInviteJobTest {

    @Test
    fun thePromptOpensAndTheInviteEndsAtTheDialogsAnswer() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppInviteActivity.start(launcher, true, "https://fenbelio.com/invite", AppInviteActivity.DialogReason.sharingPost)
        // The intent comes from the launcher's record of started activities, so the screen
        // receives the extras that start put on it.
        val screen = Robolectric.buildActivity(AppInviteActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val prompt = screen.findViewById<View>(R.id.appInviteShareLayout)!!
        AppWork.until("the prompt shows") {
            shadowOf(Looper.getMainLooper()).runToNextTask()
            prompt.visibility == View.VISIBLE
        }
        assertFalse(screen.isFinishing)

        screen.findViewById<View>(R.id.appInviteInviteFriends)!!.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }
}

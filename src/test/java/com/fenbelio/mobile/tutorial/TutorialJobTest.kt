/*
 * The tutorial test needs no API server. It builds TutorialActivity and checks that its fragment
 * is shown. It then moves the paused main looper's clock forward by the medium animation time and
 * checks that the home was started, the tutorial finished and the viewed flag was stored.
 */
package com.fenbelio.mobile.tutorial

import android.os.Looper
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.util.ImgurSharedPrefs
import java.time.Duration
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
 * The older tutorial screen: it shows its page, then, after its animation time, goes on to the
 * home, closes, and is remembered as viewed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class TutorialJobTest {

    @Test
    fun theTutorialFinishesIntoTheHomeAndIsRememberedAsViewed() {
        val activity = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        assertTrue(activity.supportFragmentManager.findFragmentById(com.fenbelio.mobile.R.id.fragment_frame) is TutorialFragment)
        assertFalse(activity.isFinishing)

        // Robolectric's main-looper clock stands still, so the delayed step to the home runs only
        // once the clock is moved forward by at least this duration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ResourceConstants.getAnimDurationMedium().toLong()))
        assertEquals(GridAndFeedNavActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(ImgurSharedPrefs.getDefaultPrefs().getBoolean(TutorialActivity.PREF_TUTORIAL_VIEWED, false))
    }
}

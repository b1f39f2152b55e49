package com.fenbelio.mobile.loginreg.tutorial

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ResourceConstants
import com.fenbelio.mobile.common.ui.view.DisableScrollLinearLayoutManager
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.StartApp
import com.fenbelio.mobile.tutorial.OnboardingUtils
import com.fenbelio.mobile.tutorial.slides.SlideshowItemViewHolder
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding screen, started with its own start (nothing in the current code starts it), for a
 * newly made account: the landing is swiped away, the slideshow's four slides are gone through (a
 * swipe from the first, then on each of the others a tap on the highlighted control and a tap that
 * dismisses its tooltip), and the final splash goes on to the home, with onboarding remembered as done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class OnboardingJobTest {

    /** Moves the main looper's clock by the app's shortest animation time until [done] holds. */
    private fun clockUntil(what: String, done: () -> Boolean) {
        repeat(2000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ResourceConstants.getAnimDurationShort().toLong()))
            Thread.sleep(1)
        }
        throw AssertionError("The onboarding never reached: $what")
    }

    private fun touch(view: View, action: Int, x: Float, y: Float, downTime: Long) {
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun aNewAccountGoesThroughTheSlidesAndFinishesIntoTheHome() {
        val app = ImgurApplication.getInstance()
        ImgurApplication.component().imgurAuth().saveAccount("alice", 1L, "access-token", "refresh-token", null)
        ImgurApplication.component().sharedPrefs().edit().putBoolean(OnboardingActivity.PREF_IS_NEW_USER_ACCOUNT, true).commit()
        OnboardingActivity.start(app)
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The landing is swiped to the left past the helper's threshold.
        val landing = activity.landingContainer
        val y = landing.height / 2f
        val down = SystemClock.uptimeMillis()
        touch(landing, MotionEvent.ACTION_DOWN, landing.width * 0.95f, y, down)
        for (x in listOf(0.8f, 0.5f, 0.2f, 0.05f)) touch(landing, MotionEvent.ACTION_MOVE, landing.width * x, y, down)
        touch(landing, MotionEvent.ACTION_UP, landing.width * 0.05f, y, down)
        clockUntil("the first slide") { activity.exoPlayerClient is SlideshowItemViewHolder }
        assertEquals(View.GONE, landing.visibility)
        clockUntil("the swipe hint") { activity.swipeTextView.visibility == View.VISIBLE && activity.swipeTextView.alpha == 1f }

        val recycler = activity.recyclerView
        val layoutManager = recycler.layoutManager as DisableScrollLinearLayoutManager
        for (page in 1..3) {
            recycler.scrollBy(recycler.width, 0)
            clockUntil("slide ${page + 1}") { activity.adapter.currentActivePosition == page }
            assertTrue(!layoutManager.canScrollHorizontally())
            val slide = recycler.findViewHolderForAdapterPosition(page) as SlideshowItemViewHolder
            val target = listOf(slide.favoriteView, slide.upvoteView, slide.commentsHeaderView)[page - 1]
            clockUntil("the highlighted control of slide ${page + 1}") { target.hasOnClickListeners() }
            target.performClick()
            clockUntil("the tooltip of slide ${page + 1}") {
                activity.tooltipImageView.drawable != null && activity.tooltipImageView.visibility == View.VISIBLE &&
                    activity.tooltipImageView.alpha == 1f
            }
            val tap = SystemClock.uptimeMillis()
            touch(activity.tapTargetView, MotionEvent.ACTION_DOWN, 10f, 10f, tap)
            touch(activity.tapTargetView, MotionEvent.ACTION_UP, 10f, 10f, tap)
            if (page < 3) clockUntil("scrolling after the tooltip of slide ${page + 1}") { layoutManager.canScrollHorizontally() }
        }

        clockUntil("the home") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(GridAndFeedNavActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertTrue(OnboardingUtils.hasUserCompletedOnboarding())
    }
}

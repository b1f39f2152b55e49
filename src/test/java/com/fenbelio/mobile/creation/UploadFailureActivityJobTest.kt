package com.fenbelio.mobile.creation

import android.app.Activity
import android.widget.TextView
import com.fenbelio.mobile.R
import com.fenbelio.mobile.creation.upload.UploadTaskCallback
import com.fenbelio.mobile.start.AppWork
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The older upload's failure screen, opened the way its caller opens it: a refused upload for too
 * many uploads says so, and a tap closes the screen with its result for the caller.
 */
@RunWith(RobolectricTestRunner::class)
class UploadFailureActivityJobTest {

    @Test
    fun aRateLimitedUploadIsToldAndATapGoesBack() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        UploadFailureActivity.start(caller, UploadTaskCallback.UploadFailureType.RATE_LIMIT)
        val intent = shadowOf(caller).nextStartedActivityForResult
        assertEquals(300, intent.requestCode)
        val screen = Robolectric.buildActivity(UploadFailureActivity::class.java, intent.intent).setup().get()
        AppWork.settle()

        val message = screen.requireViewById<TextView>(R.id.root_view)
        assertEquals("You have uploaded too much in a short time.\nTap to go back and try again.", message.text.toString())
        message.performClick()
        AppWork.until("the screen's end") { screen.isFinishing }
        assertEquals(301, shadowOf(screen).resultCode)
    }
}

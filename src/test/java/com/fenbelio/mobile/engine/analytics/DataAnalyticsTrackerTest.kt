package com.fenbelio.mobile.engine.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.fenbelio.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The properties that the Application's start-up gives the analytics tracker: the device id, the
 * notification permission and the session count, kept as super properties of every event while
 * the user is anonymous.
 */
@RunWith(RobolectricTestRunner::class)
class DataAnalyticsTrackerTest {
    @Test
    fun startUpPropertiesGoWithEveryEventOfAnAnonymousUser() {
        val app = RuntimeEnvironment.getApplication()
        val tracker = DataAnalyticsTracker(app)

        tracker.setDeviceId("device-1")
        tracker.setNotificationStatus(false)
        tracker.setSessionCount(3)

        val mixpanel = MixpanelAPI.getInstance(app, app.getString(R.string.mixpanel_token), false)
        val superProperties = mixpanel.superProperties
        assertEquals("device-1", tracker.getDeviceId())
        assertEquals("denied", superProperties.getString("Notification Permission"))
        assertEquals(3, superProperties.getInt("Session Count"))
        assertEquals("android", superProperties.getString("imgur_platform"))
        assertFalse(superProperties.getBoolean("signed_in"))
    }
}

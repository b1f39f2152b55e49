/*
 * Opens the main activity against TestApiServer and calls navigateToPurchase with the SETTINGS
 * source. It waits until the subscribe text view is visible, then checks three things: the current
 * fragment is Subscribe2EmeraldFragment, the text is the billing-error string, and the purchase
 * button is disabled. Before each test, developer mode and the three URL preferences point at a
 * new server, and the server is stopped after each test.
 */
package com.fenbelio.mobile.destinations.subscription

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.subscription.presentation.Subscribe2EmeraldFragment
import com.fenbelio.mobile.engine.analytics.EmeraldAnalytics
import com.fenbelio.mobile.engine.emerald.EmeraldSettings
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The settings' Emerald entry opens the subscribe screen in the main activity; with billing unpaid
 * (no store on the device) the screen says the offer could not be loaded and offers no purchase.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class SubscribeToEmeraldJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit() makes sure the server URLs are stored before the activity starts its first
        // requests.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun theSubscribeScreenOpensAndOffersNoPurchaseWithoutAStore() {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        // One idle pass lets the activity's start-up work run before navigation begins.
        shadowOf(Looper.getMainLooper()).idle()

        EmeraldSettings.navigateToPurchase(EmeraldAnalytics.Source.SETTINGS)
        // The view is looked up again on every call, because it does not exist until the subscribe
        // fragment's view is created; before that, the lambda returns null.
        val text = { activity.findViewById<TextView>(R.id.emerald_subscribe_text) }
        AppWork.until("the subscribe text") { text()?.visibility == View.VISIBLE }

        assertTrue(activity.currentFragment.toString(), activity.currentFragment is Subscribe2EmeraldFragment)
        // Comparing with the resource string keeps the check from depending on the device
        // language.
        assertEquals(activity.getString(R.string.emerald_subscribe_using_play_text_error), text()!!.text.toString())
        // The disabled button is what shows that no purchase is offered.
        assertFalse(activity.findViewById<View>(R.id.emerald_subscribe_btn)!!.isEnabled)
    }
}

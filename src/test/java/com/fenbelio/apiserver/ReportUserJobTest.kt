/*
 * Reports another user from the older report-user screen. The screen is opened with the reported
 * user's id and the user report type, the second reason is chosen and report is tapped. The
 * reported user's record on the server must then hold that reason under the reporting account. The
 * application fixes the device id; before each test a fresh server is started, the endpoint
 * preferences point at it, and an account signs in.
 */
package com.fenbelio.apiserver

import android.content.Intent
import android.provider.Settings
import android.widget.RadioButton
import android.widget.RadioGroup
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.engine.analytics.PostAnalytics
import com.fenbelio.mobile.gallery.inside.ReportReasonsActivity
import com.fenbelio.mobile.messaging.ReportUserActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older report-a-user screen, opened with its own intent: choosing a reason and tapping report
 * sends the report to the API server stand-in, which keeps the reason under the reporting user,
 * and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReportUserJobTest.DeviceApplication::class)
class ReportUserJobTest {

    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Fixes ANDROID_ID before startup code can read it.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // Signs in before the screen is built, so the reporting account is this one.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun aChosenReasonReportsTheUserAndTheScreenCloses() {
        // EXTRA_USER_ID names the reported user. The item-type key is taken from
        // ReportReasonsActivity, with the user report value.
        val intent = Intent(ImgurApplication.getAppContext(), ReportUserActivity::class.java)
            .putExtra(ReportUserActivity.EXTRA_USER_ID, "bob")
            .putExtra(ReportReasonsActivity.BUNDLE_ITEM_TYPE, PostAnalytics.ReportType.TYPE_USER_VALUE)
        val activity = Robolectric.buildActivity(ReportUserActivity::class.java, intent).setup().get()

        val reasons = activity.findViewById<RadioGroup>(R.id.reasons_rg)!!
        // Index 1 is chosen, and the expected id below is read from index 1 of
        // messaging_report_reason_ids, so the buttons and ids must stay in the same order.
        reasons.check((reasons.getChildAt(1) as RadioButton).id)
        activity.findViewById<android.view.View>(R.id.report_post_tv)!!.performClick()

        // The server's record is read only once the screen is finishing.
        AppWork.until("the report screen's end") { activity.isFinishing }

        val harassmentId = activity.resources.getIntArray(R.array.messaging_report_reason_ids)[1]
        // reports on the reported user maps the reporter's username to the reason id.
        assertEquals(mapOf("alice" to harassmentId), server.store().user("bob").reports)
    }
}

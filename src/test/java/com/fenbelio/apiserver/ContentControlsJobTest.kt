/*
 * Opens the main activity with the content-controls extra, switches the Aww topic on, and checks
 * that the local test API server records the topic as muted for alice. Here the server starts in
 * @Before, after the app is already created. The develop-mode URL preferences are then written
 * through the app's own sharedPrefs, and alice logs in. The test finds the controls dialog among
 * the current fragment's siblings and lays out its topic list by hand until the Aww row appears.
 * It presses and clicks that row's switch and polls the server's store for the muted topic.
 */
package com.fenbelio.apiserver

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.contentcontrols.presentation.ContentControlsFragment
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Content controls: the main activity asked for them (the extra that UrlRouter's content controls
 * link puts in) shows the topics from the API server stand-in, and switching one on hides it for
 * the signed-in user at the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ContentControlsJobTest.DeviceApplication::class)
class ContentControlsJobTest {

    /**
     * Only fixes the device id before the app starts, because the server and URLs are set up per
     * test instead.
     */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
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
        // Runs after the URL preferences are committed, so the login goes to this test's server.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Five passes over the main looper's queue give tasks posted by other tasks further chances to
     * run.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun switchingATopicOnHidesItForTheUser() {
        val intent = Intent(ImgurApplication.getAppContext(), GridAndFeedNavActivity::class.java)
            .putExtra("open/contententcontrols", true)
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java, intent).setup().get()
        idle()
        // The controls fragment sits beside the current fragment in the same manager. single()
        // fails if it is absent or shown twice.
        val fragments = activity.currentFragment!!.parentFragmentManager
        val controls = fragments.fragments.filterIsInstance<ContentControlsFragment>().single()
        val topics = controls.requireDialog().findViewById<RecyclerView>(R.id.topics_recycler_view)!!
        var aww: SwitchCompat? = null
        AppWork.until("the topic Aww") {
            idle()
            // Each value is a size ORed with 1 shl 30, the EXACTLY measure mode, so the list gets
            // a fixed 1080 by 2000 box. Re-measuring and laying it out on every pass lets rows for
            // newly loaded topics become children.
            topics.measure(1080 or (1 shl 30), 2000 or (1 shl 30))
            topics.layout(0, 0, 1080, 2000)
            // Takes the switch in the first attached row whose topic name reads "Aww". It stays
            // null until that row is bound.
            aww = (0 until topics.childCount).map { topics.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.topic_name_widget)?.text == "Aww" }
                ?.findViewById(R.id.switch_widget)
            aww != null
        }
        // A user's toggle, not the list's own binding.
        aww!!.isPressed = true
        aww!!.performClick()
        // Idles on every pass so the toggle's request and its callbacks can run while the wait
        // polls alice's record.
        AppWork.until("the muted topic on the server") { idle(); server.store().users["alice"]!!.mutedTopics.isNotEmpty() }

        // Comparing against an exact set also fails if any other topic was muted as a side effect.
        assertEquals(setOf(2L), server.store().users["alice"]!!.mutedTopics)
    }
}

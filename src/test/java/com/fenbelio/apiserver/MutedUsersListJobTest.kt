/*
 * Checks the muted users screen against the test server. Each test starts a server, writes its URL
 * into the endpoint preferences and signs in. It then seeds one muted user in the server's store
 * before launching the screen from a plain activity. The row helper pumps the main looper and lays
 * the RecyclerView out by hand so rows can be found by username. Each unmute is then checked both
 * on the server and on screen.
 */
package com.fenbelio.apiserver

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.muteuser.MutedUsersListActivity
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
 * The older muted users list: signed in as alice, who has muted carol on the API server stand-in,
 * the list shows carol, and her unmute takes her off the server's list and the screen's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class MutedUsersListJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startSignedIn() {
        // Started per test and stopped in stopServer. The preferences are written after the app
        // has started, through the component's shared preferences, and before sign-in, so login
        // goes to this server.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
        // Adds the muted user straight to the server's blocked set before the screen opens, so the
        // list the screen loads already contains it.
        server.store().user("alice").blocked.add("carol")
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs one main-looper task, then measures and lays the list out at 1080 by 1920, because with
     * no real window the RecyclerView would lay out no rows. Only rows that fit that area are
     * searched; it returns null when no row's username text equals name.
     */
    private fun row(list: RecyclerView, name: String): View? {
        shadowOf(Looper.getMainLooper()).runToNextTask()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.username)?.text?.toString() == name }
    }

    @Test
    fun aMutedUserIsListedAndUnmuted() {
        // The plain activity only serves as the caller, so the intent that
        // MutedUsersListActivity.start builds can be read back with nextStartedActivity and used
        // to build the screen.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        MutedUsersListActivity.start(launcher)
        val screen = Robolectric.buildActivity(MutedUsersListActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        var carol: View? = null
        AppWork.until("carol is not listed") { carol = row(list, "carol"); carol != null }

        carol!!.findViewById<View>(R.id.unblock_textview)!!.performClick()
        // row is called only to keep pumping the main looper and laying out the list while the
        // server is polled.
        AppWork.until("the server never got the unmute") { row(list, "carol"); !server.store().user("alice").blocked.contains("carol") }
        AppWork.until("carol stays listed") { row(list, "carol") == null }
    }

    @Test
    fun unmutingTheLastUserShowsTheEmptyState() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        MutedUsersListActivity.start(launcher)
        val screen = Robolectric.buildActivity(MutedUsersListActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        var carol: View? = null
        AppWork.until("carol is not listed") { carol = row(list, "carol"); carol != null }

        carol!!.findViewById<View>(R.id.unblock_textview)!!.performClick()
        AppWork.until("carol stays listed") { row(list, "carol") == null }
        AppWork.settle()
        // One more task and layout pass, so the adapter and the empty-state view reflect the
        // removal before the asserts.
        row(list, "carol")
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.empty_state_text)!!.visibility)
    }
}

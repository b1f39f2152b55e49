/*
 * Opens the profile screen for one username against the test API server and checks the header
 * text, then checks that a header tap swaps the tabs for the bio. @Before points the endpoint
 * preferences at a fresh server, and this test signs no one in. Loading is awaited by running one
 * main-thread task at a time until the points appear in the metadata line.
 */
package com.fenbelio.apiserver

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.profile.ProfileActivity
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
 * The stand-alone profile screen, opened as its callers open it (ProfileActivity.getIntent with a
 * username): its header shows the user's data from the API server stand-in, and a tap on the
 * header shows her bio in place of the tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = EditProfileJobTest.DeviceApplication::class)
class ProfileScreenJobTest {

    private lateinit var server: ApiServer

    @Before
    fun pointAtTheServer() {
        // Each test gets its own server, and commit stores the endpoints before the activity is
        // built.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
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
    fun theProfileShowsTheUsersDataAndTheHeaderTapShowsHerBio() {
        val intent = ProfileActivity.getIntent(ImgurApplication.getAppContext(), "alice")
        val screen = Robolectric.buildActivity(ProfileActivity::class.java, intent).setup().get()
        val metadata = screen.findViewById<TextView>(R.id.metadata)!!
        // Runs one main-thread task per check until the loaded points appear. The comparison is on
        // the formatted text, grouping separator included.
        AppWork.until("the profile never showed alice's points") {
            shadowOf(Looper.getMainLooper()).runToNextTask()
            metadata.text.contains("5,210")
        }
        assertEquals("alice", screen.findViewById<TextView>(R.id.username_button)!!.text.toString())
        // The metadata line joins a title, the points and the trophy count with middle dots.
        assertEquals("Glorious · 5,210 points · 0 trophies", metadata.text.toString())

        // The visibility checks follow the click directly, with no wait, so the swap must happen
        // within performClick.
        screen.findViewById<View>(R.id.profile_header)!!.performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.details)!!.visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.pager)!!.visibility)
        assertEquals("Draws cats, mostly.", screen.findViewById<TextView>(R.id.bio)!!.text.toString())
    }
}

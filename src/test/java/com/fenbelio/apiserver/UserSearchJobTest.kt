/*
 * Checks both user search screens against the server's account search while alice is signed in.
 * Setup matches the other server tests: it starts the server, commits the URL preferences and then
 * logs in and saves the account. One helper drives both screens, which are told apart only by the
 * import aliases. It starts the screen from a bare launcher activity, builds it from the recorded
 * intent, types the query and polls the list until bob's row appears. Then it clicks that row and
 * checks the intent it starts. A last test signs out first and checks that the screen hands off to
 * login and later closes.
 */
package com.fenbelio.apiserver

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.navigation.NavDestination
import com.fenbelio.mobile.loginreg.Login2Activity
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.fenbelio.mobile.messaging.UserSearchActivity as OlderUserSearchActivity
import com.fenbelio.mobile.messaging.usersearch.presentation.UserSearchActivity as KotlinUserSearchActivity

/**
 * The older user searches: signed in as alice, each screen finds "bo" on the API replacement's
 * account search, and picking bob opens his conversation in the main activity (its chat
 * destination with his name).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class UserSearchJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startSignedIn() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        // Logged in only after the preferences commit, so the request uses the local server's
        // URLs.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Runs one queued main-looper task, then lays the list out at 1080 by 1920; a RecyclerView has
     * no child rows until it is laid out.
     */
    private fun row(list: RecyclerView, name: String): View? {
        shadowOf(Looper.getMainLooper()).runToNextTask()
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Returns the first row whose name view shows exactly the name, or null while results have
        // not arrived.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == name }
    }

    /** Types "bo" into the screen that [start] opens, picks bob and checks the conversation that opens. */
    private fun searchBoAndPickBob(screenClass: Class<out Activity>, start: (Activity) -> Unit) {
        // The screens' start helpers need an activity to start from, so a plain one is built for
        // that.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(launcher)
        // The intent the start helper recorded builds the real screen, extras included.
        val screen = Robolectric.buildActivity(screenClass, shadowOf(launcher).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.search_input)!!.setText("bo")
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)!!
        var bob: View? = null
        // Polls the list until bob's row shows; the row found is kept for the click.
        AppWork.until("bob is not listed") { bob = row(list, "bob"); bob != null }

        bob!!.performClick()
        val conversation = shadowOf(screen).nextStartedActivity
        assertEquals(GridAndFeedNavActivity::class.java.name, conversation.component!!.className)
        // The destination is read back from the intent's action and extras the same way the main
        // activity reads it.
        assertEquals(NavDestination.CHAT, GridAndFeedNavActivity.requestedDestination(conversation.action, conversation.extras!!))
        assertEquals("bob", conversation.getStringExtra("messaging_user_name"))
        // Picking a user also closes the search screen.
        assertEquals(true, screen.isFinishing)
    }

    @Test
    fun theOlderSearchFindsBoAndOpensBobsConversation() {
        searchBoAndPickBob(OlderUserSearchActivity::class.java) { OlderUserSearchActivity.start(it) }
    }

    @Test
    fun theKotlinSearchFindsBoAndOpensBobsConversation() {
        searchBoAndPickBob(KotlinUserSearchActivity::class.java) { KotlinUserSearchActivity.start(it) }
    }

    @Test
    fun signedOutTheSearchAsksForALoginAndClosesWithoutOne() {
        // settle lets the work queued by the logout finish before the screen starts.
        ImgurApplication.component().imgurAuth().logout()
        AppWork.settle()
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        OlderUserSearchActivity.start(launcher)
        // The controller is kept so the test can drive the screen's lifecycle afterwards.
        val controller = Robolectric.buildActivity(OlderUserSearchActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        assertEquals(Login2Activity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        // While login is on top, the search stays open.
        assertFalse(controller.get().isFinishing)

        // the login screen covers the search and closes with no one signed in
        controller.pause().resume()
        assertEquals(true, controller.get().isFinishing)
    }
}

/*
 * Runs the notifications tab against a test API server, signed in as alice. Each test inflates the
 * tab's layout into a bare activity and waits until the list's adapter shows notifications. It
 * then deletes through DeleteNotificationTask and calls forceDataRefresh to see the server's new
 * state. The first test deletes one of two notifications. The second deletes both, waits for the
 * empty container, then has the server create a message so a refresh shows a notification again.
 * Setup writes the API and base addresses to preferences, and signIn fetches a token over HTTP and
 * saves it.
 */
package com.fenbelio.mobile.notifications

import android.os.AsyncTask
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.ImgurBaseActivity
import com.fenbelio.mobile.R
import com.fenbelio.mobile.databinding.FragmentNotificationsTabBinding
import com.fenbelio.mobile.model.ImgurBaseNotification
import com.fenbelio.mobile.start.AppWork
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older notifications list (ImgurNotificationsView on its presenter and view model) against
 * the API server stand-in: it shows the signed-in account's notifications, and the older delete
 * task deletes one of them on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OlderNotificationsListJobTest.DeviceApplication::class)
class OlderNotificationsListJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // The ID goes in before super.onCreate, so it is set before the application starts up.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    /** The list (its tab's layout) is a view of the app's base activity; no built screen places it. */
    class ListHost : ImgurBaseActivity()

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /**
     * Reads every adapter position, keeps only the NotificationDTO items so rows of other types
     * are skipped, and returns their ids in display order.
     */
    private fun shownIds(list: RecyclerView): List<String> =
        (list.adapter as NotificationsAdapter).let { adapter -> (0 until adapter.itemCount).map { adapter.getItem(it) } }
            .filterIsInstance<NotificationDTO>().map { it.id }

    @Test
    fun theListShowsTheSignedInAccountsNotificationsAndTheDeleteTaskDeletesOne() {
        signIn()
        val activity = Robolectric.buildActivity(ListHost::class.java).setup().get()
        val view = FragmentNotificationsTabBinding.inflate(activity.layoutInflater).root
        // setContentView attaches the inflated tab to a live activity before the list is looked up
        // and waited on.
        activity.setContentView(view)
        val list = view.findViewById<RecyclerView>(R.id.notifications_list)!!
        AppWork.until("the notifications") { shownIds(list).isNotEmpty() }
        // The server holds two notifications for alice, shown in the order 70001 then 70002.
        assertEquals(listOf("70001", "70002"), shownIds(list))

        // The delete task is given a bare Profile notification that carries only the first shown
        // id.
        val shown = ImgurBaseNotification.Profile().apply { id = shownIds(list).first() }
        val delete = DeleteNotificationTask(shown).execute()
        // The AsyncTask runs in the background. Waiting for FINISHED means get() below returns the
        // task's result at once.
        AppWork.until("the delete") { delete.status == AsyncTask.Status.FINISHED }
        assertEquals(true, delete.get())
        // The refresh reloads from the server, and the test waits until only 70002 remains.
        view.forceDataRefresh()
        AppWork.until("the refreshed list") { shownIds(list) == listOf("70002") }
    }

    @Test
    fun aNotificationThatComesAfterAnEmptyListShowsOnRefresh() {
        signIn()
        val activity = Robolectric.buildActivity(ListHost::class.java).setup().get()
        val view = FragmentNotificationsTabBinding.inflate(activity.layoutInflater).root
        activity.setContentView(view)
        val list = view.findViewById<RecyclerView>(R.id.notifications_list)!!
        // Waits until both notifications are shown, so both are passed to the delete below.
        AppWork.until("the notifications") { shownIds(list).size == 2 }

        val shown = shownIds(list).map { shownId -> ImgurBaseNotification.Profile().apply { id = shownId } }
        // All shown notifications go to a single task as varargs.
        val delete = DeleteNotificationTask(*shown.toTypedArray()).execute()
        AppWork.until("the delete") { delete.status == AsyncTask.Status.FINISHED }
        view.forceDataRefresh()
        // With no notifications left, the empty container must become visible. The ?. treats a
        // missing container as not yet shown.
        AppWork.until("the empty list") { view.findViewById<View>(R.id.no_notifications_container)?.visibility == View.VISIBLE }

        // newMessage creates a message between alice and bob on the server. Its return value, as
        // text, is the only id expected after the refresh.
        val message = TestApiServer.newMessage(server, "alice", "bob", "hi")
        view.forceDataRefresh()
        AppWork.until("the new notification") { shownIds(list) == listOf(message.toString()) }
        // The list itself must be visible again, not merely filled while hidden behind the empty
        // container.
        assertEquals(View.VISIBLE, list.visibility)
    }

    private fun signIn() {
        // Posts the password grant for alice to the server's token endpoint and parses the JSON
        // answer. body!! fails the test if the answer has no body.
        val token = JSONObject(
            OkHttpClient().newCall(
                Request.Builder().url(server.url() + "/generatetoken/androidcoolpriv")
                    .post(FormBody.Builder().add("grant_type", "password").add("username", "alice").add("password", "alice-pass-1").build())
                    .build()
            ).execute().body!!.string()
        )
        // Saves the username, account id and both tokens from the token answer, so the tab's
        // requests are made as alice.
        ImgurApplication.component().imgurAuth().saveAccount(
            token.getString("account_username"), token.getLong("account_id"),
            token.getString("access_token"), token.getString("refresh_token"), null
        )
    }
}

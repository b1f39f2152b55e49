/*
 * Checks the notifications feed, built through the app's Koin graph, against a local test server
 * whose URLs are written into the preferences before each test. The first test signs in by
 * fetching a token straight from the server, loads the feed through NotificationsViewModel, and
 * checks the notification ids in order. It then polls the repository until the unseen count is
 * zero and waits for the shared HTTP client to finish its calls. The second test renders the
 * NotificationList composable on its own in a bare activity and collects its semantics text to
 * find a grouping's title.
 */
package com.fenbelio.mobile.destinations.notification

import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.http.HttpClientFactory
import com.fenbelio.mobile.destinations.notification.data.repository.NotificationsRepository
import com.fenbelio.mobile.destinations.notification.presentation.Grouping
import com.fenbelio.mobile.destinations.notification.presentation.Notification
import com.fenbelio.mobile.destinations.notification.presentation.ui.NotificationList
import com.fenbelio.mobile.destinations.notification.presentation.viewmodel.NotificationsViewModel
import com.fenbelio.mobile.start.AppWork
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The notifications tab's feed through the app's Koin graph (notificationsModule) against the API
 * server stand-in: the signed-in account's notification history, newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NotificationsFeedJobTest.DeviceApplication::class)
class NotificationsFeedJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Written before super.onCreate, so any startup code that reads ANDROID_ID finds a
            // value.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // A fresh server for each test; stopServer stops it again even after a failure.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // Uses commit, which writes synchronously, so the URLs are stored before any request is
        // made.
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
    fun feedShowsTheSignedInAccountsNotificationsAndMarksThemSeen() {
        // Signs in before the view model is created, so the feed is requested for a saved account.
        signIn()
        val viewModel = NotificationsViewModel()
        viewModel.getNotifications()
        // Waits for a finished state of either kind; the next line then requires success.
        AppWork.until("the notifications") { viewModel.notificationsState.value.isFinished() }
        val state = viewModel.notificationsState.value
        assertEquals(true, state.isSuccess())
        // filterIsInstance keeps only Notification items and drops any other rows in the list. The
        // expected order is 70001, then 70002.
        val ids = state.successDataSafely!!.filterIsInstance<Notification>().map { it.data.id }
        assertEquals(listOf(70001L, 70002L), ids)

        // Showing the feed marks the account's notifications seen.
        val repository = GlobalContext.get().get<NotificationsRepository>()
        var unseen = -1
        // Marking the notifications seen is a separate request that follows the feed, so the test
        // polls the repository directly until the unseen count reaches 0.
        AppWork.until("the notifications marked seen") {
            // runBlocking calls the suspend function from the polling lambda. getOrThrow turns a
            // failed result into an exception, which fails the test.
            unseen = runBlocking { repository.getNotifications() }.getOrThrow().unseenNotifications
            unseen == 0
        }
        assertEquals(0, unseen)
        // The mark-seen call ends before this test does (its response must not outlive the app).
        val dispatcher = HttpClientFactory.getOkHttpClient().dispatcher
        // Reads the dispatcher of the app's shared OkHttp client and waits until it has no running
        // calls, so the server is not stopped while the mark-seen call is in flight.
        AppWork.until("the mark-seen call's end") { dispatcher.runningCallsCount() == 0 }
    }

    @Test
    fun feedShowsTheTitleOfEachGrouping() {
        // A bare ComponentActivity hosts the composable, with no feed, network or view model
        // involved.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        // One grouping titled "Today", no notifications, and three click callbacks that do
        // nothing.
        view.setContent { NotificationList(listOf(Grouping("Today")), {}, {}, {}) }
        activity.setContentView(view)
        AppWork.settle()
        val texts = mutableListOf<String>()
        fun collect(node: SemanticsNode) {
            // getOrElseNullable yields null for nodes without a Text property; a node may carry
            // several text entries, and each one is collected.
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.forEach { texts += it.text }
            node.children.forEach { collect(it) }
        }
        // The ComposeView's first child is the Compose root. Walking the unmerged tree keeps each
        // child node's text separate instead of merging it into its parent.
        collect((view.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(texts.toString(), "Today" in texts)
    }

    private fun signIn() {
        // Posts a password grant to the server's token endpoint with a fresh OkHttpClient, not the
        // app's shared client.
        val token = JSONObject(
            OkHttpClient().newCall(
                Request.Builder().url(server.url() + "/generatetoken/androidcoolpriv")
                    .post(FormBody.Builder().add("grant_type", "password").add("username", "alice").add("password", "alice-pass-1").build())
                    .build()
            ).execute().body!!.string()
        )
        // Saves the username, id and both tokens from the response as the signed-in account.
        ImgurApplication.component().imgurAuth().saveAccount(
            token.getString("account_username"), token.getLong("account_id"),
            token.getString("access_token"), token.getString("refresh_token"), null
        )
    }
}

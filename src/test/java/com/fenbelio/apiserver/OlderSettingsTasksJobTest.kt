/*
 * Signs alice in against a local test API server, then runs three asynchronous tasks and checks
 * what they leave in the server's store and in the app's preferences. Setup points every endpoint
 * preference at the server before logging in, so the login and the tasks all go to it. Teardown
 * stops the server after each test.
 */
package com.fenbelio.apiserver

import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.profile.edit.ChangeBioTask
import com.fenbelio.mobile.settings.MatureTogglePostTask
import com.fenbelio.mobile.settings.SettingsGetTask
import com.fenbelio.mobile.util.ImgurSharedPrefs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The older settings and bio tasks, signed in as alice: the mature toggle and the bio reach the API
 * server stand-in, and reading the settings back stores the mature setting where the HTTP client
 * reads it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class OlderSettingsTasksJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startSignedIn() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes the keys synchronously, so they are in place before the login on the next
        // lines runs.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        // The returned tokens are saved as the signed-in account, so the tasks below act as alice.
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun matureToggleAndBioReachTheServerAndSettingsComeBack() {
        // execute(...).get() blocks until the task has finished and returns its Boolean result, so
        // the server-side check on the next line already sees the change.
        assertTrue(MatureTogglePostTask("alice").execute("true").get())
        assertTrue(server.store().user("alice").showMature)
        assertTrue(SettingsGetTask("alice").execute().get())
        // The preference is read under this resource's key with false as its default, so the
        // assertion passes only if SettingsGetTask stored true there.
        val key = ImgurApplication.getAppContext().getString(R.string.imgur_pref_show_mature)
        assertTrue(ImgurSharedPrefs.getDefaultPrefs().getBoolean(key, false))

        assertTrue(ChangeBioTask("alice").execute("Painter of small boats").get())
        assertEquals("Painter of small boats", server.store().user("alice").bio)
    }
}

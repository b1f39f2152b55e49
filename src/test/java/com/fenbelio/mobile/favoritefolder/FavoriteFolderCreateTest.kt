/*
 * Drives folder creation end to end under Robolectric. Setup starts a local test server and points
 * the API, base and CDN URL settings at it, with developer mode on. The test signs in through the
 * private API and saves that account. It then opens the folder editor in create mode, types a name
 * and taps Done. Once the editor finishes, it fetches the folder list straight from the server
 * with the session's bearer token and checks that the name is in it.
 */
package com.fenbelio.mobile.favoritefolder

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Creating a favorites folder from the folder editor: the name typed and Done go through the
 * editor's presenter and view model to the API (the stand-in on 127.0.0.1), and the signed-in
 * user's folders then hold it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class FavoriteFolderCreateTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // Started before the settings are written, because its url() is the value each endpoint
        // setting takes.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit rather than apply, so the URL overrides and the developer-mode flag are stored
        // before the test body runs.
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
    fun aFolderNamedInTheEditorIsCreatedForTheSignedInUser() {
        // blockingFirst waits for the login answer, so the tokens exist before the account is
        // saved as the signed-in one.
        val session = ImgurApplication.component().privateApi().login("password", "token", "alice", "alice-pass-1").blockingFirst()
        ImgurApplication.component().imgurAuth()
            .saveAccount(session.accountUsername, session.accountId, session.accessToken, session.refreshToken, null)

        // A plain activity only serves as the context that builds the editor's intent.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        val intent = FavoriteFolderPreviewActivity.getIntent(launcher, FavoriteFolderPreviewActivity.FF_CREATE_FOLDER_MODE, null)
        val editor = Robolectric.buildActivity(FavoriteFolderPreviewActivity::class.java, intent).setup().get()

        editor.findViewById<EditText>(R.id.folder_name_edit_view)!!.setText("Cats in boxes")
        editor.findViewById<android.view.View>(R.id.done_button)!!.performClick()
        // The test only goes on once the editor is finishing, which is where Done leads after the
        // create call; the assertion below repeats the same condition as an explicit check.
        AppWork.until("the editor's end") { editor.isFinishing }
        assertTrue(editor.isFinishing)

        // A separate OkHttp client asks the server directly with the session's token, so the
        // result does not depend on the app's own folder screens.
        val folders = OkHttpClient().newCall(
            Request.Builder().url(server.url() + "/3/folders").header("Authorization", "Bearer " + session.accessToken).build()
        ).execute().body!!.string()
        // The name is matched with its quotes, so it must appear as a whole JSON string; the body
        // is the failure message.
        assertTrue(folders, folders.contains("\"Cats in boxes\""))
    }
}

/*
 * Opens the developer-endpoint screen, checks the value the first environment fills in, and types
 * the server's address into all three fields. It then pauses and stops the screen and turns the
 * developer-environment preference on. Finally it checks both the derived API URI and a real
 * profile request through Koin. A server is started before each test and stopped after it.
 */
package com.fenbelio.mobile.settings

import android.net.Uri
import android.os.Looper
import android.widget.EditText
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.web.EndpointConfig
import com.fenbelio.mobile.profileV1.domain.GetProfileDataUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The developer-endpoint screen: the addresses typed into it are what the app's requests use once
 * the developer setting is on (here the API server stand-in on this machine).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class DevEndpointConfigJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun addressesSetOnTheScreenAreWhereTheAppsRequestsGo() {
        val controller = Robolectric.buildActivity(DevEndpointConfigActivity::class.java).setup()
        // Runs the work posted to the main looper, such as the spinner's first selection, before
        // the fields are read.
        shadowOf(Looper.getMainLooper()).idle()
        val activity = controller.get()
        // The spinner's first environment fills the fields; the developer types over them.
        assertEquals("https://api.stg.example", activity.findViewById<EditText>(R.id.api_endpoint)!!.text.toString())
        for (id in listOf(R.id.api_endpoint, R.id.image_endpoint, R.id.web_endpoint)) {
            activity.findViewById<EditText>(id)!!.setText(server.url())
        }
        // The test writes the typed addresses nowhere else; the screen is paused and stopped
        // before they are read back.
        controller.pause().stop()
        val context = ImgurApplication.getAppContext()
        // This is pref_dev_env_enabled_key, a different key from the develop_mode_enabled_key used
        // by the other tests.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.pref_dev_env_enabled_key), true).commit()

        // The API URI must be the typed address with "/3" appended.
        assertEquals(Uri.parse(server.url() + "/3"), EndpointConfig.getApiUri())
        // A request made through the app's own use case must reach the typed server and come back
        // with alice.
        val alice = runBlocking { GlobalContext.get().get<GetProfileDataUseCase>().execute("alice").first() }
        assertEquals("alice", alice.successResult.username)
    }
}

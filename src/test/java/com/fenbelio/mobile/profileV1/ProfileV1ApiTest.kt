package com.fenbelio.mobile.profileV1

import com.fenbelio.apiserver.ApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.profileV1.data.api.ProfileV1ApiProvider
import com.fenbelio.mobile.profileV1.data.model.ProfileDataModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.fenbelio.apiserver.ApiServerJobsTest
import retrofit2.HttpException

/**
 * The profile screen's account request (account/v1 with its appreciations) through the app's own
 * HTTP layer, with the developer-endpoint setting pointing at the API server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class ProfileV1ApiTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.startServer(0)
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
    fun profileIsFetchedAndParsedFromTheSeed() {
        val profile = ProfileDataModel.fromApiModel(runBlocking { ProfileV1ApiProvider().api.getAccount("alice") })
        assertEquals(1001L, profile.id)
        assertEquals("alice", profile.username)
        assertEquals(5210L, profile.reputation)
        assertTrue(profile.isAppreciationEnabled)
        assertTrue(profile.appreciations.isEmpty())

        val error = runCatching { runBlocking { ProfileV1ApiProvider().api.getAccount("nobody-here") } }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }
}

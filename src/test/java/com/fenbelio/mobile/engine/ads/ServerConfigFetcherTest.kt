/*
 * Calls ServerConfigFetcher.fetchServerConfigBlocking against a local ApiServer and reads the
 * stored results back from ImgurSharedPrefs' default preferences. Before each test, develop mode
 * is switched on and the API, base and CDN URLs are set to the server. Because the fetch blocks,
 * the assertions can follow it without waiting.
 */
package com.fenbelio.mobile.engine.ads

import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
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
 * The server config: fetched through the app's ServerConfigService from the API server stand-in,
 * its upload limits and video settings are stored under the keys their readers use.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class ServerConfigFetcherTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes synchronously, so the URLs are in place before the fetch reads them.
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
    fun fetchedConfigStoresUploadLimitsAndVideoSettings() {
        ServerConfigFetcher.fetchServerConfigBlocking("device-1")

        val res = ImgurApplication.getAppContext().resources
        val prefs = ImgurSharedPrefs.getDefaultPrefs()
        // Each read falls back to a default of 0 or false that can never equal the expected value,
        // so a key the fetch did not store makes the test fail.
        assertEquals(52428800L, prefs.getLong(res.getString(R.string.max_image_upload_size), 0))
        assertEquals(209715200L, prefs.getLong(res.getString(R.string.max_animated_upload_size), 0))
        assertEquals(140, prefs.getInt(res.getString(R.string.max_comment_length), 0))
        assertTrue(prefs.getBoolean(res.getString(R.string.server_enable_video), false))
        assertEquals(60, prefs.getInt(res.getString(R.string.max_video_length), 0))
    }
}

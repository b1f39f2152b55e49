/*
 * Drives the Muzei art source through one next-artwork command and checks what it publishes.
 * Before each test a server is started with TestApiServer.start(), and its URL is written to
 * shared preferences as the API, base and CDN address, with develop mode on; after each test the
 * server is stopped. The test builds the intent service with the update intent and waits on the
 * main looper until an artwork exists. It then checks the artwork's title, image link, view link
 * and next update time.
 */
package com.fenbelio.mobile.muzei

import android.content.Intent
import android.os.Looper
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.ApiServerJobsTest
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.start.AppWork
import com.google.android.apps.muzei.api.RemoteMuzeiArtSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Muzei art source, asked by the host for its next artwork: it publishes one of the API
 * server stand-in's most viral still images (its albums are left out), with the post's title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiServerJobsTest.DeviceApplication::class)
class ImgurArtSourceJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes the preferences synchronously, so the addresses are stored before the test
        // body builds the service.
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
    fun theNextArtworkIsAStillImageOfTheMostViralGallery() {
        val next = Intent(RemoteMuzeiArtSource.ACTION_UPDATE)
            .putExtra(RemoteMuzeiArtSource.EXTRA_COMMAND_ID, RemoteMuzeiArtSource.COMMAND_ID_NEXT_ARTWORK)
        // create() then handleIntent() pass the intent to the service's intent handling on the
        // test thread, and get() returns the service so its current artwork and schedule can be
        // read.
        val source = Robolectric.buildIntentService(ImgurArtSource::class.java, next).create().handleIntent().get()
        // The gallery is fetched off the main thread: the main looper runs until the artwork is published.
        AppWork.until("the next artwork") { source.currentArtwork != null }
        val artwork = source.currentArtwork
        assertNotNull(artwork)
        // The token tells which post was published, so the expected title is looked up by token.
        // An unknown token gives null, which fails the title check.
        val titles = mapOf("aB3kP9x" to "My cat learned to sit", "Wx3yZ5a" to "My dog's face when I say 'bath'")
        assertEquals(titles[artwork.token], artwork.title)
        // Both links are built from the server URL plus the token. For token aB3kP9x the image is
        // <url>/aB3kP9x.jpg and the view link is <url>/aB3kP9x.
        assertEquals(server.url() + "/" + artwork.token + ".jpg", artwork.imageUri.toString())
        assertEquals(server.url() + "/" + artwork.token, artwork.viewIntent.dataString)
        // The source must have scheduled its next update at a time later than now.
        assertTrue(source.scheduledUpdateTimeMillis > System.currentTimeMillis())
    }
}

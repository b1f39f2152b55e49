/*
 * DeviceApplication writes an Android ID into the secure settings before ImgurApplication2 starts,
 * and @Config makes it the test's application. Before each test, startServer starts a
 * TestApiServer and stores its URL under the develop-mode API, base and CDN keys; stopServer stops
 * it afterwards. The test subscribes to fetchTagDetails, waits with AppWork.until for its first
 * value, and passes that value's tagItem to PostGridItem.create to check the header fields.
 */
package com.fenbelio.mobile.common.ui.tags

import android.os.Looper
import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.gallery.PostGridItem
import com.fenbelio.mobile.start.AppWork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A tag grid's header: TagGridDataSource asks the API server stand-in for the tag of a "#tag"
 * link and PostGridItem makes the header of it (name, title, description, post count).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TagGridHeaderJobTest.DeviceApplication::class)
class TagGridHeaderJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // The ID is written before super.onCreate(), so anything the application's start reads
            // from Settings.Secure finds it.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // Started first because its url() fills the three URL keys that follow.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit() stores the URLs synchronously, before the first request.
        ImgurApplication.component().sharedPrefs().edit()
            .putBoolean(context.getString(R.string.develop_mode_enabled_key), true)
            .putString(context.getString(R.string.url_api_key), server.url())
            .putString(context.getString(R.string.url_base_key), server.url())
            .putString(context.getString(R.string.url_cdn_key), server.url())
            .commit()
    }

    @After
    fun stopServer() {
        // Runs after every test, failed or not.
        server.stop()
    }

    @Test
    fun hashTagLoadsTheTagsHeader() {
        // test() subscribes with an observer that records values and errors. The argument keeps
        // the leading #, and the header's name is expected back without it, "#cats" giving "cats".
        val observer = TagGridDataSource().fetchTagDetails("#cats").test()
        AppWork.until("the tag's details") { observer.values().isNotEmpty() }
        // An error would otherwise pass unseen, because the wait only looks for values.
        observer.assertNoErrors()

        // single() fails if the source gave more than one value.
        val header = PostGridItem.create(observer.values().single().tagItem)
        assertEquals("cats", header.name)
        assertEquals("Cats", header.displayName)
        assertEquals("Everything feline.", header.annotatedText.toString())
        assertEquals(3, header.totalItems)
    }
}

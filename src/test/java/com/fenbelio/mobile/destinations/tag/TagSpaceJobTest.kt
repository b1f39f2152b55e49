/*
 * Calls the tag space's use cases from the app's Koin graph against TestApiServer. One test
 * fetches the "cats" tag's header and its first page of posts with the VIRAL sort. The other test
 * repeats the posts fetch with the TIME sort under a Turkish default locale and checks the exact
 * order. Before each test, developer mode and the three URL preferences point at a fresh server.
 */
package com.fenbelio.mobile.destinations.tag

import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagInfoUseCase
import com.fenbelio.mobile.destinations.tag.view.domain.FetchTagPostsStreamUseCase
import com.fenbelio.mobile.search.SearchSortType
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tag space's data through the app's Koin graph (tagModule) against the API server stand-in:
 * the tag's header and the page of its posts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TagSpaceJobTest.DeviceApplication::class)
class TagSpaceJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            // The Android ID is set before super.onCreate, so the application's startup sees it.
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit() stores the server URLs before any use case is called.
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
    fun catsTagShowsItsHeaderAndItsPosts() {
        val koin = GlobalContext.get()
        // runBlocking waits for the suspending call, and getOrThrow rethrows any failure, so a
        // failed fetch fails the test with its cause.
        val info = runBlocking { koin.get<FetchTagInfoUseCase>().execute("cats") }.getOrThrow()
        assertEquals("Cats", info.data.displayName)
        assertEquals("Everything feline.", info.data.description)

        // This asks for page 0 of the posts with the VIRAL sort.
        val posts = runBlocking { koin.get<FetchTagPostsStreamUseCase>().execute("cats", SearchSortType.VIRAL, 0) }.getOrThrow()
        assertEquals(
            listOf("Cat vs. cardboard box", "My cat learned to sit", "Two studies of the same cat"),
            posts.map { it.title }.sorted()
        )
    }

    @Test
    fun onATurkishDeviceTheNewestSortStillSortsByTime() {
        // The previous default locale is saved and restored in finally, so later tests do not run
        // under Turkish.
        val before = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        val posts = try {
            runBlocking { GlobalContext.get().get<FetchTagPostsStreamUseCase>().execute("cats", SearchSortType.TIME, 0) }.getOrThrow()
        } finally {
            Locale.setDefault(before)
        }
        // Unlike the test above, the titles are not sorted here, so this checks the exact order
        // the TIME sort returns.
        assertEquals(listOf("Two studies of the same cat", "Cat vs. cardboard box", "My cat learned to sit"), posts.map { it.title })
    }
}

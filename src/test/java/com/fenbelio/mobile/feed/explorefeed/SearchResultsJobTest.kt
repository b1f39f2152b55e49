/*
 * Calls SearchResultFetcher.fetchResultsFromNetwork directly against a local test server and
 * compares the ids it returns. The results helper subscribes a test observer and runs the main
 * looper until a list arrives. It then asserts there were no errors and returns the first list.
 * One test searches plain text; the other first blocks a post through the BlockedListManager from
 * Koin, then searches a hash tag and expects only the other post.
 */
package com.fenbelio.mobile.feed.explorefeed

import android.os.Looper
import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.model.GalleryItem
import com.fenbelio.mobile.engine.blockedlist.BlockedListManager
import com.fenbelio.mobile.search.SearchResultFetcher
import com.fenbelio.mobile.search.SearchSortType
import com.fenbelio.mobile.start.AppWork
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The search's results (SearchResultFetcher) against the API server stand-in: text searches the
 * gallery's posts, a "#tag" search the tag's posts less the blocked ones.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SearchResultsJobTest.DeviceApplication::class)
class SearchResultsJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            // Set before super.onCreate, so the ID is present during the app's startup.
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // commit writes the URL overrides before any search is built in the test body.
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
    fun textSearchesThePosts() {
        // Top sort, page 0 and a null last argument; exactly one id must come back.
        val byText = results(SearchResultFetcher.fetchResultsFromNetwork("lighthouse", SearchSortType.TOP, 0, null))
        assertEquals(listOf("Xy8nV4w"), byText.map { it.id })
    }

    @Test
    fun tagSearchLeavesOutBlockedPosts() {
        // The post is blocked before the search is made, through the instance Koin hands out, so
        // the fetch sees it as blocked.
        KoinJavaComponent.get<BlockedListManager>(BlockedListManager::class.java).blockPost("Zt5mL2q")
        val byTag = results(SearchResultFetcher.fetchResultsFromNetwork("#dogs", SearchSortType.TOP, 0, null))
        // Of the tag's posts, only this id must remain once the blocked one is left out.
        assertEquals(listOf("Wx3yZ5a"), byTag.map { it.id })
    }

    /** Runs the main looper until the search, which delivers on the main thread, has answered. */
    private fun results(search: Observable<List<GalleryItem>>): List<GalleryItem> {
        // test() subscribes at once and records each value and error.
        val observer = search.test()
        AppWork.until("the search's answer") { observer.values().isNotEmpty() }
        // Fails on any error the observer recorded before the values are read.
        observer.assertNoErrors()
        // Only the first emitted list is returned; later emissions are not looked at.
        return observer.values().first()
    }
}

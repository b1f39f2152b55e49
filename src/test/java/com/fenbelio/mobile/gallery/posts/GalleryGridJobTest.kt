package com.fenbelio.mobile.gallery.posts

import android.os.Looper
import android.provider.Settings
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.ImgurApplication2
import com.fenbelio.mobile.R
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridLoadingPageContent
import com.fenbelio.mobile.gallery.posts.presentation.view.content.GalleryGridPostContent
import com.fenbelio.mobile.gallery.posts.presentation.viewmodel.GalleryGridViewModel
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
 * The gallery grid of a space against the API server stand-in: the most viral space shows the
 * seed's posts, and the loading-page item at its end asks for the next page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = GalleryGridJobTest.DeviceApplication::class)
class GalleryGridJobTest {

    /** The manifest's application on a device that has an Android ID. */
    class DeviceApplication : ImgurApplication2() {
        override fun onCreate() {
            Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "5f2b9c41d07e8a36")
            super.onCreate()
        }
    }

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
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
    fun mostViralSpaceShowsTheSeedsPostsAndLoadsTheNextPage() {
        val viewModel = GalleryGridViewModel()
        val grid = viewModel.getContentListFlowForGalleryType(GalleryType.MOST_VIRAL)
        fun content(): List<GalleryGridContent> = grid.value.flatten()

        viewModel.onGallerySelected(GalleryType.MOST_VIRAL, GallerySort.POPULAR)
        await { content().any { it is GalleryGridPostContent } }
        val titles = content().filterIsInstance<GalleryGridPostContent>().map { it.title }
        assertEquals(
            // The seed's posts that are in most viral.
            listOf(
                "My cat learned to sit", "Three dogs, one couch", "Why the sky looks blue",
                "My dog's face when I say 'bath'"
            ).sorted(),
            titles.sorted()
        )

        // Scrolling to the end reaches the loading-page item, which asks for its page; the seed
        // holds one page, so the next one is empty and the grid ends with the seed's posts.
        val loadingPage = content().filterIsInstance<GalleryGridLoadingPageContent>().single()
        assertEquals(2, loadingPage.pageToLoad)
        viewModel.onLoadNextPage(loadingPage.galleryType, loadingPage.gallerySort, loadingPage.pageToLoad)
        await { content().none { it is GalleryGridLoadingPageContent } }
        assertEquals(titles, content().filterIsInstance<GalleryGridPostContent>().map { it.title })
    }

    private fun await(condition: () -> Boolean) = AppWork.until("the awaited grid", condition)
}

/*
 * Drives LightboxViewPagerActivity against a local test server, with the app's preferences pointed
 * at it before each test and the server stopped after. The test fetches an album through the
 * search API and starts the pager with that album's images. It waits until the first page's image
 * view is ready and shows the matching link, then pages on and checks both the pager's position
 * and the position written into the result intent.
 */
package com.fenbelio.mobile.web

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.viewpager.widget.ViewPager
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.http.ImgurApis
import com.fenbelio.mobile.common.model.ImageItem
import com.fenbelio.mobile.lightbox.LightboxNonAnimatedFragment
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older lightbox pager, started with an album's images as the older detail started it: it
 * shows the first image from the server's image host and, paged on, the next one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class LightboxViewPagerActivityJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        // The server starts first because its url is written into the preferences just below.
        server = TestApiServer.start()
        val context = ImgurApplication.getAppContext()
        // The API, base and CDN keys all point at the one server, so both the search call and the
        // image loads reach it.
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
    fun itShowsAnAlbumsImagesAndPagesToTheNext() {
        // blockingFirst waits for the first emission; first throws if no result carries the id
        // Zt5mL2q.
        val album = ImgurApis.getApi().search("time", 0, "Three dogs").blockingFirst().data.first { it.id == "Zt5mL2q" }
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type.
        val images = ArrayList<ImageItem>(album.images)
        val intent = Intent(ImgurApplication.getAppContext(), LightboxViewPagerActivity::class.java)
            .putParcelableArrayListExtra(LightboxViewPagerActivity.EXTRA_IMAGE_ITEMS, images)
        val activity = Robolectric.buildActivity(LightboxViewPagerActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.pager)!!
        // Three pages, one for each of the album's three images.
        assertEquals(3, pager.adapter!!.count)

        // A page shows its image once the image view has the server's picture to draw.
        fun shows(position: Int) = activity.supportFragmentManager.fragments
            .filterIsInstance<LightboxNonAnimatedFragment>()
            .filter { it.requireArguments().getInt("viewPagerPosition") == position && it.isResumed }
            .any { page ->
                val image = page.requireView().findViewById<SubsamplingScaleImageView>(R.id.subscaleview)!!
                // Nothing draws the view in this test, so a draw onto a throwaway 1x1 bitmap gives
                // it a draw pass before isReady is read.
                image.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
                // The link check rules out a ready page that shows some other image at this
                // position.
                image.isReady && page.requireArguments().getParcelable<ImageItem>("imageItem")!!.link == images[position].link
            }
        AppWork.until("the album's first image") { shows(0) }

        // A smooth scroll, so the wait below also covers the page change.
        pager.setCurrentItem(1, true)
        AppWork.until("the album's second image") { shows(1) }
        assertEquals(1, pager.currentItem)
        // The default of -1 fails the check if the activity never put a position into its result.
        assertEquals(1, shadowOf(activity).resultIntent.getIntExtra(LightboxViewPagerActivity.EXTRA_LIGHTBOX_POSITION, -1))
    }
}

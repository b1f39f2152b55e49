package com.fenbelio.mobile.gallery.grid

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter
import com.fenbelio.mobile.core.gallery.data.GalleryType
import com.fenbelio.mobile.engine.sessionmanager.SessionManager
import com.fenbelio.mobile.gallery.GallerySort
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The older section grid: GalleryGridActivity, opened with the intent that the older search's
 * topics give it, titles itself with the section and shows the server's posts of that gallery.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class GalleryGridActivityJobTest {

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
            .putBoolean(context.getString(R.string.pref_content_controls_is_new), false)
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun itsIntentShowsTheSectionsPosts() {
        val intent = Intent(ImgurApplication.getAppContext(), GalleryGridActivity::class.java)
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME", "Most Viral")
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", 32767)
            .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", "POPULAR")
            .putExtra("com.fenbelio.mobile.GRID_SOURCE", "search")
        val activity = Robolectric.buildActivity(GalleryGridActivity::class.java, intent).setup().get()
        assertEquals("Most Viral", activity.findViewById<TextView>(R.id.title)!!.text.toString())
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        fun posts() = (grid.adapter as GridAdapter?)?.postItems.orEmpty()
        // The grid's presenter holds a page back until 1.5 s after it was asked for, so the main
        // looper's clock is moved on to the app's next task while the app works.
        AppWork.until("the server's posts in the grid") {
            shadowOf(Looper.getMainLooper()).runToNextTask()
            posts().isNotEmpty()
        }
        assertEquals(
            listOf("My cat learned to sit", "Three dogs, one couch", "Why the sky looks blue", "My dog's face when I say 'bath'").sorted(),
            posts().map { it.title }.sorted()
        )
        // A person sees the posts' tiles on the first screen, under the sort bar: a tile laid out
        // near the grid's top, smaller than the grid.
        shadowOf(Looper.getMainLooper()).idle()
        val tile = grid.findViewHolderForAdapterPosition((grid.adapter as GridAdapter).indexOf(posts().first().id))?.itemView
        assertTrue("a post's tile on the first screen", tile != null && tile.top < grid.height / 2 && tile.height in 1 until grid.height)
    }

    @Test
    fun theReplacedPageDoesNotEndTheNewSortsLoading() {
        val intent = Intent(ImgurApplication.getAppContext(), GalleryGridActivity::class.java)
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME", "Most Viral")
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", 32767)
            .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", "POPULAR")
        val activity = Robolectric.buildActivity(GalleryGridActivity::class.java, intent).setup().get()
        // The popular page was asked for as the grid was shown; it is held until 1.5 s after that.
        val shown = SystemClock.uptimeMillis()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        fun posts() = (grid.adapter as GridAdapter?)?.postItems.orEmpty()
        val spinner = activity.findViewById<GridRefreshView>(R.id.grid_refresh_view)!!
        val looper = shadowOf(Looper.getMainLooper())
        fun idleUntil(uptimeMillis: Long) {
            val now = SystemClock.uptimeMillis()
            if (uptimeMillis > now) looper.idleFor(Duration.ofMillis(uptimeMillis - now))
        }
        // The refresh spinner's frames are held, so the clock stands still while the app works.
        ShadowChoreographer.setPaused(true)
        AppWork.settle()
        // 1 s on, the newest sort is picked; its page is held until 1.5 s after that.
        idleUntil(shown + 1000)
        activity.updateGallerySort(GalleryType.MOST_VIRAL, GallerySort.NEWEST)
        val picked = SystemClock.uptimeMillis()
        AppWork.settle()
        // Past the popular page's time, the newest page is still loading.
        idleUntil(picked + 1000)
        assertTrue("the spinner turns until the newest page", spinner.isRefreshing)
        idleUntil(picked + 1500)
        assertEquals(
            listOf("My dog's face when I say 'bath'", "Why the sky looks blue", "Three dogs, one couch", "My cat learned to sit"),
            posts().map { it.title }
        )
        assertFalse(spinner.isRefreshing)
    }

    @Test
    fun aRetryThatFailsAgainShowsTheErrorAgain() {
        server.stop()
        val intent = Intent(ImgurApplication.getAppContext(), GalleryGridActivity::class.java)
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME", "Most Viral")
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", 32767)
            .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", "POPULAR")
        val grid = Robolectric.buildActivity(GalleryGridActivity::class.java, intent).setup().get().gridView
        AppWork.until("the error view") { grid.displayedChildId == R.id.error }
        // The tap shows the loading list; the server is still down, so the error comes back.
        grid.findViewById<View>(R.id.error)!!.performClick()
        assertEquals(R.id.pullToRefreshLayout, grid.displayedChildId)
        AppWork.until("the error view again") { grid.displayedChildId == R.id.error }
        server = TestApiServer.start()
    }

    @Test
    fun aClosedGridIsNotRefreshedByANewSession() {
        val intent = Intent(ImgurApplication.getAppContext(), GalleryGridActivity::class.java)
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_NAME", "Most Viral")
            .putExtra("com.fenbelio.mobile.EXTRA_SECTION_ID", 32767)
            .putExtra("com.fenbelio.mobile.EXTRA_GALLERY_SORT", "POPULAR")
        val controller = Robolectric.buildActivity(GalleryGridActivity::class.java, intent).setup()
        val grid = controller.get().findViewById<RecyclerView>(R.id.recyclerview)!!
        val spinner = controller.get().findViewById<GridRefreshView>(R.id.grid_refresh_view)!!
        AppWork.until("the server's posts in the grid") {
            shadowOf(Looper.getMainLooper()).runToNextTask()
            (grid.adapter as GridAdapter?)?.postItems.orEmpty().isNotEmpty()
        }
        controller.pause().stop().destroy()
        // The app comes back after two hours away, which starts a new session.
        ImgurApplication.component().sharedPrefs().edit()
            .putLong("com.fenbelio.mobile.APP_IN_BACKGROUND_EVENT_TIME", System.currentTimeMillis() - 7_200_000).commit()
        KoinJavaComponent.get<SessionManager>(SessionManager::class.java).appForegrounded()
        assertFalse("the closed grid's spinner turns", spinner.isRefreshing)
    }
}

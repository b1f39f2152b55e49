package com.fenbelio.mobile.gallery.feed

import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.common.ui.view.gridadapter.GridAdapter
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The older grid-and-feed home: GridAndFeedActivity, opened from its own intent, shows the
 * server's most viral posts in its gallery grid tab, and a tap on a post opens the post detail of
 * the main activity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class GridAndFeedActivityJobTest {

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
            // The grid tab, and a user who has opened the sort menu before (the sort button's new
            // sparkle runs for as long as it is new).
            .putInt(context.getString(R.string.pref_last_home_screen_tab_position_int), 0)
            .putBoolean(context.getString(R.string.pref_content_controls_is_new), false)
            .commit()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun itsIntentShowsTheServersPostsAndATapOpensTheDetail() {
        val intent = Intent(ImgurApplication.getAppContext(), GridAndFeedActivity::class.java)
        val activity = Robolectric.buildActivity(GridAndFeedActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerview)!!
        fun posts() = (grid.adapter as GridAdapter?)?.postItems.orEmpty()
        // The grid's presenter holds a page back until 1.5 s after it was asked for (the loading
        // animation's time), so the main looper's clock is moved on while the app works.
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
        val post = posts().first()
        val position = (grid.adapter as GridAdapter).indexOf(post.id)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = grid.findViewHolderForAdapterPosition(position)?.itemView
        assertTrue("a post's tile on the first screen", shown != null && shown.top < grid.height / 2 && shown.height in 1 until grid.height)

        // A tap on a post's tile opens that post in the main activity's post detail.
        grid.scrollToPosition(position)
        AppWork.until("the post's tile laid out") { grid.findViewHolderForAdapterPosition(position) != null }
        val tile = grid.findViewHolderForAdapterPosition(position)!!.itemView
        tile.performClick()
        val detail = shadowOf(activity).nextStartedActivity!!
        assertEquals(GridAndFeedNavActivity::class.java.name, detail.component!!.className)
        assertEquals(post.id, detail.getStringExtra("com.fenbelio.mobile.KEY_GALLERY_ITEM_ID"))
    }
}

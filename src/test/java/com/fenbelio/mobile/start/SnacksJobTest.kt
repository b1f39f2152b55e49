package com.fenbelio.mobile.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.destinations.snacks.presentation.legacy.SnacksLegacyDestinationFragment
import com.fenbelio.mobile.destinations.spaces.presentation.view.contentarea.view.snacks.viewholder.SnackbarHeroItemViewHolder
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import com.fenbelio.mobile.util.ImgurSharedPrefs
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Snacks from the home screen: the snacks space shows the seed's snack bars, and a bar's tile opens
 * its snacks (the bar's posts that have a video).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class SnacksJobTest {

    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = TestApiServer.start()
        StartApp.pointDeveloperEndpointAt(ImgurApplication.getAppContext(), server.url())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun textsOf(activity: AppCompatActivity): String {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        AppWork.settle()
        return StringBuilder().also { StartApp.collectText(root, it) }.toString()
    }

    /** Opens the home screen and selects its snacks space, the last in the header. */
    private fun openSnacksSpace(): AppCompatActivity {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        // the start's server config (fetched after a delay) changes the ad settings that the spaces' lists follow
        val limit = activity.getString(R.string.max_comment_length)
        AppWork.until("the start's server config") { ImgurSharedPrefs.getDefaultPrefs().contains(limit) }
        AppWork.settle()
        val header = activity.findViewById<RecyclerView>(R.id.spaces_header_recycler_view)!!
        val snacks = header.adapter!!.itemCount - 1
        header.scrollToPosition(snacks)
        AppWork.settle()
        header.findViewHolderForAdapterPosition(snacks)!!.itemView.findViewById<View>(R.id.title_text_view)!!.performClick()
        AppWork.until("the snacks space's bars") {
            (activity.findViewById<RecyclerView>(R.id.snacksRecyclerView)?.adapter?.itemCount ?: 0) >= 2
        }
        return activity
    }

    /** The screen's text once it holds [wanted] (pages load off the main thread). */
    private fun textsWith(activity: AppCompatActivity, wanted: String): String {
        var texts = ""
        AppWork.until("a screen with \"$wanted\"") { wanted in textsOf(activity).also { texts = it } }
        return texts
    }

    @Test
    fun theSnacksSpaceShowsItsBars() {
        val activity = openSnacksSpace()
        val bars = activity.findViewById<RecyclerView>(R.id.snacksRecyclerView)!!
        // The next page's bar is fetched when the card that loads it, at the list's end, is shown:
        // the list is scrolled to its end as a reader would (a headliner above may push it off).
        var texts = ""
        AppWork.until("the three bars on the screen") {
            texts += textsOf(activity)
            bars.scrollToPosition(bars.adapter!!.itemCount - 1)
            listOf("Cats being cats", "Dog days", "Science at home").all { it in texts }
        }
        assertTrue(texts, "Science at home" in texts)
    }

    @Test
    fun aBarsTileOpensItsSnacks() {
        val activity = openSnacksSpace()
        val bars = activity.findViewById<RecyclerView>(R.id.snacksRecyclerView)!!
        var hero: SnackbarHeroItemViewHolder? = null
        AppWork.until("a bar's tile on the screen") {
            hero = (0 until bars.adapter!!.itemCount).firstNotNullOfOrNull {
                bars.findViewHolderForAdapterPosition(it) as? SnackbarHeroItemViewHolder
            }
            hero != null
        }
        hero!!.itemView.performClick()
        AppWork.settle()

        val current = (activity as GridAndFeedNavActivity).currentFragment
        assertTrue(current.toString(), current is SnacksLegacyDestinationFragment)
        val texts = textsWith(activity, "Cat chasing a laser dot")
        assertTrue(texts, "Cat chasing a laser dot" in texts)
    }
}

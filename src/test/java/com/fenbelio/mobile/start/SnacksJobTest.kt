package com.fenbelio.mobile.start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import com.fenbelio.mobile.newpostdetail.GridAndFeedNavActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Snacks from the home screen: the snacks space shows the seed's snack bars.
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

    private fun settle() = repeat(10) {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        Thread.sleep(50)
    }

    private fun textsOf(activity: AppCompatActivity): String {
        val root = activity.window.decorView
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        settle()
        return StringBuilder().also { StartApp.collectText(root, it) }.toString()
    }

    /** Opens the home screen and selects its snacks space, the last in the header. */
    private fun openSnacksSpace(): AppCompatActivity {
        val activity = Robolectric.buildActivity(GridAndFeedNavActivity::class.java).setup().get()
        settle()
        val header = activity.findViewById<RecyclerView>(R.id.spaces_header_recycler_view)!!
        val snacks = header.adapter!!.itemCount - 1
        header.scrollToPosition(snacks)
        settle()
        header.findViewHolderForAdapterPosition(snacks)!!.itemView.findViewById<View>(R.id.title_text_view)!!.performClick()
        settle()
        return activity
    }

    @Test
    fun theSnacksSpaceShowsItsBars() {
        val texts = textsOf(openSnacksSpace())
        assertTrue(texts, "Cats being cats" in texts)
        assertTrue(texts, "Dog days" in texts)
    }
}

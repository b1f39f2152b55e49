package com.fenbelio.mobile.start

import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.fenbelio.androidshared.ui.videoplayer.view.VideoplayerView
import com.fenbelio.apiserver.ApiServer
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A video post opened with its link: the detail's video row plays the API replacement's mp4, the
 * player reports that it is ready and the still in front of the video goes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class VideoPostJobTest {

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

    private fun View.videoView(): VideoplayerView? = when (this) {
        is VideoplayerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).videoView() }
        else -> null
    }

    @Test
    fun aVideoPostPlaysItsMp4() {
        val activity = StartApp.openLink(ImgurApplication.getAppContext(), Uri.parse("https://fenbelio.com/gallery/Vd2cT6m"))
        val root = activity.window.decorView
        fun still() = (root.videoView()?.parent as? View)?.findViewById<View>(R.id.thumbnailView)
        AppWork.until("the video's player is ready") {
            // The player schedules its work on the (paused) system clock, so the clock moves on too.
            shadowOf(Looper.getMainLooper()).runToNextTask()
            // A frame's drawing pass, which the display runs on a device: the pager reports its
            // page after the first one.
            root.viewTreeObserver.dispatchOnDraw()
            still()?.visibility == View.INVISIBLE
        }
        val video = root.videoView()!!
        assertEquals("${server.url()}/Lz4vK7q.mp4", video.player!!.viewModel.model.uri.toString())
        assertEquals(View.GONE, (video.parent as View).findViewById<View>(R.id.videoErrorGroup)!!.visibility)
    }
}

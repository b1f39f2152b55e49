/*
 * Builds a real VideoPlayerManager player for an mp4 served by TestApiServer and records the
 * player's callbacks on a hand-written VideoPlayerView. Only the buffering, ready and error
 * callbacks record anything; the other callbacks are left empty. After load, the test steps the
 * main looper one task at a time until a ready or an error event appears. It then expects the
 * first two events to be buffering followed by ready. The finally block releases the players and
 * stops the server whether the test passes or fails.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.TextureView
import com.fenbelio.apiserver.TestApiServer
import com.fenbelio.androidshared.ui.videoplayer.VideoModel
import com.fenbelio.androidshared.ui.videoplayer.VideoPlaybackException
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerPresenter
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerView
import com.fenbelio.androidshared.ui.videoplayer.VideoPlayerViewModel
import com.fenbelio.mobile.ImgurApplication
import com.fenbelio.mobile.start.AppWork
import com.fenbelio.mobile.start.StartApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The snacks' video player loads a snack's mp4 from the API replacement and tells the snack's view
 * that it is buffering, then that it is ready to play.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StartApp.DeviceApplication::class)
class SnackPlayerJobTest {

    @Test
    fun theSnackPlayerTellsItsViewWhenTheVideoIsReady() {
        val server = TestApiServer.start()
        val events = mutableListOf<String>()
        val view = object : VideoPlayerView {
            override fun onBufferingVideo() { events += "buffering" }
            override fun onPlayerStateReady() { events += "ready" }
            // The error event carries the exception's message, so a failed assertion shows the
            // playback failure instead of only a missing "ready".
            override fun onPlayerError(exception: VideoPlaybackException) { events += "error ${exception.message}" }
            override fun onAudioToggled(audioEnabled: Boolean) {}
            override fun onPlaybackPaused(playbackFrame: Bitmap?) {}
            override fun onPlaybackStarted() {}
            override fun onPlaybackStopped() {}
            override fun onVideoFinished() {}
            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, frameRotationDegrees: Int, pixelWidthHeightRatio: Float) {}
            override fun onVideoUpdate() {}
        }
        // The manager owns the registered player, which is why cleanup below goes through
        // players.release rather than through the snack itself.
        val players = VideoPlayerManager()
        try {
            val video = VideoModel(Uri.parse("${server.url()}/Lz4vK7q.mp4"), 0, 640, 360, false)
            val snack = players.registerPlayer(
                VideoPlayerViewModel(video, TextureView(ImgurApplication.getAppContext()), view, VideoPlayerPresenter())
            )
            snack.load(true)
            // Any error event also ends the wait, so a failed playback stops the loop at once and
            // the assertion below then prints the error.
            AppWork.until("the player's readiness") {
                // The player schedules its work on the (paused) system clock, so the clock moves on too.
                shadowOf(Looper.getMainLooper()).runToNextTask()
                "ready" in events || events.any { it.startsWith("error") }
            }
            // Only the first two events are compared, so any events that arrive after "ready" do
            // not affect the result.
            assertEquals(listOf("buffering", "ready"), events.take(2))
        } finally {
            // The player is released before the server stops, so the player no longer depends on
            // the server when it shuts down.
            players.release(true)
            server.stop()
        }
    }
}

/*
 * Adapts a VideoPlayer2 to ImgurMediaController's MediaPlayerControl, forwarding playback calls
 * and converting the player's positions and durations to Int. Fullscreen requests go to the
 * showInFullScreen callback, which does nothing by default. activeVideoModel is mutable and is
 * read only by getDuration.
 */
package com.fenbelio.mobile.newpostdetail.detail.presentation.view.post.viewholder

import com.fenbelio.androidshared.ui.videoplayer.VideoPlayer2
import com.fenbelio.mobile.common.ui.view.media.ImgurMediaController
import com.fenbelio.mobile.newpostdetail.detail.data.model.video.ActiveVideoModel

/**
 * Video player full screen controller.
 */
class DetailMediaPlayerControl(
    val player: VideoPlayer2,
    var activeVideoModel: ActiveVideoModel?,
    private val showInFullScreen: () -> Unit = {}
) : ImgurMediaController.MediaPlayerControl {

    override fun canPause(): Boolean = player.canPause()

    override fun fullscreen() {
        showInFullScreen()
    }

    override fun getBufferPercentage(): Int = player.bufferPercentage

    override fun getCurrentPosition(): Int = player.currentPosition.toInt()

    // Example: totalDuration 0 with a model length of 15000 returns 15000. With a null model it
    // returns 0.
    override fun getDuration(): Int {
        val duration = if (player.totalDuration.toInt() > 0) {
            player.totalDuration
        } else {
            // Fall back to the model's length when the player reports no duration
            activeVideoModel?.length ?: return 0
        }
        return duration.toInt()
    }

    override fun isPlaying(): Boolean = player.isPlaying

    override fun pause() {
        player.pause()
    }

    override fun seekTo(pos: Int) {
        player.seekTo(pos)
    }

    override fun start() {
        // start maps to the player's play.
        player.play()
    }
}

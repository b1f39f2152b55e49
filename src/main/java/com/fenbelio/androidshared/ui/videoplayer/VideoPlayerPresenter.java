package com.fenbelio.androidshared.ui.videoplayer;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Forwards player and transfer callbacks to the view. Transfer callbacks are posted to the main
 * looper, and only for network transfers; state, size and first-frame callbacks reach the view on
 * the calling thread.
 */
public class VideoPlayerPresenter implements Player.Listener, TransferListener {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoPlayerView playerView;

    /**
     * The view model hands its view in when it is built.
     */
    void setView(VideoPlayerView playerView) {
        // Rejecting null here means no callback needs to check playerView.
        if (playerView == null) {
            throw new RuntimeException("playerView is null!");
        }
        this.playerView = playerView;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        // This is logged at DEBUG, which Logger drops.
        Logger.d("onTransferInitializing() - DataSource: %s DataSpec: %s isNetwork: %s", source, dataSpec, isNetwork);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        playerView.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
    }

    @Override
    public void onBytesTransferred(@Nullable DataSource source, DataSpec dataSpec, boolean isNetwork, final int bytesTransferred) {
        if (isNetwork) {
            mainHandler.post(() -> playerView.onNetworkDataTransferred(bytesTransferred));
        }
    }

    /**
     * Tells the view when the player starts buffering and when it is ready to play.
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_BUFFERING) {
            playerView.onBufferingVideo();
        } else if (playbackState == Player.STATE_READY) {
            playerView.onPlayerStateReady();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        playerView.onFirstFrameRendered();
    }

    @Override
    public void onTransferEnd(@Nullable DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (isNetwork) {
            mainHandler.post(playerView::onNetworkStreamFinished);
        }
    }

    @Override
    public void onTransferStart(@Nullable DataSource source, DataSpec dataSpec, boolean isNetwork) {
        if (isNetwork) {
            // dataSpec fields are read when the posted task runs, not when the callback fires.
            mainHandler.post(() -> playerView.onNetworkStreamStarted(dataSpec.position, dataSpec.length));
        }
    }
}

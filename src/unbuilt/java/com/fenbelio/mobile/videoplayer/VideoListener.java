package com.fenbelio.mobile.videoplayer;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import f6.l0_2;
import f6.p;

import i6.m;

/**
 * Forwards player and transfer callbacks to the view. Transfer callbacks are posted to the main
 * looper, and only for network transfers; size and first-frame callbacks reach the view on the
 * calling thread.
 */
class VideoListener implements m, l0_2 {

    private final Handler mainHandler;
    private final VideoPlayerView playerView;

    public VideoListener(VideoPlayerView playerView) {
        // Rejecting null here means no callback needs to check playerView.
        if (playerView == null) {
            throw new RuntimeException("playerView is null!");
        }
        this.playerView = playerView;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onTransferInitializing(f6.m source, p dataSpec, boolean isNetwork) {
        // This is logged at DEBUG, which Logger drops.
        Logger.d("onTransferInitializing() - DataSource: %s DataSpec: %s isNetwork: %s", source, dataSpec, isNetwork);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        playerView.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onBytesTransferred(@Nullable f6.m source, p dataSpec, boolean isNetwork, final int bytesTransferred) {
        if (isNetwork) {
            mainHandler.post(() -> playerView.onNetworkDataTransferred(bytesTransferred));
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        playerView.onFirstFrameRendered();
    }

    @Override
    public void onTransferEnd(@Nullable f6.m source, p dataSpec, boolean isNetwork) {
        if (isNetwork) {
            mainHandler.post(playerView::onNetworkStreamFinished);
        }
    }

    @Override
    public void onTransferStart(@Nullable f6.m source, p dataSpec, boolean isNetwork) {
        if (isNetwork) {
            // dataSpec fields are read when the posted task runs, not when the callback fires.
            mainHandler.post(() -> playerView.onNetworkStreamStarted(dataSpec.g, dataSpec.h));
        }
    }
}

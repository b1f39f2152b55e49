package com.fenbelio.mobile.gallery.inside.video.internal;

import android.graphics.Bitmap;

/**
 * Callbacks from ImgurExoPlayer. Player and buffer events reach only the view of the current
 * player, and onVideoFrameDestroyed may pass a null frame.
 */
public interface VideoPlayerView {

    void onFullscreenRequested();
    void onAudioToggled(boolean isEnabled);
    void onPlaybackStarted();
    void onPlaybackPaused();
    void onPlaybackStopped();

    // Buffer listeners
    void onBufferStart();
    void onBufferDataTransferred(int dataTransferred);
    void onBufferFinished();

    // Video Seeking
    void onSeekStarted();
    void onSeekCompleted();
    void onVideoFinished();

    // Video property listeners
    void onVideoSizeChanged(int width, int height, int rotation, float scale);
     // Content length of the video stream
    void onVideoSizeDetermined(int initialBufferSize);

    // Video Surfaces listeners
    void onVideoFrameDestroyed(Bitmap frame);
    void onFirstFrameRendered();
}

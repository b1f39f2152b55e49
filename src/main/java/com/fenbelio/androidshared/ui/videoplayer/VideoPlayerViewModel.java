/*
 * Ties one VideoModel to the TextureView, view and presenter that display it, and can poll an
 * ExoPlayer to copy playback progress into that model. startProgressUpdate posts a runnable on the
 * main looper that reads position and buffer percentage, notifies the view, and reposts itself
 * every 60 ms until stopProgressUpdate removes it. Getters such as getPosition and isPlaying read
 * from the VideoModel.
 */
package com.fenbelio.androidshared.ui.videoplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;

/**
 * Pairs a VideoModel with its TextureView, view and presenter. Equality and hash come from the
 * VideoModel alone, so two view models for the same URI are equal.
 */
public class VideoPlayerViewModel {

    /**
     * Bound to the main looper, so the player reads and onVideoUpdate run on the UI thread no
     * matter which thread starts the polling.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoModel videoModel;

    private final TextureView textureView;
    private final VideoPlayerPresenter presenter;
    private final VideoPlayerView view;
    /**
     * Polling interval in milliseconds, about 16 updates per second.
     */
    private static final long POSITION_UPDATE_INTERVAL = 60;
    /**
     * Null while no polling runs; otherwise it holds the one scheduled runnable so
     * stopProgressUpdate can remove it.
     */
    private Runnable updateRunnable = null;

    class UpdatePositionRunnable implements Runnable {
        private final ExoPlayer player;

        public UpdatePositionRunnable(ExoPlayer player) {
            this.player = player;
        }

        @Override
        public void run() {
            videoModel.setPosition(player.getCurrentPosition());
            videoModel.setBufferPercentage(player.getBufferedPercentage());
            view.onVideoUpdate();
            // Reposts itself each time, so the loop runs until removeCallbacks drops the pending
            // post.
            mainHandler.postDelayed(this, POSITION_UPDATE_INTERVAL);
        }
    }

    public VideoPlayerViewModel(VideoModel videoModel, TextureView textureView, VideoPlayerView view,
            VideoPlayerPresenter presenter) {
        this.videoModel = videoModel;
        this.textureView = textureView;
        this.view = view;
        this.presenter = presenter;
        // Only this constructor calls presenter.setView. The copy constructor below shares the
        // same objects, but each instance keeps its own updateRunnable: a copy starts with no
        // polling, and stopping the copy does not stop a loop started on the original.
        presenter.setView(view);
    }

    public VideoPlayerViewModel(VideoPlayerViewModel original) {
        this.videoModel = original.videoModel;
        this.textureView = original.textureView;
        this.view = original.view;
        this.presenter = original.presenter;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        VideoPlayerViewModel playerViewModel = (VideoPlayerViewModel) obj;
        return videoModel.equals(playerViewModel.videoModel);
    }

    public boolean canPause() {
        return videoModel.canPause();
    }

    public int getBufferPercentage() {
        return videoModel.getBufferPercentage();
    }

    public long getDuration() {
        return videoModel.getDuration();
    }

    public VideoModel getModel() {
        return videoModel;
    }

    public long getPosition() {
        return videoModel.getPosition();
    }

    TextureView getTextureView() {
        return textureView;
    }

    VideoPlayerPresenter getPresenter() {
        return presenter;
    }

    public VideoPlayerView getView() {
        return view;
    }

    @Override
    public int hashCode() {
        return videoModel.hashCode();
    }

    public boolean isAudioAvailable() {
        return videoModel.isAudioAvailable();
    }

    public boolean isPlaying() {
        return videoModel.isPlaying();
    }

    void startProgressUpdate(ExoPlayer player) {
        // Stops any running loop first, so repeated starts keep at most one loop per instance
        // instead of stacking loops that each repost.
        if (updateRunnable != null) {
            stopProgressUpdate();
        }
        updateRunnable = new UpdatePositionRunnable(player);
        // The first update arrives after one interval, not at once.
        mainHandler.postDelayed(updateRunnable, POSITION_UPDATE_INTERVAL);
    }

    void stopProgressUpdate() {
        if (updateRunnable != null) {
            mainHandler.removeCallbacks(updateRunnable);
            updateRunnable = null;
        }
    }
}

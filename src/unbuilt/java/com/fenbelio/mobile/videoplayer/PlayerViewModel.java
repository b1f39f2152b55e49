package com.fenbelio.mobile.videoplayer;

import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import androidx.annotation.Nullable;

import g4.y1_2;

/**
 * Pairs a VideoModel with its TextureView, view and VideoListener. Equality and hash come from the
 * VideoModel alone, so two view models for the same URI are equal.
 */
public class PlayerViewModel {

    /**
     * Progress updates always run on the main thread, whatever thread starts them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VideoModel videoModel;

    private final TextureView textureView;
    private final VideoListener videoListener;
    private final VideoPlayerView view;
    /**
     * In milliseconds, giving about 16 updates per second (1000 / 60).
     */
    private static final long POSITION_UPDATE_INTERVAL = 60;
    private Runnable updateRunnable = null;

    /**
     * Each run reposts itself, so updates continue until stopProgressUpdate removes it.
     */
    class UpdatePositionRunnable implements Runnable {
        private final y1_2 player;

        public UpdatePositionRunnable(y1_2 player) {
            this.player = player;
        }

        @Override
        public void run() {
            videoModel.setPosition(player.getCurrentPosition());
            videoModel.setBufferPercentage(player.X());
            view.onVideoUpdate();
            mainHandler.postDelayed(this, POSITION_UPDATE_INTERVAL);
        }
    }

    public PlayerViewModel(VideoModel videoModel, TextureView textureView, VideoPlayerView view) {
        this.videoModel = videoModel;
        this.textureView = textureView;
        this.view = view;
        videoListener = new VideoListener(view);
    }

    /**
     * The copy shares the model, texture view, view and listener but not the progress runnable. It
     * starts with no updates running and cannot stop the original's loop.
     */
    public PlayerViewModel(PlayerViewModel original) {
        this.videoModel = original.videoModel;
        this.textureView = original.textureView;
        this.view = original.view;
        this.videoListener = original.videoListener;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PlayerViewModel playerViewModel = (PlayerViewModel) obj;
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

    VideoModel getModel() {
        return videoModel;
    }

    public long getPosition() {
        return videoModel.getPosition();
    }

    TextureView getTextureView() {
        return textureView;
    }

    VideoListener getVideoListener() {
        return videoListener;
    }

    VideoPlayerView getView() {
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

    void startProgressUpdate(y1_2 player) {
        // Stopping the previous runnable first keeps a single update loop per view model.
        if (updateRunnable != null) {
            stopProgressUpdate();
        }
        updateRunnable = new UpdatePositionRunnable(player);
        // The first update comes one interval after the start, not immediately.
        mainHandler.postDelayed(updateRunnable, POSITION_UPDATE_INTERVAL);
    }

    void stopProgressUpdate() {
        if (updateRunnable != null) {
            mainHandler.removeCallbacks(updateRunnable);
            updateRunnable = null;
        }
    }
}

package com.fenbelio.mobile.gallery.inside.video.internal;

import android.view.TextureView;

/**
 * Pairs a VideoModel with the TextureView and callback view that show it. Equality and hash come
 * only from the VideoModel, so views are ignored when matching the current player.
 */
public class PlayerViewModel {

    private final VideoModel videoModel;
    private final TextureView textureView;
    private final VideoPlayerView view;

    public PlayerViewModel(VideoModel videoModel,
                           TextureView textureView, VideoPlayerView view) {
        this.videoModel = videoModel;
        this.textureView = textureView;
        this.view = view;
    }

    /**
     * @return Whether the video is currently playing.
     */
    public boolean isPlaying() {
        return videoModel.isPlaying();
    }

    /**
     * @return Whether or not the current video stream has an audio component at all.
     */
    public boolean isAudioAvailable() {
        return videoModel.isAudioAvailable();
    }

    /**
     * @return Whether or not the audio is enabled.
     */
    public boolean isAudioEnabled() { return videoModel.isAudioEnabled(); }

    /**
     * @return Buffer percentage for the video stream.
     */
    public int getBufferPercentage() {
        return videoModel.getBufferPercentage();
    }

    /**
     * @return Duration for the current video stream.
     */
    public long getDuration() {
        return videoModel.getDuration();
    }

    /**
     * @return The current position in the stream.
     */
    public long getPosition() {
        return videoModel.getPosition();
    }

    /**
     * @return Whether we should show the pause button.
     */
    public boolean canPause() {
        return videoModel.canPause();
    }

    /**
     * Package-private, so only classes in this package reach the texture, the callbacks and the
     * mutable model.
     */
    TextureView getTextureView() {
        return textureView;
    }

    VideoPlayerView getView() {
        return view;
    }

    VideoModel getModel() {
        return videoModel;
    }

    // Identify the player by its video content instead of its view.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PlayerViewModel that = (PlayerViewModel) o;
        return videoModel.equals(that.videoModel);
    }

    @Override
    public int hashCode() {
        return videoModel.hashCode();
    }
}

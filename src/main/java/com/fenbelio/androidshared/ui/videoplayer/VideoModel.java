package com.fenbelio.androidshared.ui.videoplayer;

import android.graphics.Bitmap;
import android.net.Uri;

import com.fenbelio.mobile.ImgurApplication;

/**
 * Playback state for one video that outlives any single view. A rebound view resumes with its
 * position, audio setting and pause frame. Setters are package-private.
 */
public class VideoModel {

    /**
     * Stays 0 until stateReady records it on the first ready state after a load.
     */
    private long duration = 0;
    private final Uri uri;
    private final long size;
    private final int width;
    private final int height;
    private final boolean isAudioAvailable;

    private boolean isPlaying = false;
    private boolean isAudioEnabled = false;
    private boolean isLoopingEnabled = false;

    private long position = 0;

    private int bufferPercentage = 0;

    /**
     * Quarter-size snapshot written by pauseVideo. releasePlayer drops it unless keepPauseFrame is
     * set.
     */
    private Bitmap pauseFrame;


    public VideoModel(Uri uri, long size, int width, int height, boolean isAudioAvailable) {
        // A null or empty uri is only logged; the value is still stored.
        if (uri == null || uri.toString().isEmpty()) {
            ImgurApplication.component().crashlytics().logException(new RuntimeException("Attempt to create VideoModel with an empty URI!"));
        }
        this.uri = uri;
        this.size = size;
        this.width = width;
        this.height = height;
        this.isAudioAvailable = isAudioAvailable;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isLoopingEnabled() {
        return isLoopingEnabled;
    }

    void setLoopingEnabled(boolean looping) {
        isLoopingEnabled = looping;
    }

    /**
     * @return Whether the model has a stream to play (an empty URI is only logged at construction).
     */
    public boolean isPlayable() {
        return uri != null && !uri.toString().isEmpty();
    }

    /**
     * @return Whether the VideoModel is currently playing.
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * @return Whether we should show the pause button.
     */
    public boolean canPause() {
        // Always true, so the pause button is always offered.
        return true;
    }

    /**
     * @return Whether or not the audio is enabled.
     */
    public boolean isAudioEnabled() {
        return isAudioEnabled;
    }

    /**
     * @return Duration for the current VideoModel stream.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * @return The current position in the stream.
     */
    public long getPosition() {
        return position;
    }

    /**
     * @return The uri for the video model stream.
     */
    public Uri getUri() {
        return uri;
    }

    /**
     * @return The size of the file of the video.
     */
    public long getSize() {
        return size;
    }

    /**
     * @return Whether or not the current VideoModel stream has an audio component at all.
     */
    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    /**
     * @return The buffer percentage of the stream
     */
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    /**
     * @return The Bitmap if the stream was paused
     */
    public Bitmap getPauseFrame() {
        return pauseFrame;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    void setAudioEnabled(boolean audioEnabled) {
        isAudioEnabled = audioEnabled;
    }

    void setPosition(long position) {
        this.position = position;
    }

    void setBufferPercentage(int bufferPercentage) {
        this.bufferPercentage = bufferPercentage;
    }

    void setPauseFrame(Bitmap pauseFrame) {
        this.pauseFrame = pauseFrame;
    }

    // Two VideoModels are equal when they have the same Uri and size.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        VideoModel that = (VideoModel) o;
        return size == that.size && (uri == null ? that.uri == null : uri.equals(that.uri));
    }

    @Override
    public int hashCode() {
        int result = uri != null ? uri.hashCode() : 0;
        // Folds the 64-bit size into an int; a size of 5,000,000 fits in 32 bits and contributes
        // itself unchanged.
        result = 31 * result + (int) (size ^ (size >>> 32));
        return result;
    }
}

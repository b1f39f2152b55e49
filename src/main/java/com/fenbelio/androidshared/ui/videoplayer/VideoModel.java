package com.fenbelio.androidshared.ui.videoplayer;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Holds per-video playback state. Identity is the URI alone, so models that differ only in size,
 * audio flag or playback state are equal and hash alike.
 */
public class VideoModel {

    private final Uri uri;
    private final long size;
    private final int width;
    private final int height;
    private final boolean isAudioAvailable;

    /**
     * Mutable state starts at zero or false. The setters are package-private, so only this package
     * updates it.
     */
    private long duration = 0;
    private boolean isPlaying = false;
    private boolean isLoopingEnabled = false;
    private long position = 0;
    private int bufferPercentage = 0;
    /**
     * This is null when no frame was captured, and stopVideo or a non-persisting release clears
     * it.
     */
    private Bitmap pauseFrame;

    public VideoModel(Uri uri, long size, int width, int height, boolean isAudioAvailable) throws RuntimeException {
        // A null or empty URI is rejected, so equals and hashCode can use uri without checks.
        if (uri == null || uri.toString().isEmpty()) {
            throw new RuntimeException("Attempt to create VideoModel with an empty URI!");
        }
        this.uri = uri;
        this.size = size;
        this.width = width;
        this.height = height;
        this.isAudioAvailable = isAudioAvailable;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if(this == obj) {
            return true;
        } else if(obj == null || getClass() != obj.getClass()) {
            return false;
        }

        VideoModel videoModel = (VideoModel) obj;
        return uri.equals(videoModel.uri);
    }

    public boolean canPause() {
        // Always true; pausing is never refused for any video.
        return true;
    }

    public int getBufferPercentage() {
        return bufferPercentage;
    }

    public long getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public Bitmap getPauseFrame() {
        return pauseFrame;
    }

    public long getPosition() {
        return position;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    public boolean isAudioAvailable() {
        return isAudioAvailable;
    }

    public boolean isLoopingEnabled() {
        return isLoopingEnabled;
    }

    /**
     * The constructor rejects a model without a URI, so every model holds a source to play.
     */
    public boolean isPlayable() {
        return !uri.toString().isEmpty();
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    void setBufferPercentage(int bufferPercentage) {
        this.bufferPercentage = bufferPercentage;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }

    void setLoopingEnabled(boolean looping) {
        isLoopingEnabled = looping;
    }

    void setPauseFrame(Bitmap pauseFrame) {
        this.pauseFrame = pauseFrame;
    }

    void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    void setPosition(long position) {
        this.position = position;
    }
}

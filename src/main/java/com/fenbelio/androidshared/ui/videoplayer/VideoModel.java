package com.fenbelio.androidshared.ui.videoplayer;

import android.net.Uri;

/**
 * One video for the shared video player: where it is, its size in bytes, its dimensions and
 * whether it has sound. Written from its callers (gallery/inside/models/VideoViewModel and
 * gallery/inside/analytics/VideoAnalyticsModel); only the members they use.
 */
public class VideoModel {
    private final Uri url;
    private final long size;
    private final int width;
    private final int height;
    private final boolean soundEnabled;
    /**
     * Length of the video in milliseconds; 0 until the player has read it.
     */
    private long duration;

    public VideoModel(Uri url, long size, int width, int height, boolean soundEnabled) {
        this.url = url;
        this.size = size;
        this.width = width;
        this.height = height;
        this.soundEnabled = soundEnabled;
    }

    public long getDuration() {
        return duration;
    }
}

/*
 * Collects per-video analytics for promoted-post reporting: accumulated watch time, whether sound
 * was turned on, whether the media controller is showing, and the total video length. Player
 * events arrive through the AnalyticEvents methods, and the PromotedPostVideo getters read the
 * current values. Watch time is summed from Clock uptime between start and stop events, and reset
 * clears it so the model can be reused.
 */
package com.fenbelio.mobile.gallery.inside.analytics;

import androidx.annotation.Nullable;

import com.fenbelio.androidshared.ui.videoplayer.VideoModel;
import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.di.modules.clock.Clock;
import com.fenbelio.mobile.engine.analytics.PromotedPostAnalytics;
import com.fenbelio.mobile.gallery.inside.video.VideoAnalyticsPlayerHook;

/**
 * Model containing analytics data for a Video player
 * <p>
 * Note that {@link Clock} is being used to track time passed in the analytics model.
 * Don't use this for any visual displays of video time.
 */
public class VideoAnalyticsModel implements VideoAnalyticsPlayerHook.AnalyticEvents,
        PromotedPostAnalytics.PromotedPostVideo {
    private final String postHash;
    private final String videoHash;
    private final VideoModel videoModel;

    /**
     * Only read when no VideoModel was given; otherwise the duration comes from the model.
     */
    @Nullable
    private Long videoDuration;

    private long totalWatchTimeMs;
    /**
     * Zero means no playback span is open.
     */
    private long lastTimestampMs; // various measurements start from clock.getUptimeMillis
    private boolean isSoundOn;
    private boolean isMediaControllerShown;

    private final Clock clock;

    public VideoAnalyticsModel(String postHash, String videoHash, VideoModel videoModel) {
        this.postHash = postHash;
        this.videoHash = videoHash;
        this.videoModel = videoModel;
        this.videoDuration = null;
        this.clock = ImgurApplication.component().clock();
        reset();
    }

    /**
     * Construct a {@code VideoAnalyticsModel} that allows setting of total video duration.
     */
    public VideoAnalyticsModel(String postHash, String videoHash, Long videoDuration) {
        this.postHash = postHash;
        this.videoHash = videoHash;
        this.videoModel = null;
        this.videoDuration = videoDuration;
        this.clock = ImgurApplication.component().clock();
        reset();
    }

    @Override
    public String getPromotedPostHash() {
        return postHash;
    }

    @Override
    public long getTotalVideoLength() {
        // The VideoModel's duration is used whenever a model was supplied, so setTotalVideoLength
        // has no effect on that path.
        if (videoModel == null) {
            return videoDuration;
        } else {
            return videoModel.getDuration();
        }
    }

    @Override
    public long getTotalWatchTime() {
        return totalWatchTimeMs;
    }

    @Override
    public String getVideoHash() {
        return videoHash;
    }

    @Override
    public boolean isMediaControllerDisplayed() {
        return isMediaControllerShown;
    }

    @Override
    public boolean isSoundOn() {
        return isSoundOn;
    }

    // Video Events
    // --------------------------------------------------------------------------------

    @Override
    public void onAudioEnabled() {
        isSoundOn = true;
    }

    @Override
    public void onMediaControllerHide() {
        isMediaControllerShown = false;
    }

    @Override
    public void onMediaControllerShown() {
        isMediaControllerShown = true;
    }

    @Override
    public void onPlaybackStarted() {
        // A second start before a stop moves the span start to the newer time.
        lastTimestampMs = clock.getUptimeMillis();
    }

    @Override
    public void onPlaybackStopped() {
        // Example: a start at uptime 1000 and a stop at 4500 add 3500. A further stop without a
        // start adds nothing, because the stamp was set back to zero.
        if (lastTimestampMs > 0) {
            long elapsedTime = clock.getUptimeMillis() - lastTimestampMs;
            totalWatchTimeMs += elapsedTime;

            lastTimestampMs = 0;
        }
    }

    // --------------------------------------------------------------------------------

    /**
     * Reset values for reuse.
     */
    public void reset() {
        // Leaves the hashes, video model and duration untouched, so only the counters and flags
        // return to their initial values.
        this.lastTimestampMs = 0;
        this.isSoundOn = false;
        this.totalWatchTimeMs = 0;
        this.isMediaControllerShown = false;
    }

    /**
     * Unlike onAudioEnabled, this can also turn the sound flag back off.
     */
    public void setAudioEnabled(boolean isSoundOn) {
        this.isSoundOn = isSoundOn;
    }

    /**
     * Set the duration of the video.
     */
    public void setTotalVideoLength(Long videoDuration) {
        this.videoDuration = videoDuration;
    }
}

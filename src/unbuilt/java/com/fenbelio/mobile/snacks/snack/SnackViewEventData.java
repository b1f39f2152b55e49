/*
 * Collects the figures reported when a snack ends: the EndSnackAction fixed at construction,
 * playback values derived from the player position and the video model, and depth,
 * transition-count and hash values set by the caller.
 */
package com.fenbelio.mobile.snacks.snack;

import com.fenbelio.mobile.snacks.EndSnackAction;

import f.j.a.d.c.VideoModel;

public class SnackViewEventData {
    final EndSnackAction action;

    float totalSnackWatchTime;
    int loopCount;
    float percentViewed;
    int depth;
    int depthWithinCurrentSnackbar;
    int numTransitionPostViewed;
    long videoLength;
    String hash;

    public SnackViewEventData(EndSnackAction action) {
        this.action = action;
    }

    /**
     * Converts milliseconds. For example, position 25000 on a 10000 ms video gives a watch time of
     * 25.0 s, a length of 10 s, 250% viewed and loopCount 2, so positions past one pass count as
     * loops. The length is truncated, so 10500 ms gives 10. A zero duration yields 0 for both
     * ratios instead of dividing by zero.
     */
    public void setCurrentVideoData(long currentPosition, VideoModel videoModel) {
        long videoLengthMs = videoModel.getDuration();
        totalSnackWatchTime = currentPosition / 1000f;
        videoLength = videoLengthMs / 1000L;
        percentViewed = videoLengthMs == 0 ? 0 : ((float) currentPosition / videoLengthMs) * 100f;
        loopCount = videoLengthMs == 0 ? 0 : (int) (currentPosition / videoLengthMs);
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setDepthWithinCurrentSnackbar(int depthWithinCurrentSnackbar) {
        this.depthWithinCurrentSnackbar = depthWithinCurrentSnackbar;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setNumTransitionPostViewed(int numTransitionPostViewed) {
        this.numTransitionPostViewed = numTransitionPostViewed;
    }
}

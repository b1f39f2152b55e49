/*
 * Holds the figures reported when a snack ends: the ending action, depth counters, item hash and
 * watch-time values derived from accumulated milliseconds and the video's duration.
 */
package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import com.fenbelio.androidshared.ui.videoplayer.VideoModel;

public class SnackViewEventData {

    final EndSnackAction action;
    int depth;
    int depthWithinCurrentSnackbar;
    String hash;
    int numTransitionPostViewed;

    int loopCount;
    // Video length in seconds
    long videoLength;

    float percentViewed;
    float totalSnackWatchTime;

    public SnackViewEventData(EndSnackAction action) {
        this.action = action;
    }

    /**
     * Example: 25000 ms watched of a 10000 ms video gives totalSnackWatchTime 25.0, videoLength
     * 10, percentViewed 250 and loopCount 2. A zero duration yields 0 percent and 0 loops instead
     * of dividing by zero.
     */
    public void setCurrentVideoData(long accumulatedVideoTimeWatched, VideoModel videoModel) {
        long videoLengthMilis = videoModel.getDuration();

        totalSnackWatchTime = (float) accumulatedVideoTimeWatched / 1000f;

        // Integer division truncates, so 9999 ms becomes 9.
        videoLength = videoLengthMilis / 1000;

        percentViewed = videoLengthMilis != 0 ?
                (float) accumulatedVideoTimeWatched / videoLengthMilis * 100f : 0;

        loopCount = videoLengthMilis == 0 ? 0 : (int) (accumulatedVideoTimeWatched / videoLengthMilis);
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

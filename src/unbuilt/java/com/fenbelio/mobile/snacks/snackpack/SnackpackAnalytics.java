/*
 * Keeps running counters for snack analytics: snacks viewed overall, snacks viewed in the current
 * snackbar, transition snacks reached, and watch time for the snack on screen. The presenter feeds
 * playback positions into onVideoPositionUpdate and calls onSnackAction when a snack ends.
 * onSnackAction counts completes and skips and zeroes the watch time for the next snack, and
 * onNewSnackbarEntered restarts the per-snackbar count.
 */
package com.fenbelio.mobile.snacks.snackpack;

import com.fenbelio.mobile.engine.analytics.SnackAnalytics;
import com.fenbelio.mobile.snacks.EndSnackAction;
import com.fenbelio.mobile.snacks.snack.SnackViewEventData;
import com.fenbelio.mobile.snacks.snack.model.SnackViewModel;

class SnackpackAnalytics {
    private int totalSnackViewCount = 0;
    private int totalTransitionSnacksViewCount = 0;
    private int withinSnackbarViewCount = 0;

    /**
     * Last playback position seen; a new position smaller than this is read as a loop back to the
     * start.
     */
    private long lastPosition = 0L;
    private long accumulatedSnackWatchTime = 0L;

    public SnackpackAnalytics() {}

    private SnackViewEventData buildEventData(EndSnackAction endSnackAction, SnackViewModel currentSnack) {
        SnackViewEventData data = new SnackViewEventData(endSnackAction);
        data.setHash(currentSnack.getModel().getId());
        data.setDepth(totalSnackViewCount);
        data.setDepthWithinCurrentSnackbar(withinSnackbarViewCount);
        data.setNumTransitionPostViewed(totalTransitionSnacksViewCount);
        data.setCurrentVideoData(accumulatedSnackWatchTime, currentSnack.getVideoModel());

        return data;
    }

    long getTotalSnackWatchTime() {
        return accumulatedSnackWatchTime;
    }

    void onFirstSnackShown(int newPosition) {
        withinSnackbarViewCount++;
        totalSnackViewCount++;
    }

    void onNewSnackbarEntered(boolean isTransitionSnack) {
        // Starts at 1 because the snack just entered is the first one viewed in this snackbar,
        // overwriting the increment onSnackAction made for the snack that ended.
        withinSnackbarViewCount = 1;
        if (isTransitionSnack) {
            // did we enter transition snack?
            totalTransitionSnacksViewCount++;
        }
    }

    void onSnackAction(EndSnackAction action, SnackViewModel currentSnack, boolean send) {
        if (action == null) {
            return;
        }

        if (currentSnack == null) {
            return;
        }

        // Ad snacks are reported on every ending action, whether or not that action is counted
        // below.
        if (currentSnack.getModel().getIsAd()) {
            SnackAnalytics.trackPromotedViewed(currentSnack.getModel().getId());
        }

        switch (action) {
            // Only finished or skipped snacks raise the depth counters; close, swipe-down and
            // post-detail actions end the snack without counting it.
            case COMPLETE:
            case SKIP:
                totalSnackViewCount++;
                withinSnackbarViewCount++;
                break;
        }

        // Reset on every call that gets past the null checks, so the next snack starts from zero
        // watch time and position zero.
        accumulatedSnackWatchTime = 0;
        lastPosition = 0;
    }

    void onVideoPositionUpdate(SnackViewModel currentSnack) {
        if (currentSnack == null) {
            return;
        }

        long currentPosition = currentSnack.getVideoModel().getPosition();

        // Example: with duration 10000, last 8000 and now 2000, the snack adds 10000 - 8000 + 2000
        // = 4000. Moving from 2000 to 5000 without a loop adds 3000.
        if(lastPosition > currentPosition) { // A repeat happened
            long duration = currentSnack.getVideoModel().getDuration();
            this.accumulatedSnackWatchTime += duration - lastPosition + currentPosition;
        } else {
            this.accumulatedSnackWatchTime += currentPosition - lastPosition;
        }

        lastPosition = currentPosition;
    }
}

package com.fenbelio.mobile.destinations.snacks.presentation.legacy;

import com.fenbelio.mobile.destinations.snacks.presentation.legacy.model.SnackViewModel;
import com.fenbelio.mobile.engine.analytics.SnackAnalytics;

/**
 * Helper class for Snackpack analytics
 */

class SnackpackAnalytics {

    // Total snacks viewed
    private int totalSnackViewCount = 0;
    // Total number of transition snacks viewed
    private int totalTransitionSnacksViewCount = 0;
    // Number of snacks viewed within the current snackbar
    private int withinSnackbarViewCount = 0;
    // Last recorded position in the current video
    private long lastPosition = 0;
    /**
     * Milliseconds of playback watched in the current snack, including loops. Every handled
     * onSnackAction resets it.
     */
    private long accumulatedSnackWatchTime = 0;

    public SnackpackAnalytics() {}

    private SnackViewEventData buildEventData(EndSnackAction action, SnackViewModel model) {
        SnackViewEventData data = new SnackViewEventData(action);
        data.setHash(model.getModel().getId());
        data.setDepth(totalSnackViewCount);
        data.setDepthWithinCurrentSnackbar(withinSnackbarViewCount);
        data.setNumTransitionPostViewed(totalTransitionSnacksViewCount);
        data.setCurrentVideoData(accumulatedSnackWatchTime, model.getVideoModel());
        return data;
    }

    long getTotalSnackWatchTime() {
        return accumulatedSnackWatchTime;
    }

    void onFirstSnackShown(int position) {
        withinSnackbarViewCount++;
        totalSnackViewCount++;
    }

    /**
     * @param isTransitionSnackBar {@code true} if the new snackbar is because of a transition
     */
    void onNewSnackbarEntered(boolean isTransitionSnackBar) {
        // Starts at 1 because entering a snackbar counts its first snack.
        withinSnackbarViewCount = 1;

        if (isTransitionSnackBar) {
            totalTransitionSnacksViewCount++;
        }
    }

    /**
     * @param action              one of the {@link EndSnackAction} values
     * @param currentlyViewedItem item being watched when the action occurred
     */

    void onSnackAction(EndSnackAction action, SnackViewModel currentlyViewedItem, boolean isTransitionSnack) {
        // A null action or item changes no counters or watch time.
        if (action == null || currentlyViewedItem == null) {
            return;
        }

        if (currentlyViewedItem.getModel().getIsAd()) {
            SnackAnalytics.trackPromotedViewed(currentlyViewedItem.getModel().getId());
        }

        // Only COMPLETE and SKIP advance the depth counters. Every handled action resets the watch
        // time for the next snack.
        switch (action) {

            case COMPLETE:
            case SKIP:
                totalSnackViewCount++;
                withinSnackbarViewCount++;
                break;
            default:
                break;
        }

        accumulatedSnackWatchTime = 0;
        lastPosition = 0;
    }

    void onVideoPositionUpdate(SnackViewModel currentlyViewedItem) {
        if (currentlyViewedItem == null) {
            return;
        }

        long currentVideoPosition = currentlyViewedItem.getVideoModel().getPosition();

        // A backward position means the video looped. The rest up to the end is added, plus the
        // part from the start. For example, a duration of 10000, last 9000 and now 1000 add 2000
        // ms.
        if (lastPosition > currentVideoPosition) {
            accumulatedSnackWatchTime += currentlyViewedItem.getVideoModel().getDuration() - lastPosition + currentVideoPosition;
        } else {
            accumulatedSnackWatchTime += currentVideoPosition - lastPosition;
        }
        lastPosition = currentVideoPosition;
    }
}

package com.fenbelio.mobile.sessionmanager;

/**
 * This interface provides access to the current user activity session,
 * and anything related to it.
 */
public interface SessionManager {
    /**
     * Snapshot of the current and previous user activity sessions. It holds values as they were
     * when it was built, so later counting does not change it.
     */
    class UserActivitySessionsData {
        public final int curSessionPostsViewed;
        public final int prevSessionPostsViewed;
        public final long curSessionTime;
        public final long prevSessionTime;
        /**
         * Values are stored as given, with no checks. Times are start-of-session millis, and they
         * are 0 when no session start was ever stored.
         */
        public UserActivitySessionsData(int curSessionPostsViewed,
                                       int prevSessionPostsViewed,
                                       long curSessionTime,
                                       long prevSessionTime) {
            this.curSessionPostsViewed = curSessionPostsViewed;
            this.prevSessionPostsViewed = prevSessionPostsViewed;
            this.curSessionTime = curSessionTime;
            this.prevSessionTime = prevSessionTime;
        }
    }


    /**
     * Helper method that will call the necessary hooks when we get a
     * app background event.
     */
    void appBackgrounded();

    /**
     * Helper method that will call the necessary hooks when we get a
     * app foreground event.
     */
    void appForegrounded();

    /**
     * Helper method that can be called to get the last time the app moved to the background.
     * @return The time in milliseconds since January 1, 1970 00:00:00.00 UTC when the app moved to the background.
     */
    long getLastBackgroundedEventTime();

    /**
     * Helper method that can be called to get the last time the app foregrounded.
     * @return The time in milliseconds since January 1, 1970 00:00:00.00 UTC when the app moved to the foreground.
     */
    long getLastForegroundedEventTime();

    /**
     * @return A class with the datapoints of the latest and last user activity sessions
     */
    UserActivitySessionsData getLatestSessionsData();

    /**
     * Gets the number of app sessions for this app install.
     * @return The number of app sessions.
     */
    int getSessionCount();

    /**
     * Gets the total number of posts that have been viewed by this user on this device.
     * @return The current number of posts viewed by this user.
     */
    int getTotalPostsViewedCount();

    /**
     * Increment the number of posts viewed during the current user session
     */
    void incrementPostsViewed();

    /**
     * Increment the number of user app sessions
     */
    void incrementSessionCount();

    /**
     * Checks to see if sticky ad banner was dismissed
     * by the user.
     * @return true if ad is dismissed
     */
    boolean isStickyAdDismissed();

    /**
     * Call this when the sticky ad banner was dismissed
     */
    void onStickyAdDismissed();

    /**
     * Resets the current session count.
     */
    void resetSessionCount();
}

/*
 * Contract for tracking app usage sessions. Callers report backgrounded and foregrounded events,
 * count posts viewed and sessions, and read the last event times and a snapshot of the current
 * versus the previous session. Listeners can register to hear when a new session begins.
 */
package com.fenbelio.mobile.engine.sessionmanager;

public interface SessionManager {
    void addNewUserActivitySessionListener(NewSessionListener newSessionListener);

    void removeNewUserActivitySessionListener(NewSessionListener newSessionListener);

    void appBackgrounded();

    void appForegrounded();

    long getLastBackgroundedEventTime();

    long getLastForegroundedEventTime();

    UserActivitySessionsData getLatestSessionsData();

    int getSessionCount();

    int getTotalPostsViewedCount();

    void incrementPostsViewed();

    void incrementSessionCount();

    void resetSessionCount();

    interface NewSessionListener {
        void onNewUserActivitySession();
    }

    /**
     * Immutable snapshot built by getLatestSessionsData: post counts and session start times in
     * milliseconds for the current and previous session.
     */
    class UserActivitySessionsData {
        public final int curSessionPostsViewed;
        public final int prevSessionPostsViewed;
        public final long curSessionTime;
        public final long prevSessionTime;

        public UserActivitySessionsData(int curSessionPostsViewed, int prevSessionPostsViewed, long curSessionTime, long prevSessionTime) {
            this.curSessionPostsViewed = curSessionPostsViewed;
            this.prevSessionPostsViewed = prevSessionPostsViewed;
            this.curSessionTime = curSessionTime;
            this.prevSessionTime = prevSessionTime;
        }
    }
}

package com.fenbelio.mobile.sessionmanager;

import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * Counters live in memory and are mirrored to SharedPreferences with apply(). Writes are
 * asynchronous, so the getters return the in-memory values, not freshly read ones.
 */
public class SessionManagerImpl implements SessionManager {

    static final String TOTAL_POSTS_VIEWED_KEY_INT = "com.fenbelio.mobile.TOTAL_POSTS_VIEWED";
    static final String CURR_SESSION_POSTS_VIEWED_KEY_INT = "com.fenbelio.mobile.CURR_SESSION_POSTS_VIEWED";
    static final String PREV_SESSION_POSTS_VIEWED_KEY_INT = "com.fenbelio.mobile.PREV_SESSION_POSTS_VIEWED";
    static final String SESSION_COUNT_KEY_INT = "com.fenbelio.mobile.SESSION_COUNT";
    static final String PREV_SESSION_TIME_KEY_LONG = "com.fenbelio.mobile.PREV_SESSION_TIME";
    static final String CURR_SESSION_TIME_KEY_LONG = "com.fenbelio.mobile.CURR_SESSION_TIME";
    static final String STICKY_AD_IS_DISMISSED = "com.fenbelio.mobile.STICKY_AD_IS_DISMISSED";
    /**
     * Sentinel default for the event-time keys. -1 means no event was ever recorded, and the
     * session check tests for it before using elapsed time.
     */
    static final long APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED = -1;

    SharedPreferences prefs;
    int totalPostsViewed;
    int numPostsViewedThisSession;
    int sessionCount;

    /**
     * Restores the class members to the state of the last session.
     */
    public SessionManagerImpl(SharedPreferences prefs) {

        this.prefs = prefs;

        int prevSessionPostsViewed = prefs.getInt(PREV_SESSION_POSTS_VIEWED_KEY_INT, 0);
        numPostsViewedThisSession = prefs.getInt(CURR_SESSION_POSTS_VIEWED_KEY_INT, 0);
        // With no stored total, it falls back to the previous plus the current session count. For
        // example, 4 + 3 gives 7.
        totalPostsViewed = prefs.getInt(TOTAL_POSTS_VIEWED_KEY_INT, prevSessionPostsViewed + numPostsViewedThisSession);
        // First launch counts as session 1. The write below makes the key exist from then on.
        sessionCount = prefs.getInt(SESSION_COUNT_KEY_INT, 1);
        prefs.edit().putInt(SESSION_COUNT_KEY_INT, sessionCount).apply();
    }

    /**
     * Get the length of a session in milliseconds
     * @return The length of a session in milliseconds
     */
    private long getAppSessionLength(SharedPreferences preferences) {
        // A stored preference overrides the resource default, which is in minutes. For example, 30
        // minutes becomes 1,800,000 ms.
        int numMinutesInAsyncSession = ImgurApplication.component().resources().getInteger(R.integer.app_default_session_length_in_min);
        return preferences.getLong(ImgurApplication.component().resources().getString(R.string.pref_app_session_length), TimeUnit.MINUTES.toMillis(numMinutesInAsyncSession));
    }

    /**
     * Creates and initializes a new session if necessary.
     */
    private void maybeCreateNewUserActivitySession() {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        SharedPreferences defaultPrefs = ImgurSharedPrefs.getDefaultPrefs();
        long lastBackgroundedTime = defaultPrefs.getLong("com.fenbelio.mobile.APP_IN_BACKGROUND_EVENT_TIME", APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
        long lastForegroundedTime = defaultPrefs.getLong("com.fenbelio.mobile.APP_IN_FOREGROUND_EVENT_TIME", APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
        // Foreground minus background time. For example, backgrounded at 1,000,000 and
        // foregrounded at 2,900,000 gives 1,900,000 ms.
        long amountOfTimeInBackground = lastForegroundedTime - lastBackgroundedTime;
        long maximumAllowedBackgroundTime = getAppSessionLength(defaultPrefs);

        // With no background event on record there is no session to close, so nothing changes.
        if (lastBackgroundedTime == APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED) {
            return;
        }

        // Only a gap longer than the session length starts a new session. A gap exactly equal to
        // it keeps the current one.
        if (amountOfTimeInBackground > maximumAllowedBackgroundTime) {
            incrementSessionCount();

            // Update current and previous session times
            long lastSessionTime = defaultPrefs.getLong(CURR_SESSION_TIME_KEY_LONG, 0);
            // Update current and previous session posts viewed
            int lastSessionPostsViewed = numPostsViewedThisSession;
            // The in-memory count is reset to match the 0 written below. A new session also brings
            // back the dismissed sticky ad.
            numPostsViewedThisSession = 0;

            defaultPrefs
                    .edit()
                    .putLong(CURR_SESSION_TIME_KEY_LONG, currentTime)
                    .putInt(CURR_SESSION_POSTS_VIEWED_KEY_INT, 0)
                    .putLong(PREV_SESSION_TIME_KEY_LONG, lastSessionTime)
                    .putInt(PREV_SESSION_POSTS_VIEWED_KEY_INT, lastSessionPostsViewed)
                    .putBoolean(STICKY_AD_IS_DISMISSED, false)
                    .apply();
        }
    }

    /**
     * Save shared preferences for the last time the app was backgrounded.
     */
    @Override
    public void appBackgrounded() {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        ImgurSharedPrefs.getDefaultPrefs().edit().putLong("com.fenbelio.mobile.APP_IN_BACKGROUND_EVENT_TIME", currentTime).apply();
    }

    /**
     * Save shared preferences for the last time the app was foregrounded from the background.
     */
    @Override
    public void appForegrounded() {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        ImgurSharedPrefs.getDefaultPrefs().edit().putLong("com.fenbelio.mobile.APP_IN_FOREGROUND_EVENT_TIME", currentTime).apply();

        // This is compared with the foreground time just written, so a short pause is not treated
        // as leaving the app.
        long lastBackgroundedTime = prefs.getLong("com.fenbelio.mobile.APP_IN_BACKGROUND_EVENT_TIME", APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
        long timeInBetweenPausedAndResumed = currentTime - lastBackgroundedTime;

        // An Activity Lifecycle change has occurred where we were paused and resumed.
        // This doesn't count as a real background foreground event.
        // We will update the background foreground event to
        // now to reset our sesh reference point.
        if (timeInBetweenPausedAndResumed < getAppSessionLength(prefs)) {
            // Moving the background time to now normally leaves it no earlier than the foreground
            // time. The check that follows then sees no long gap and keeps the session.
            appBackgrounded();
        }

        // Must run after the foreground time is written, because it reads that value.
        maybeCreateNewUserActivitySession();
    }

    /**
     * Helper method that can be called to get the last time the app moved to the background.
     *
     * @return The time in milliseconds since January 1, 1970 00:00:00.00 UTC when the app moved to the background.
     */
    @Override
    public long getLastBackgroundedEventTime() {

        return ImgurSharedPrefs.getDefaultPrefs().getLong("com.fenbelio.mobile.APP_IN_BACKGROUND_EVENT_TIME", APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
    }

    /**
     * Helper method that can be called to get the last time the app foregrounded.
     *
     * @return The time in milliseconds since January 1, 1970 00:00:00.00 UTC when the app moved to the foreground.
     */
    @Override
    public long getLastForegroundedEventTime() {

        return ImgurSharedPrefs.getDefaultPrefs().getLong("com.fenbelio.mobile.APP_IN_FOREGROUND_EVENT_TIME", APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
    }

    /**
     * @return A class with the datapoints of the latest and last user activity sessions
     */
    @Override
    public UserActivitySessionsData getLatestSessionsData() {
        int prevSessionPostsViewed = prefs.getInt(PREV_SESSION_POSTS_VIEWED_KEY_INT, 0);
        long curSessionTime = prefs.getLong(CURR_SESSION_TIME_KEY_LONG, 0);
        long prevSessionTime = prefs.getLong(PREV_SESSION_TIME_KEY_LONG, 0);

        // The current session's post count comes from memory. The other values come from storage.
        return new UserActivitySessionsData(numPostsViewedThisSession, prevSessionPostsViewed, curSessionTime, prevSessionTime);
    }

    /**
     * Gets the number of app sessions for this app install.
     *
     * @return The number of app sessions.
     */
    @Override
    public int getSessionCount() {

        return sessionCount;
    }

    /**
     * Gets the total number of posts that have been viewed by this user on this device.
     *
     * @return The current number of posts viewed by this user.
     */
    @Override
    public int getTotalPostsViewedCount() {

        return totalPostsViewed;
    }

    /**
     * Increment the number of posts viewed during the current user session
     */
    @Override
    public synchronized void incrementPostsViewed() {
        totalPostsViewed++;
        numPostsViewedThisSession++;
        prefs.edit()
                .putInt(CURR_SESSION_POSTS_VIEWED_KEY_INT, numPostsViewedThisSession)
                .putInt(TOTAL_POSTS_VIEWED_KEY_INT, totalPostsViewed)
                .apply();
    }

    /**
     * Increment the number of user app sessions
     */
    @Override
    public synchronized void incrementSessionCount() {
        ++sessionCount;

        prefs.edit().putInt(SESSION_COUNT_KEY_INT, sessionCount).apply();
    }

    /**
     * Checks to see if sticky ad banner was dismissed
     * by the user.
     *
     * @return true if ad is dismissed
     */
    @Override
    public boolean isStickyAdDismissed() {
        SharedPreferences defaultPrefs = ImgurSharedPrefs.getDefaultPrefs();
        boolean dismissed = defaultPrefs.getBoolean(STICKY_AD_IS_DISMISSED, false);

        return dismissed;
    }

    /**
     * Call this when the sticky ad banner was dismissed
     */
    @Override
    public void onStickyAdDismissed() {
        SharedPreferences defaultPrefs = ImgurSharedPrefs.getDefaultPrefs();
        defaultPrefs.edit().putBoolean(STICKY_AD_IS_DISMISSED, true).apply();
    }

    /**
     * Resets the current session count.
     */
    @Override
    public void resetSessionCount() {
        // Resets to 1, the same value first launch uses, not to 0.
        sessionCount = 1;
        prefs.edit().putInt(SESSION_COUNT_KEY_INT, 1).apply();
    }
}

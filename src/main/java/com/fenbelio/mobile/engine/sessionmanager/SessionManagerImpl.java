/*
 * Tracks user activity sessions in SharedPreferences. appBackgrounded and appForegrounded stamp
 * event times. On foreground, the gap since the last background is compared with a configurable
 * session length, and when it is longer the session count is bumped, current session data moves
 * into the previous slots and listeners are notified. Post counts and the session count are cached
 * in fields loaded by the constructor and written back on each change. Event times go through
 * ImgurSharedPrefs' default preferences, while counters use the injected prefs.
 */
package com.fenbelio.mobile.engine.sessionmanager;

import org.koin.java.KoinJavaComponent;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;
import com.fenbelio.mobile.engine.analytics.DataAnalyticsTracker;
import com.fenbelio.mobile.util.ImgurSharedPrefs;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SessionManagerImpl implements SessionManager {

    /**
     * Returned when no event time is stored; maybeCreateNewUserActivitySession treats it as never
     * backgrounded and keeps the current session.
     */
    private static final long APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED = -1;

    private static final String APP_IN_FOREGROUND_EVENT_TIME_LONG = "com.fenbelio.mobile.APP_IN_FOREGROUND_EVENT_TIME";
    private static final String APP_IN_BACKGROUND_EVENT_TIME_LONG = "com.fenbelio.mobile.APP_IN_BACKGROUND_EVENT_TIME";
    private static final String CURR_SESSION_TIME_KEY_LONG = "com.fenbelio.mobile.CURR_SESSION_TIME";
    private static final String PREV_SESSION_TIME_KEY_LONG = "com.fenbelio.mobile.PREV_SESSION_TIME";
    private static final String SESSION_COUNT_KEY_INT = "com.fenbelio.mobile.SESSION_COUNT";
    private static final String CURR_SESSION_POSTS_VIEWED_KEY_INT = "com.fenbelio.mobile.CURR_SESSION_POSTS_VIEWED";
    private static final String PREV_SESSION_POSTS_VIEWED_KEY_INT = "com.fenbelio.mobile.PREV_SESSION_POSTS_VIEWED";
    private static final String TOTAL_POSTS_VIEWED_KEY_INT = "com.fenbelio.mobile.TOTAL_POSTS_VIEWED";

    /**
     * Called in insertion order; a listener added twice is called twice, and remove drops only its
     * first occurrence.
     */
    private final ArrayList<NewSessionListener> listenerList;

    SharedPreferences prefs;

    /**
     * In-memory copies of the counters; each change is written back to prefs by the methods that
     * change it.
     */
    int sessionCount;
    int numPostsViewedThisSession;
    int totalPostsViewed;

    public SessionManagerImpl(SharedPreferences sp) {
        prefs = sp;

        listenerList = new ArrayList<>();

        numPostsViewedThisSession = prefs.getInt(CURR_SESSION_POSTS_VIEWED_KEY_INT, 0);
        // Falls back to the current plus previous session counts when no total is stored
        totalPostsViewed = prefs.getInt(TOTAL_POSTS_VIEWED_KEY_INT, numPostsViewedThisSession + prefs.getInt(PREV_SESSION_POSTS_VIEWED_KEY_INT, 0));

        // Defaults to 1 and is written back at once, so a first launch persists session 1.
        sessionCount = prefs.getInt(SESSION_COUNT_KEY_INT, 1);
        prefs.edit().putInt(SESSION_COUNT_KEY_INT, sessionCount).apply();
    }

    /**
     * Reads the length in milliseconds from prefs under a key named by a string resource, falling
     * back to the integer resource in minutes converted to milliseconds, for example 30 minutes
     * gives 1,800,000.
     */
    private long getAppSessionLength(SharedPreferences sp) {
        Resources res = ImgurApplication.component().resources();
        int defaultSessionLengthInMinutes = res.getInteger(R.integer.session_length_in_minutes);
        long defaultSessionLengthInMillis = TimeUnit.MINUTES.toMillis(defaultSessionLengthInMinutes);
        return sp.getLong(ImgurApplication.component().resources().getString(R.string.prefs_session_length_millis), defaultSessionLengthInMillis);
    }

    private void maybeCreateNewUserActivitySession() {
        long nowInLong = Calendar.getInstance().getTimeInMillis();
        SharedPreferences prefs = ImgurSharedPrefs.getDefaultPrefs();

        long lastAppBackgroundedEventTimeMillis = prefs.getLong(APP_IN_BACKGROUND_EVENT_TIME_LONG, APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
        long lastAppForegroundedEventTimeMillis = prefs.getLong(APP_IN_FOREGROUND_EVENT_TIME_LONG, APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
        long sessionLength = getAppSessionLength(prefs);

        // Example with a 1,800,000 ms length: background at 1,000,000 and foreground at 2,500,000
        // is a 1,500,000 gap, so the session continues; foreground at 3,000,000 gives 2,000,000
        // and starts a new one.
        if (lastAppBackgroundedEventTimeMillis == APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED
                || lastAppForegroundedEventTimeMillis - lastAppBackgroundedEventTimeMillis <= sessionLength) {
            return;
        }

        incrementSessionCount();

        // Save Previous Session Info
        long mPrevSessionTimeMillis = prefs.getLong(CURR_SESSION_TIME_KEY_LONG, 0);
        // The in-memory count is captured before being zeroed, because it becomes the previous
        // session's count.
        int mPrevSessionPostsViewed = numPostsViewedThisSession;
        numPostsViewedThisSession = 0;

        // All four values go in one edit, so the current and previous slots change together; the
        // new session's start time is now.
        prefs
            .edit()
            .putLong(CURR_SESSION_TIME_KEY_LONG, nowInLong)
            .putInt(CURR_SESSION_POSTS_VIEWED_KEY_INT, 0)
            .putLong(PREV_SESSION_TIME_KEY_LONG, mPrevSessionTimeMillis)
            .putInt(PREV_SESSION_POSTS_VIEWED_KEY_INT, mPrevSessionPostsViewed)
            .apply();

        // Tell those who need to know that a new session has been established
        for (int i = 0; i < listenerList.size(); ++i) {
            // Listeners run synchronously on the caller's thread after prefs are updated, so
            // getLatestSessionsData already returns the new session's data.
            NewSessionListener listener = listenerList.get(i);
            listener.onNewUserActivitySession();
        }
    }

    @Override
    public void addNewUserActivitySessionListener(NewSessionListener listener) {
        listenerList.add(listener);
    }

    @Override
    public void removeNewUserActivitySessionListener(NewSessionListener listener) {
        listenerList.remove(listener);
    }

    @Override
    public void appBackgrounded() {
        // Only records the time; whether a new session starts is decided on the next foreground.
        long nowTimeMillis = Calendar.getInstance().getTimeInMillis();

        SharedPreferences sharedPreferences = ImgurSharedPrefs.getDefaultPrefs();
        sharedPreferences
                .edit()
                .putLong(APP_IN_BACKGROUND_EVENT_TIME_LONG, nowTimeMillis)
                .apply();
    }

    @Override
    public void appForegrounded() {
        long nowTimeMillis = Calendar.getInstance().getTimeInMillis();

        SharedPreferences sharedPreferences = ImgurSharedPrefs.getDefaultPrefs();
        sharedPreferences
                .edit()
                .putLong(APP_IN_FOREGROUND_EVENT_TIME_LONG, nowTimeMillis)
                .apply();

        // If the last background was less than one session length ago, its stamp is moved to now,
        // so the gap seen next is about zero and the session continues. With no stored background,
        // the -1 default makes the difference huge, so nothing is restamped.
        long lastAppBackgroundedEventTimeMillis = prefs.getLong(APP_IN_BACKGROUND_EVENT_TIME_LONG, APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
        if (nowTimeMillis - lastAppBackgroundedEventTimeMillis < getAppSessionLength(prefs)) {
            appBackgrounded();
        }

        maybeCreateNewUserActivitySession();
    }

    @Override
    public long getLastBackgroundedEventTime() {
        return ImgurSharedPrefs.getDefaultPrefs().getLong(APP_IN_BACKGROUND_EVENT_TIME_LONG, APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
    }

    @Override
    public long getLastForegroundedEventTime() {
        return ImgurSharedPrefs.getDefaultPrefs().getLong(APP_IN_FOREGROUND_EVENT_TIME_LONG, APP_NEVER_BACKGROUNDED_OR_FOREGROUNDED);
    }

    @Override
    public UserActivitySessionsData getLatestSessionsData() {
        // The current session's post count comes from the field and the rest from prefs; both
        // times read 0 until a session has rolled over.
        int prevSessionPostViewCount = prefs.getInt(PREV_SESSION_POSTS_VIEWED_KEY_INT, 0);

        long currentSessionTimeMillis = prefs.getLong(CURR_SESSION_TIME_KEY_LONG, 0);
        long prevSessionTimeMillis = prefs.getLong(PREV_SESSION_TIME_KEY_LONG, 0);

        return new UserActivitySessionsData(numPostsViewedThisSession, prevSessionPostViewCount, currentSessionTimeMillis, prevSessionTimeMillis);
    }

    @Override
    public int getSessionCount() {
        return sessionCount;
    }

    @Override
    public int getTotalPostsViewedCount() {
        return totalPostsViewed;
    }

    /**
     * Synchronized on this instance, like incrementSessionCount, so concurrent callers don't lose
     * updates to the counters; apply persists in the background.
     */
    @Override
    public synchronized void incrementPostsViewed() {
        numPostsViewedThisSession++;
        totalPostsViewed++;
        prefs
            .edit()
            .putInt(CURR_SESSION_POSTS_VIEWED_KEY_INT, numPostsViewedThisSession)
            .putInt(TOTAL_POSTS_VIEWED_KEY_INT, totalPostsViewed)
            .apply();
    }

    @Override
    public synchronized void incrementSessionCount() {
        // Also called by maybeCreateNewUserActivitySession when a new session starts.
        sessionCount += 1;
        prefs
            .edit()
            .putInt(SESSION_COUNT_KEY_INT, sessionCount)
            .apply();

        // Whenever we increment session count, we want to update the analytics user property
        ((DataAnalyticsTracker) KoinJavaComponent.get(DataAnalyticsTracker.class)).setSessionCount(sessionCount);
    }

    @Override
    public void resetSessionCount() {
        // Back to 1, the value a first launch starts with; the analytics tracker is not told, and
        // post counts are left as they are.
        sessionCount = 1;
        prefs
            .edit()
            .putInt(SESSION_COUNT_KEY_INT, sessionCount)
            .apply();
    }

}

/*
 * Decides whether to show the Rma dialog. It allows at most MAX_ATTEMPTS shows, each needing more
 * than three days since the last recorded day and at least four counted sessions. incrementSession
 * must run once per app session to feed the count. The first call only records today, so nothing
 * shows on day one.
 */
package com.fenbelio.mobile.util;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class RmaUtils {
    public static final int MAX_ATTEMPTS = 2;
    private static final int MIN_APP_SESSIONS = 4;
    
    public static void incrementSession() {
        ImgurSharedPrefs.incrementIntPref("APP_SESSION_COUNT", 0);
    }

    public static boolean showRmaDialog() {
        boolean daysPassed = false;
        boolean sufficientSessions = false;
        
        SharedPreferences preferences = ImgurSharedPrefs.getDefaultPrefs();
        
        // Once two shows have been recorded, this returns false permanently.
        int attempts = preferences.getInt("RMA_ATTEMPTS", 0);
        if (attempts >= MAX_ATTEMPTS) {
            return false;
        }
        
        // Truncating to local midnight makes the stored and current values whole-day marks.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis();
        
        long lastDate = preferences.getLong("RMA_LAST_SHOWN_MILLIS", 0);
        // The first-ever call stamps today and declines, which starts the waiting period.
        if (lastDate == 0) {
            preferences.edit().putLong("RMA_LAST_SHOWN_MILLIS", today).apply();
            return false;
        }
        
        long diff = today - lastDate;
        // The comparison is strict. Stamped at Monday midnight, Thursday gives exactly 3 days and
        // false, while Friday gives 4 days and true.
        if (diff > TimeUnit.DAYS.toMillis(3)) {
            daysPassed = true;
        }
        
        int session = preferences.getInt("APP_SESSION_COUNT", 0);
        // Nothing here resets the session count, so once it reaches 4 it stays sufficient.
        if (session >= MIN_APP_SESSIONS) {
            sufficientSessions = true;
        }

        if (daysPassed && sufficientSessions) {
            // The attempt and date are recorded only when true is returned, which restarts the
            // three-day wait.
            preferences.edit()
                    .putInt("RMA_ATTEMPTS", attempts + 1)
                    .putLong("RMA_LAST_SHOWN_MILLIS", today)
                    .apply();
        }

        return daysPassed && sufficientSessions;
    }
}

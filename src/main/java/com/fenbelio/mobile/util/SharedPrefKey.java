/*
 * Names preference keys and clears some per-user entries from the default shared preferences on
 * logout.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

public class SharedPrefKey {
    /**
     * clearPrefsOnLogout removes none of these nine keys.
     */
    public static final String REACTIVATION_ALARM_TIME = "com.fenbelio.mobile.REACTIVATION_ALARM_TIME";
    public static final String REACTIVATION_NOTIF_SHOWN_COUNT = "com.fenbelio.mobile.REACTIVATION_NOTIF_SHOWN_COUNT";
    public static final String REACTIVATION_NOTIF_MAXED_OUT = "com.fenbelio.mobile.REACTIVATION_NOTIF_MAXED_OUT";
    public static final String LAST_EVENT_TIME = "com.fenbelio.mobile.LAST_EVENT_TIME";
    public static final String CURR_SESSION_POSTS_VIEWED = "com.fenbelio.mobile.CURR_SESSION_POSTS_VIEWED";
    public static final String CURR_SESSION_TIME = "com.fenbelio.mobile.CURR_SESSION_TIME";
    public static final String PREV_SESSION_POSTS_VIEWED = "com.fenbelio.mobile.PREV_SESSION_POSTS_VIEWED";
    public static final String PREV_SESSION_TIME = "com.fenbelio.mobile.PREV_SESSION_TIME";
    public static final String SESSION_COUNT = "com.fenbelio.mobile.SESSION_COUNT";

    public static void clearPrefsOnLogout() {
        Context context = ImgurApplication.getAppContext();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The removed names come from string resources; removing a key that is not stored has no
        // effect.
        editor.remove(context.getString(R.string.key_post_comment));
        editor.remove(context.getString(R.string.key_comment_reply));
        editor.remove(context.getString(R.string.key_post_favorite));
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the call does not block and reports no failure.
        editor.apply();
    }
}

/*
 * Key names and small helpers for the app's default SharedPreferences, which come from the
 * application component rather than being opened here. Logout removes three login entries whose
 * key names are string resources. incrementIntPref does a read-add-write on an int key.
 */
package com.fenbelio.mobile.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenbelio.mobile.ImgurApplication;
import com.fenbelio.mobile.R;

public class ImgurSharedPrefs {
    public static final String LAST_ANALYTICS_EVENT_TIME = "com.fenbelio.mobile.LAST_EVENT_TIME";
    public static final String APP_IN_FOREGROUND_EVENT_TIME = "com.fenbelio.mobile.APP_IN_FOREGROUND_EVENT_TIME";
    public static final String APP_IN_BACKGROUND_EVENT_TIME = "com.fenbelio.mobile.APP_IN_BACKGROUND_EVENT_TIME";
    public static final String NOTIFICATION_NEXT_TOKEN = "com.fenbelio.mobile.NOTIFICATION_NEXT_TOKEN";
    public static final String USER_SUB_EXPLANATION_DISPLAYED = "com.fenbelio.mobile.USER_SUB_EXPLANATION_DISPLAYED";
    public static final String ENABLE_NOTIFICATIONS_PROMPT_DISMISS_TIME = "com.fenbelio.mobile.ENABLE_NOTIFICATIONS_PROMPT_DISMISS_TIME";
    public static final String COMMUNITY_SURVEY_LAST_SHOWN_MILLIS = "com.fenbelio.mobile.COMMUNITY_SURVEY_LAST_SHOWN_MILLIS";

    /**
     * These two keys have no package prefix, unlike the ones above.
     */
    public static final String NEED_SHOW_TAGS_EDUCATE_TOOLTIP =
        "NEED_SHOW_TAGS_EDUCATE_TOOLTIP";
    public static final String VOTE_METHOD_2_HINT_SHOWN =
        "VOTE_METHOD_2_HINT_SHOWN";


    public static void clearPrefsOnLogout() {
        Context ctx = ImgurApplication.getAppContext();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so later reads in this process already miss the removed keys.
        getDefaultPrefs().edit()
                .remove(ctx.getString(R.string.is_logged_in_shared_pref_key))
                .remove(ctx.getString(R.string.username_shared_pref_key))
                .remove(ctx.getString(R.string.user_id_shared_pref_key))
                .apply();
    }

    public static SharedPreferences getDefaultPrefs() {
        return ImgurApplication.component().sharedPrefs();
    }

    /**
     * Reads the value, using defaultValue only when the key is absent, and stores it plus one.
     * With default 0, a new key becomes 1, then 2 on the next call.
     */
    public static void incrementIntPref(final String prefKey, final int defaultValue) {
        SharedPreferences sharedPreferences = getDefaultPrefs();

        sharedPreferences.edit().putInt(
                prefKey, sharedPreferences.getInt(prefKey, defaultValue) + 1
        ).apply();
    }
}

package com.fenbelio.mobile.di.modules;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fenbelio.mobile.ImgurApplication;

import java.util.Map;

/**
 * The app's local storage: its default shared preferences.
 */
public class StorageModule {

    public SharedPreferences provideSharedPrefs(ImgurApplication app) {
        return createSharedPrefs(app);
    }

    /**
     * A first start (no preference stored yet) counts as the first session.
     */
    @SuppressLint("CommitPrefEdits")
    public static SharedPreferences createSharedPrefs(ImgurApplication app) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        Map<String, ?> map = prefs.getAll();
        if (map == null || map.size() == 0) {
            prefs.edit().putInt("com.fenbelio.mobile.SESSION_COUNT", 1).commit();
        }
        return prefs;
    }
}
